package co.pelvaria.bibliajn316;

public class versesmemorized extends android.app.Activity {
	public static Class<?> getObject() {
		return versesmemorized.class;
	}
public static int _idmemorize = 0;
public static String _process_globals() { return ""; }
}
