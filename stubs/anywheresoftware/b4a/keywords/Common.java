// Replaces part of the B4A runtime: Common, the keywords every module calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class Common {
    public static float Density = Resources.getSystem().getDisplayMetrics().density;
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
    public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
    private static final Random random = new Random();
    private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

    /** A custom view a layout creates: _initialize, then DesignerCreateView with its base panel. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props);
    }

    // ---- sizes ----
    public static int DipToCurrent(int length) {
        return Math.round(Density * length);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100f * activitySize(ba, true));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100f * activitySize(ba, false));
    }

    /** Width or height of the activity's layout when laid out, else of the display. */
    private static int activitySize(BA ba, boolean width) {
        BA a = ba == null ? null : ba.activityBA();
        int size = 0;
        if (a != null && a.vg != null) size = width ? a.vg.getWidth() : a.vg.getHeight();
        if (size == 0 && a != null && a.activity != null) {
            View c = a.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (c != null) size = width ? c.getWidth() : c.getHeight();
        }
        if (size == 0) {
            Context ctx = ba != null && ba.context != null ? ba.context : BA.applicationContext;
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            size = width ? dm.widthPixels : dm.heightPixels;
        }
        return size;
    }

    // ---- math / text ----
    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Ceil(double d) {
        return Math.ceil(d);
    }

    /** Random int in [min, max). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static boolean IsNumber(String s) {
        return s != null && NUMBER.matcher(s.trim()).matches();
    }

    /** At least minInt integer digits, at most maxFrac fraction digits, groups of 3 with ",". */
    public static String NumberFormat(double number, int minInt, int maxFrac) {
        if (Double.isNaN(number) || Double.isInfinite(number)) return Double.toString(number);
        DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        f.setMinimumIntegerDigits(Math.max(1, minInt));
        f.setMaximumFractionDigits(maxFrac);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(number);
    }

    /** The formatter of smart strings: "" = plain text, "m.n" = NumberFormat(value, m, n). */
    public static String SmartStringFormatter(String format, Object value) {
        // Only the plain form and the "m.n" number form are handled; B4A's other smart-string
        // formatters, such as xml, date or time, reach Integer.parseInt here and fail with
        // NumberFormatException.
        if (format.length() == 0) return BA.ObjectToString(value);
        String[] p = format.split("\\.");
        return NumberFormat(BA.ObjectToNumber(value), Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0);
    }

    public static Map createMap(Object[] keysValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysValues.length; i += 2) m.Put(keysValues[i], keysValues[i + 1]);
        return m;
    }

    // ---- log / errors / UI ----
    public static void LogImpl(String id, String msg, int color) {
        // The id and color arguments are ignored and every message goes to Android's log under the
        // B4A tag, so the color that LogColor gives in the B4A IDE's log is lost.
        BA.LogInfo(msg);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        BA a = ba.activityBA();
        if (a == null || a.activity == null) {
            BA.LogInfo("MsgboxAsync without activity: " + message);
            return;
        }
        // The OK button has no listener, so no Msgbox_Result event is raised when the dialog
        // closes, unlike B4A, where code can Wait For Msgbox_Result after MsgboxAsync.
        AlertDialog d = new AlertDialog.Builder(a.activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
        Msgbox.track(d);
        d.show();
    }

    /** No progress dialog is ever shown by this app (ProgressDialogShow is not used). */
    public static void ProgressDialogHide() {
    }

    private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    /** Called by BA for each activity BA, so ExitApplication can close them. */
    public static void registerActivity(Activity a) {
        activities.removeIf(w -> w.get() == null);
        activities.add(new WeakReference<>(a));
    }

    /** Closes every activity of the app, then ends the process as B4A does. */
    public static void ExitApplication() {
        for (WeakReference<Activity> w : activities) {
            Activity a = w.get();
            if (a != null && !a.isFinishing()) a.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, file);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, file, maxWidth, maxHeight);
        return b;
    }

    // ---- modules: sleep, call sub, start ----
    /** Resumes rs after ms; when the activity is paused then, it resumes once the activity does. */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() { public void run() {
            if (ba.isActivityPaused()) {
                ba.sharedProcessBA.waiting.add(this);
                return;
            }
            try {
                rs.resume(ba, null);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }}, ms);
    }

    /** The BA of a module class (its static processBA) or of a class-module instance. */
    private static BA targetBA(Object component) {
        if (component instanceof B4AClass.ImplB4AClass) return ((B4AClass.ImplB4AClass) component).ba;
        if (!(component instanceof Class)) return null;
        try {
            Field f = ((Class<?>) component).getDeclaredField("processBA");
            f.setAccessible(true);
            return (BA) f.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** True when the module can run subs: created, and resumed (activity) or running (service). */
    private static boolean ready(Object component, BA t) {
        if (t == null) return false;
        if (!(component instanceof Class)) return true;
        Class<?> c = (Class<?>) component;
        if (Service.class.isAssignableFrom(c)) return t.service != null;
        if (Activity.class.isAssignableFrom(c)) return !t.isActivityPaused();
        return true;
    }

    public static boolean IsPaused(BA ba, Object component) {
        return !ready(component, targetBA(component));
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA t = targetBA(component);
        return t != null && t.subExists(sub);
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callNow(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return callNow(component, sub, arg);
    }

    private static Object callNow(Object component, String sub, Object... args) {
        BA t = targetBA(component);
        return ready(component, t) ? t.raiseEvent2(null, true, sub, false, args) : null;
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callDelayed(ba, component, sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callDelayed(ba, component, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object component, Object sub, Object arg1, Object arg2) {
        callDelayed(ba, component, String.valueOf(sub), arg1, arg2);
    }

    /**
     * Posts the call; a module that is not running is started and the call waits (polling every
     * 50 ms, at most 10 s) until it is ready. A paused activity that is still alive (e.g. waiting
     * for an activity result) is waited for, not started again.
     */
    private static void callDelayed(final BA ba, final Object component, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            int tries;
            boolean started;

            public void run() {
                BA t = targetBA(component);
                if (ready(component, t)) {
                    t.raiseEvent2(null, true, sub, false, args);
                    return;
                }
                if (!started && component instanceof Class && !alive((Class<?>) component, t)) {
                    started = true;
                    startModule(ba, (Class<?>) component);
                }
                if (++tries < 200) BA.handler.postDelayed(this, 50);
                else BA.LogInfo("CallSubDelayed dropped: " + sub);
            }
        });
    }

    private static boolean alive(Class<?> c, BA t) {
        if (t == null) return false;
        if (Service.class.isAssignableFrom(c)) return t.service != null;
        BA a = t.activityBA();
        return a != null && a.activity != null && !a.activity.isFinishing() && !a.activity.isDestroyed();
    }

    private static void startModule(BA ba, Class<?> c) {
        Intent i = new Intent(BA.applicationContext, c);
        if (Service.class.isAssignableFrom(c)) BA.applicationContext.startService(i);
        else startActivity(ba, i);
    }

    /** Starts an activity from the caller's activity when there is one, else as a new task. */
    private static void startActivity(BA ba, Intent i) {
        BA a = ba == null ? null : ba.activityBA();
        if (a != null && a.activity != null && !a.activity.isFinishing()) {
            a.activity.startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        }
    }

    /** o: an Intent, a module class or a module name. */
    public static void StartActivity(BA ba, Object o) throws ClassNotFoundException {
        Intent i;
        if (o instanceof Intent) i = (Intent) o;
        else {
            Class<?> c = o instanceof Class ? (Class<?>) o : Class.forName(BA.packageName + "." + String.valueOf(o).toLowerCase(BA.cul));
            i = new Intent(BA.applicationContext, c);
        }
        startActivity(ba, i);
    }
}
