package co.pelvaria.bibliajn316;

public class history extends android.app.Activity {
	public static Class<?> getObject() {
		return history.class;
	}
}
