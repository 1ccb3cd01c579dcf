// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

public class Accessibility {
    public static void SetContentDescription(Object view, CharSequence description) {
        ((android.view.View) view).setContentDescription(description);
    }
}
