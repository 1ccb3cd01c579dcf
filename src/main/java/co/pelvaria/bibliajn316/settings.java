package co.pelvaria.bibliajn316;

public class settings extends android.app.Activity {
	public static Class<?> getObject() {
		return settings.class;
	}
}
