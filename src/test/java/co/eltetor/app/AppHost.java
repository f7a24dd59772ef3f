package co.eltetor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the app under Robolectric: starts the backend stand-in, launches main,
 * then launches every activity and service the app starts, finishes and resumes activities as the
 * system would, and lets the main looper and the network threads run.
 */
public final class AppHost {
    private static final Map<Field, Object> initialStatics = new HashMap<>();
    private static final String[] PACKAGES = {"co/eltetor/app", "lib/bottomsheet/dialog", "com/sylavio", "anywheresoftware", "b4a/example", "com/internet", "com/hitex_glide", "ir", "de", "uk", "com/myketbilling", "com/ParsAsyncDownloader", "ariagp", "com/card"};

    public final Backend server;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Implicit intents no app activity answers (a browser, the dialer, a share sheet, …). */
    public final List<Intent> outside = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    private AppHost() {
        resetStatics();
        server = Backend.start(0);
        System.clearProperty("eltetor.seed");
        System.setProperty("eltetor.server", server.base());
    }

    public interface SeedEdit { void apply(JSONObject seed) throws Exception; }

    /** The next start's server loads the seed data as edit leaves it. */
    public static void editSeed(SeedEdit edit) throws Exception {
        JSONObject seed = new JSONObject(new String(java.nio.file.Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8));
        edit.apply(seed);
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        java.nio.file.Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("eltetor.seed", f.getPath());
    }

    /** Starts the app from main with no stored settings (a guest). */
    public static AppHost start() throws Exception {
        return start(new HashMap<>());
    }

    /** Starts the app from main with these settings already stored, as a previous run leaves them. */
    public static AppHost start(Map<String, String> settings) throws Exception {
        AppHost h = new AppHost();
        android.content.SharedPreferences.Editor ed = h.app.getSharedPreferences("settings", 0).edit();
        for (Map.Entry<String, String> e : settings.entrySet()) ed.putString(e.getKey(), e.getValue());
        ed.commit();
        h.launch(new Intent(h.app, main.class));
        return h;
    }

    /** The settings a signed-in seed user leaves behind. */
    public static Map<String, String> user(String userID, String mobile, String alias, String family) {
        Map<String, String> m = new HashMap<>();
        m.put("userID", userID);
        m.put("Username", mobile);
        m.put("Alias", alias);
        m.put("Family", family);
        m.put("State", "1");
        return m;
    }

    /** Seed user 1, who owns shop 1. */
    public static Map<String, String> ali() { return user("1", "09120000001", "علی", "رضایی"); }

    /** Seed user 4, who has no shop. */
    public static Map<String, String> hossein() { return user("4", "09120000004", "حسین", "محمدی"); }

    /** Starts the app (settings null = a guest) and waits for the home page. */
    public static AppHost home(Map<String, String> settings) throws Exception {
        AppHost h = settings == null ? start() : start(settings);
        h.waitForHome();
        return h;
    }

    /** Runs the app until the home page (mm) shows the server's reply. */
    public void waitForHome() {
        waitFor(mm.class);
        waitUntil("home page", AppHost::homeLoaded, 20000);
    }

    public static boolean homeLoaded() {
        return mm.mostCurrent != null && mm.mostCurrent._pnlloading != null && mm.mostCurrent._pnlloading.getObjectOrNull() != null && !mm.mostCurrent._pnlloading.getVisible();
    }

    public void stop() {
        // Replies still on their way belong to this run: let them arrive before the run ends.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("internet"))) step();
        pump(100);
        for (int i = stack.size() - 1; i >= 0; i--) {
            try { stack.get(i).pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        stack.clear();
        server.stop();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the app run for about ms milliseconds of its time, doing the system's part meanwhile. */
    public void pump(long ms) {
        for (long t = 0; t < ms; t += 20) step();
    }

    /** Runs the app until cond holds; fails after timeoutMs. */
    public void waitUntil(String what, BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what + "; on screen: " + texts());
            step();
        }
        pump(100);
    }

    /** Runs the app until an activity of this class is on top and its create has run. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> cls) {
        waitUntil(cls.getSimpleName(), () -> cls.isInstance(current()) && created(current()), 20000);
        return (T) current();
    }

    private static boolean created(Activity a) {
        try {
            Field f = a.getClass().getDeclaredField("activityBA");
            f.setAccessible(true);
            return f.get(a) != null;
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try { Thread.sleep(2); } catch (InterruptedException ignored) { }
        Intent svc;
        while ((svc = shadowOf(app).getNextStartedService()) != null) startService(svc);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) launch(next);
        finishFinished();
    }

    private Class<?> appClass(Intent i) {
        ComponentName c = i.getComponent();
        if (c == null) c = i.resolveActivity(app.getPackageManager());
        if (c == null || !c.getPackageName().equals(app.getPackageName())) return null;
        try {
            return Class.forName(c.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private final Map<Class<?>, Service> services = new HashMap<>();

    @SuppressWarnings("unchecked")
    private void startService(Intent i) {
        Class<?> cls = appClass(i);
        if (cls == null) return;
        Service s = services.get(cls);
        if (s == null) {
            s = Robolectric.buildService((Class<Service>) cls, i).create().get();
            services.put(cls, s);
        }
        s.onStartCommand(i, 0, 1);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent i) {
        Class<?> cls = appClass(i);
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            outside.add(i);
            return;
        }
        ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (prev != null && !prev.get().isFinishing()) prev.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<Activity>) cls, i).setup();
        stack.add(c);
        if (prev != null && !prev.get().isFinishing()) prev.stop();
    }

    private void finishFinished() {
        boolean topGone = false;
        for (int k = stack.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = stack.get(k);
            if (!c.get().isFinishing()) continue;
            if (k == stack.size() - 1) topGone = true;
            stack.remove(k);
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        if (topGone && !stack.isEmpty()) stack.get(stack.size() - 1).restart().start().resume();
    }

    /** Presses Back on the top activity. */
    public void back() {
        Activity a = current();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pump(100);
    }

    /** Clicks a view (or the view of a B4A wrapper) and lets the app answer. */
    public void click(Object viewOrWrapper) {
        View v = view(viewOrWrapper);
        if (!v.performClick()) throw new AssertionError("nothing answers a click on " + v);
        pump(100);
    }

    public static View view(Object viewOrWrapper) {
        if (viewOrWrapper instanceof View) return (View) viewOrWrapper;
        return (View) ((anywheresoftware.b4a.ObjectWrapper<?>) viewOrWrapper).getObject();
    }

    /** Taps the text (in the dialog shown, else on the screen) through its first clickable parent. */
    public void tap(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        click(clickable(v != null ? v : findText(text)));
    }

    /** The view, or its nearest parent that answers clicks. */
    public static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** The first shown view whose text is exactly this. */
    public View findText(String text) {
        View v = find(current().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen: " + texts());
        return v;
    }

    /** The first shown view under v whose text is exactly this, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first view of this class under v (v itself included), or null. */
    public static <T> T first(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        return null;
    }

    /** The text of a TextView (or of its B4A wrapper). */
    public static String text(Object viewOrWrapper) {
        return ((TextView) view(viewOrWrapper)).getText().toString();
    }

    public void assertShows(String... texts) {
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList(texts)));
    }

    /** The last intent sent outside the app. */
    public Intent lastOutside() {
        return outside.get(outside.size() - 1);
    }

    /** A file in the app's internal files dir. */
    public static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** The item of the list (e.g. "Ads", "MyAds") in the user's home reply from the server whose key holds value, or null. */
    public JSONObject homeItem(String userID, String list, String key, String value) throws Exception {
        JSONArray a = new JSONObject(post("OS=GetMainMenuInformation&Action=MainMenu&userID=" + userID + "&city=کرج")).getJSONArray(list);
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getString(key).equals(value)) return a.getJSONObject(i);
        return null;
    }

    /** Sends a request to the server as another client would; returns its reply. */
    public String post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "api/Android/Client/").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Every text shown on the top activity, in tree order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (current() != null) collect(current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the top activity into a PNG file. */
    public void png(String path) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /**
     * The app's modules keep their state in static fields, as B4A apps do, and Robolectric keeps
     * loaded classes between tests: each run starts from the values they had when first loaded.
     */
    private static void resetStatics() {
        if (initialStatics.isEmpty()) {
            File root = new File("target/classes");
            for (String p : PACKAGES) snapshot(root, new File(root, p));
        }
        for (Map.Entry<Field, Object> e : initialStatics.entrySet()) {
            try { e.getKey().set(null, e.getValue()); } catch (IllegalAccessException ignored) { }
        }
    }

    private static void snapshot(File root, File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) { snapshot(root, f); continue; }
            if (!f.getName().endsWith(".class")) continue;
            String name = root.toPath().relativize(f.toPath()).toString().replace('/', '.').replaceAll("\\.class$", "");
            try {
                for (Field fl : Class.forName(name).getDeclaredFields()) {
                    int m = fl.getModifiers();
                    if (!Modifier.isStatic(m) || Modifier.isFinal(m)) continue;
                    fl.setAccessible(true);
                    initialStatics.put(fl, fl.get(null));
                }
            } catch (Throwable ignored) { }
        }
    }
}
