// Stand-in for the B4A library of the same name, written from the project's callers over the Android API.
package com.rootsoft.bitmaplibrary;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

public class BitmapLibrary {
    public void Initialize(BA ba, String eventName) {
    }

    public Bitmap createScaledBitmap(Bitmap source, int width, int height, boolean filter) {
        return Bitmap.createScaledBitmap(source, width, height, filter);
    }
}
