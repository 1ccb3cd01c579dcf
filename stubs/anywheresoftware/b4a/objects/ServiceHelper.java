// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** The app has no starter service to wait for: the activity goes on at once. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable wl, boolean service) {
            return true;
        }
    }
}
