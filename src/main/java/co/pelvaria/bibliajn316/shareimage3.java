package co.pelvaria.bibliajn316;

public class shareimage3 extends android.app.Activity {
	public static Class<?> getObject() {
		return shareimage3.class;
	}
}
