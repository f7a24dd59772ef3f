// Replaces part of the B4A runtime: service plumbing and the starter-service handshake.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing to prepare: services here never enter B4A's automatic foreground mode. */
    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(true);
    }

    /**
     * The starter service runs its service_create before any other module goes on. Its state is
     * kept per Application, so a new Application (a new process under test) starts over.
     */
    public static class StarterHelper {
        private static Application app;
        private static boolean ready, starting;
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        private static void sync() {
            if (app != BA.applicationContext) {
                app = BA.applicationContext;
                ready = starting = false;
                waiting.clear();
            }
        }

        private static Class<?> starterClass() {
            try {
                return Class.forName(BA.packageName + ".starter");
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        /** True when the starter is ready; otherwise queues r, starts the starter and returns false. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable r, boolean isService) {
            BA.applicationContext = activity.getApplication();
            sync();
            if (ready || starterClass() == null) return true;
            waiting.add(r);
            startStarter(activity);
            return false;
        }

        private static void startStarter(Context c) {
            if (starting) return;
            starting = true;
            c.startService(new Intent(c, starterClass()));
        }

        /** isStarter: the starter itself is being created (it is ready from now on; the queue runs next). */
        public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
            sync();
            if (isStarter && !ready) {
                ready = true;
                for (Runnable r : waiting) BA.handler.post(r);
                waiting.clear();
            }
            if (ready || starterClass() == null) return true;
            startStarter(processBA.context);
            return false;
        }

        /** Runs the start now when the starter is ready (true); else the caller waits (false). */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            sync();
            if (!ready && starterClass() != null) {
                startStarter(processBA.context);
                return false;
            }
            handleStart.run();
            return true;
        }

        /** Queues r until the starter is ready. */
        public static void addWaitForLayout(Runnable r) {
            sync();
            if (ready) BA.handler.post(r);
            else waiting.add(r);
        }

        /** The queue is emptied when it runs, so there is nothing left to remove. */
        public static void removeWaitForLayout() {
        }

        /** The starting intent; a broadcast carried under "b4a_internal_intent" is unwrapped. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
            else iw.setObject(intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent);
            else context.startService(intent);
        }
    }
}
