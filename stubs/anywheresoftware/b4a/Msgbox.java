// Replaces part of the B4A runtime: bookkeeping of the message boxes a module shows.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<WeakReference<Dialog>> open = new ArrayList<>();

    public static void track(Dialog d) {
        open.add(new WeakReference<>(d));
    }

    /** Closes every shown message box (the activity is pausing). */
    public static void dismiss(boolean includeAsync) {
        isDismissing = true;
        for (WeakReference<Dialog> w : new ArrayList<>(open)) {
            Dialog d = w.get();
            if (d != null && d.isShowing()) d.dismiss();
        }
        open.clear();
        isDismissing = false;
    }
}
