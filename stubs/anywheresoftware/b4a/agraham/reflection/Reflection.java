// Stands in for the Reflection B4A library: the calls the app makes.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class Reflection {
    /** Calls a static method; types are class names ("java.lang.String") or primitive names. */
    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Class<?>[] t = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) t[i] = JavaObject.classForName(types[i]);
        return JavaObject.classForName(className).getMethod(method, t).invoke(null, args);
    }

    /** The context of the module's activity (for creating views), else the module's context. */
    public Object GetContext(BA ba) {
        BA a = ba.activityBA();
        return a != null ? a.context : ba.context;
    }
}
