package co.pelvaria.bibliajn316;

public class about extends android.app.Activity {
	public static Class<?> getObject() {
		return about.class;
	}
}
