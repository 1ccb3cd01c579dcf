// Stand-in for the B4A library of the same name, written from the project's callers over the Android API.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Calls a method by name on the object, or on the class given to InitializeStatic. */
public class JavaObject extends AbsObjectWrapper<Object> {
    private Class<?> staticClass;

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        staticClass = Class.forName(className);
        setObject(staticClass);
        return this;
    }

    public Object RunMethod(String method, Object[] params) throws Exception {
        Object[] args = params == null ? new Object[0] : params;
        boolean isStatic = getObject() == staticClass;
        Class<?> cls = isStatic ? staticClass : getObject().getClass();
        // Only the name and argument count are compared; the library also matches argument types
        // among overloads.
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length)
                return m.invoke(isStatic ? null : getObject(), args);
        }
        throw new NoSuchMethodException(method);
    }
}
