// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The app's own folder on the external storage, with the sub folder made. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        // There is no fallback here: where getExternalFilesDir gives null, the result is subFolder
        // as a relative path, while B4A returns File.DirInternal when there is no external
        // storage.
        java.io.File d = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
        d.mkdirs();
        return d.getPath();
    }
}
