// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.keywords;

public class Regex {
    public static String[] Split(String pattern, String text) {
        return text.split(pattern);
    }
}
