// Stand-in for the B4A library of the same name, written from the project's callers over the Android API.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/** Calls methods on Target by name, and sets view listeners that raise the given sub. */
public class Reflection {
    public Object Target;

    public Context GetContext(BA ba) {
        return ba.context;
    }

    private static Class<?> typeOf(String name) throws ClassNotFoundException {
        // Only the int, long, float, double and boolean names are mapped here; the Reflection
        // library also accepts java.lang.byte, java.lang.short and java.lang.char, which in this
        // stub fall through to Class.forName and fail.
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.boolean": return boolean.class;
            default: return Class.forName(name);
        }
    }

    private static Object valueOf(Object arg, Class<?> type) {
        if (!(arg instanceof String) || type == String.class)
            return arg;
        String s = (String) arg;
        if (type == int.class) return (int) Double.parseDouble(s);
        if (type == long.class) return (long) Double.parseDouble(s);
        if (type == float.class) return Float.parseFloat(s);
        if (type == double.class) return Double.parseDouble(s);
        if (type == boolean.class) return Boolean.parseBoolean(s);
        return arg;
    }

    public Object RunMethod(String method) throws Exception {
        return RunMethod4(method, new Object[0], new String[0]);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        return RunMethod4(method, new Object[] {arg}, new String[] {type});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        Object[] values = new Object[args.length];
        for (int i = 0; i < types.length; i++) {
            classes[i] = typeOf(types[i]);
            values[i] = valueOf(args[i], classes[i]);
        }
        Method m = Target.getClass().getMethod(method, classes);
        m.setAccessible(true);
        return m.invoke(Target, values);
    }

    /** Raises sub(viewTag) with the view as Sender. */
    public void SetOnClickListener(BA ba, String sub) {
        final View v = (View) Target;
        v.setOnClickListener(x -> ba.raiseEvent(v, sub, v.getTag()));
    }

    public void SetOnLongClickListener(BA ba, String sub) {
        final View v = (View) Target;
        v.setOnLongClickListener(x -> {
            Object r = ba.raiseEvent(v, sub, v.getTag());
            return !(r instanceof Boolean) || (Boolean) r;
        });
    }

    /** Raises sub(viewTag, action, x, y, motionEvent); a True result consumes the touch. */
    public void SetOnTouchListener(BA ba, String sub) {
        final View v = (View) Target;
        v.setOnTouchListener((x, e) -> {
            Object r = ba.raiseEvent(v, sub, v.getTag(), e.getAction(), e.getX(), e.getY(), e);
            return r instanceof Boolean && (Boolean) r;
        });
    }
}
