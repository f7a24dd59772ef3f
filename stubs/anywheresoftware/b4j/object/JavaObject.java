// Stands in for the JavaObject B4A library: reflective access to any Java object.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the class itself, for static members. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classForName(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Constructor<?> best = null;
        int bestScore = -1;
        for (Constructor<?> c : classForName(className).getConstructors()) {
            int s = score(c.getParameterTypes(), a);
            if (s > bestScore) {
                best = c;
                bestScore = s;
            }
        }
        if (best == null) throw new NoSuchMethodException(className + ".<init>/" + a.length);
        try {
            setObject(best.newInstance(convert(best.getParameterTypes(), a)));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
        return this;
    }

    private Class<?> targetClass() {
        Object o = getObject();
        return o instanceof Class ? (Class<?>) o : o.getClass();
    }

    private Object targetInstance() {
        Object o = getObject();
        return o instanceof Class ? null : o;
    }

    public Object GetField(String name) throws Exception {
        return field(targetClass(), name).get(targetInstance());
    }

    /** Calls the method with this name whose parameters fit the arguments (numbers convert). */
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Method best = null;
        int bestScore = -1;
        for (Class<?> c = targetClass(); c != null && best == null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name) || (targetInstance() == null && !Modifier.isStatic(m.getModifiers()))) continue;
                int s = score(m.getParameterTypes(), a);
                if (s > bestScore) {
                    best = m;
                    bestScore = s;
                }
            }
        }
        if (best == null) throw new NoSuchMethodException(targetClass().getName() + "." + name + "/" + a.length);
        best.setAccessible(true);
        try {
            return best.invoke(targetInstance(), convert(best.getParameterTypes(), a));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    /**
     * An implementation of the interface whose calls raise <prefix>_event(methodName, args)
     * through ba; the sub's result is returned (defaultValue when it returns nothing).
     */
    public Object CreateEvent(final BA ba, String interfaceName, String prefix, final Object defaultValue) throws ClassNotFoundException {
        final String event = prefix.toLowerCase(BA.cul) + "_event";
        Class<?> itf = classForName(interfaceName);
        return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[]{itf}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return "JavaObject event " + event;
                }
            }
            Object r = ba.raiseEvent2(null, true, event, false, new Object[]{m.getName(), args == null ? new Object[0] : args});
            if (m.getReturnType() == void.class) return null;
            return r != null ? r : defaultValue;
        });
    }

    public static Class<?> classForName(String name) throws ClassNotFoundException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "short": return short.class;
            case "char": return char.class;
            default: return Class.forName(name);
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(c.getName() + "." + name);
    }

    /** -1 when the arguments do not fit; else the number of exactly matching types. */
    private static int score(Class<?>[] p, Object[] a) {
        if (p.length != a.length) return -1;
        int s = 0;
        for (int i = 0; i < p.length; i++) {
            Class<?> t = box(p[i]);
            if (a[i] == null) {
                if (p[i].isPrimitive()) return -1;
            } else if (t == a[i].getClass()) s++;
            else if (!t.isInstance(a[i]) && !(a[i] instanceof Number && Number.class.isAssignableFrom(t))) return -1;
        }
        return s;
    }

    private static Object[] convert(Class<?>[] p, Object[] a) {
        Object[] r = a.clone();
        for (int i = 0; i < p.length; i++) {
            if (!(r[i] instanceof Number)) continue;
            Number n = (Number) r[i];
            Class<?> t = box(p[i]);
            if (t == Integer.class) r[i] = n.intValue();
            else if (t == Long.class) r[i] = n.longValue();
            else if (t == Float.class) r[i] = n.floatValue();
            else if (t == Double.class) r[i] = n.doubleValue();
            else if (t == Short.class) r[i] = n.shortValue();
            else if (t == Byte.class) r[i] = n.byteValue();
        }
        return r;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == boolean.class) return Boolean.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        return Character.class;
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable c = e.getCause();
        if (c instanceof Exception) return (Exception) c;
        throw (Error) c;
    }
}
