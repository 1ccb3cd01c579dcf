package co.pelvaria.bibliajn316;

public class shareimage1 extends android.app.Activity {
	public static Class<?> getObject() {
		return shareimage1.class;
	}
public static String _fileshare = "";
public static String _creditimage = "";
public static String _crediturl = "";
public static String _process_globals() { return ""; }
}
