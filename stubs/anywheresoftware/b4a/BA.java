// Replaces part of the B4A runtime: BA, the per-module context that dispatches subs by name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Application applicationContext;
    public static String packageName;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public static float density = 1f;

    public Context context;
    public Activity activity;
    public Service service;
    public ViewGroup vg;
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public final String className;
    /** Class-module instance whose subs this BA invokes; null for static modules. */
    public final Object eventsTarget;

    /** Process, activity or service BA; an activity BA forwards its events to processBA. */
    public BA(Context context, ViewGroup vg, BA processBA, String pkg, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.eventsTarget = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
            anywheresoftware.b4a.keywords.Common.registerActivity(activity);
        }
        sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
        refresh(context, pkg);
    }

    /** Class-module BA: invokes subs on instance and shares the parent's activity and context. */
    public BA(BA parent, Object instance, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.service = parent.service;
        this.vg = parent.vg;
        this.processBA = parent.root();
        this.sharedProcessBA = parent.sharedProcessBA;
        this.htSubs = htSubs;
        this.className = className;
        this.eventsTarget = instance;
    }

    private static void refresh(Context c, String pkg) {
        if (c == null) return;
        applicationContext = (Application) c.getApplicationContext();
        if (pkg != null) packageName = pkg;
        density = c.getResources().getDisplayMetrics().density;
        anywheresoftware.b4a.keywords.Common.Density = density;
    }

    /** The module's process BA (this one for process and class BAs' roots). */
    BA root() {
        return processBA != null ? processBA : this;
    }

    /** The BA that holds and runs the subs: a class BA itself, else the process BA. */
    private BA subsOwner() {
        return eventsTarget != null ? this : root();
    }

    /** The BA of the module's activity when one is shown, else null. */
    public BA activityBA() {
        if (activity != null && eventsTarget == null) return this;
        WeakReference<BA> w = sharedProcessBA.activityBA;
        BA a = w == null ? null : w.get();
        return a != null ? a : activity != null ? this : null;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        BA o = subsOwner();
        return o.htSubs != null && o.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Runs sub _event; returns its result, or null when it is missing or the module is paused. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        BA o = subsOwner();
        if (!allowDuringPause && isActivityPaused()) {
            LogInfo("ignoring event (paused): " + event);
            return null;
        }
        String name = event.toLowerCase(cul);
        Method m = o.htSubs == null ? null : o.htSubs.get(name);
        // A missing sub gives null here whatever throwErrorIfMissing says, whereas B4A throws a
        // sub-not-found error when that flag is true.
        if (m == null) return null;
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (o.eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) o.eventsTarget).callSub(name, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : o.eventsTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof Error) throw (Error) c;
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("sub " + name + ": " + e, e);
        } finally {
            senderHolder.set(prev);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public Object raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
        raiseEventFromUI(sender, event, params);
        return null;
    }

    /** Calls a hook sub named like the lifecycle method (e.g. _oncreate) when the module has one. */
    public boolean runHook(String hook, Object target, Object[] args) {
        BA o = subsOwner();
        Method m = o.htSubs == null ? null : o.htSubs.get(hook);
        if (m == null || m.getParameterTypes().length != (args == null ? 0 : args.length)) return false;
        return Boolean.TRUE.equals(raiseEvent2(null, true, hook, false, args));
    }

    /** Resuming runs, after the resume event, the subs whose Sleep ended while paused. */
    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
        if (paused) return;
        for (Runnable r : sharedProcessBA.waiting) handler.post(r);
        sharedProcessBA.waiting.clear();
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.paused;
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /** Starts intent from the module's activity; the result reaches callback.ResultArrived. */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        BA a = activityBA();
        if (a == null || a.activity == null) throw new RuntimeException("startActivityForResult: no activity");
        SharedProcessBA s = root().sharedProcessBA;
        int code = s.nextRequestCode++ & 0xffff;
        s.results.put(code, callback);
        a.activity.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult r = root().sharedProcessBA.results.remove(requestCode);
        if (r != null) r.ResultArrived(resultCode, data);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // This stub always gives false, so generated code never takes its debugger-shell branch;
        // in B4A this reports whether the module runs in the debugger's shell mode.
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", String.valueOf(msg));
    }

    // ---- conversions ----
    public static String ObjectToString(Object o) {
        if (o instanceof Double) return NumberToString((Double) o);
        if (o instanceof Float) return NumberToString((Float) o);
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return Double.toString(d);
    }

    public static String NumberToString(float f) {
        if (f == Math.rint(f) && Math.abs(f) < 1e7) return Long.toString((long) f);
        return Float.toString(f);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    /** Index of the first value equal to test (numbers compare by value), or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number || v instanceof Number) {
                try {
                    if (ObjectToNumber(test) == ObjectToNumber(v)) return i;
                } catch (RuntimeException ignored) {
                }
            } else if (test == null ? v == null : test.equals(v)) return i;
        }
        return -1;
    }

    /** Renders a B4A type (a class of public fields) as [name=value, ...]. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            if (sb.length() > 1) sb.append(", ");
            try {
                f.setAccessible(true);
                sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                sb.append(f.getName()).append("=?");
            }
        }
        return sb.append(']').toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Enum getEnumFromString(Class cls, String name) {
        return Enum.valueOf(cls, name);
    }

    // ---- nested types ----
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean paused;
        Exception lastException;
        int nextRequestCode = 1;
        /** Resumable subs whose Sleep ended while the activity was paused. */
        public final java.util.ArrayList<Runnable> waiting = new java.util.ArrayList<>();
        final HashMap<Integer, IOnActivityResult> results = new HashMap<>();
    }

    /** Sub compiled as a state machine; resume continues it after Sleep or a wait. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);

        int getSize();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }
}
