package co.pelvaria.bibliajn316;

public class search extends android.app.Activity {
	public static Class<?> getObject() {
		return search.class;
	}
}
