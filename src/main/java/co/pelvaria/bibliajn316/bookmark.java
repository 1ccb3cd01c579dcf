package co.pelvaria.bibliajn316;

public class bookmark extends android.app.Activity {
	public static Class<?> getObject() {
		return bookmark.class;
	}
}
