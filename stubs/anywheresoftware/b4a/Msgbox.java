// Stand-in for the B4A runtime (anywheresoftware.b4a.Msgbox), written from the project's callers.
package anywheresoftware.b4a;

import android.app.AlertDialog;

/** Keeps the dialog that is showing, so that a pause can dismiss it. */
public class Msgbox {
    public static boolean isDismissing;
    static AlertDialog visible;

    public static void show(AlertDialog d) {
        visible = d;
        d.show();
    }

    public static void dismiss(boolean force) {
        if (visible != null && visible.isShowing()) {
            isDismissing = true;
            visible.dismiss();
        }
        visible = null;
    }
}
