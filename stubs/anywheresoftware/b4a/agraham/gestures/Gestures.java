// Stand-in for the B4A library of the same name, written from the project's callers over the Android API.
package anywheresoftware.b4a.agraham.gestures;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

/** Raises sub(view, pointerId, action, x, y) for each touch; a True result consumes it. */
public class Gestures {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN, ACTION_UP = MotionEvent.ACTION_UP,
            ACTION_MOVE = MotionEvent.ACTION_MOVE;

    public void SetOnTouchListener(BA ba, View view, String sub) {
        view.setOnTouchListener((v, e) -> {
            int index = e.getActionIndex();
            Object r = ba.raiseEvent(v, sub, v, e.getPointerId(index), e.getActionMasked(), e.getX(index), e.getY(index));
            return r instanceof Boolean && (Boolean) r;
        });
    }
}
