// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

public class Phone {
    /** Fixes the current activity's orientation (B4A values: 0 landscape, 1 portrait, -1 free). */
    public static void SetScreenOrientation(BA ba, int orientation) {
        BA a = ba.getActivityBA();
        if (a != null && a.activity != null)
            a.activity.setRequestedOrientation(orientation);
    }
}
