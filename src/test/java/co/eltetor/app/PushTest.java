/*
 * Drives push messages through the app's messaging service inside Robolectric and checks what the
 * app does with each one. The first test covers start-up: the topic subscription, and the token
 * being marked sent only after a successful send. The second test covers which notification each
 * message type posts, what it opens, and how an open chat takes a message in place of a
 * notification. Notifications are read back through the shadow NotificationManager. arrive()
 * builds the service intent from key/value pairs and starts it, then pumps the host before the
 * caller asserts.
 */
package co.eltetor.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static co.eltetor.app.AppHost.ali;
import static co.eltetor.app.AppHost.home;
import static co.eltetor.app.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Push messages (firebasemessaging). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The running host for the current test; stop() tears it down after each test, and null means
     * there is nothing left to stop.
     */
    AppHost h;

    @After
    public void stop() {
        // A test that stops the host itself sets h to null first, as the token test does between
        // its two starts, so the host is not stopped twice.
        if (h != null) h.stop();
    }

    /**
     * Shadow of the application's NotificationManager; size() and getNotification(id) read back
     * whatever the app has posted.
     */
    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Reads the title from the notification extras; a missing title throws a NullPointerException,
     * which fails the test.
     */
    static String title(Notification n) { return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString(); }

    static String text(Notification n) { return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString(); }

    /**
     * Resolves the activity class that the notification's content PendingIntent would start, so
     * tests can compare it with classes such as main.class.
     */
    static Class<?> opens(Notification n) throws Exception {
        return Class.forName(shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** A message reaches the messaging service as the intent carrying its data. */
    static void arrive(AppHost h, String... data) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), firebasemessaging.class);
        // data is read as key, value pairs, so an odd count throws at data[k + 1]; for example
        // ("OS", "Private", "data", "1") gives the extras OS=Private and data=1.
        for (int k = 0; k < data.length; k += 2) i.putExtra(data[k], data[k + 1]);
        RuntimeEnvironment.getApplication().startService(i);
        h.pump(500);
    }

    @Test
    public void homeStartSubscribesAndSendsTheTokenOnce() throws Exception {
        h = home(ali());
        // Polls up to 10 seconds until the stored Token setting reads "Done", meaning the token
        // was sent.
        h.waitUntil("token sent", () -> setting("Token").equals("Done"), 10000);
        // The subscribed topics live in the "b4a_firebase" preferences and must include "Client";
        // with no stored set the null default would throw here.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("b4a_firebase", 0).getStringSet("topics", null).contains("Client"));
        h.stop();
        h = null;
        // Removing Token makes the next start send the token again, this time with the server
        // down.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().remove("Token").commit();
        h = AppHost.start(ali());
        h.server.stop();
        h.waitFor(mm.class);
        h.waitUntil("no-network panel", () -> mm.mostCurrent._pnlnonet.getVisible(), 10000);
        h.pump(500);
        // After the send has failed, the setting must still read "" and not "Done".
        assertEquals("a failed send is not marked done", "", setting("Token"));
    }

    @Test
    public void messagesNotifyOrRefreshTheOpenChat() throws Exception {
        h = home(ali());
        // A Private message while home is open posts exactly one notification that opens main, and
        // flags the home screen to reload.
        arrive(h, "OS", "Private", "adminPM", "سلام", "data", "1");
        assertEquals(1, notifications().size());
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("علی عزیز پیام جدید", title(n));
        assertEquals("سلام", text(n));
        assertEquals(main.class, opens(n));
        assertTrue("home reloads when next shown", mm._blnrefresh);
        // ChangeState reuses notification id 1, so the earlier notification is replaced and the
        // count does not grow.
        arrive(h, "OS", "ChangeState", "adminPM", "آگهی شما منتشر شد");
        assertEquals("آگهی شما منتشر شد", text(notifications().getNotification(1)));
        // For All messages, the [X] in both subject and pm is replaced with the user's first name,
        // and the notification opens actelanat.
        arrive(h, "OS", "All", "subject", "سلام [X]", "pm", "جشنواره برای [X]");
        n = notifications().getNotification(1);
        assertEquals("سلام علی", title(n));
        assertEquals("جشنواره برای علی", text(n));
        assertEquals(actelanat.class, opens(n));
        arrive(h, "OS", "All", "subject", "تصویر [X]", "pm", "متن", "image", "p1.jpg");
        // With an image the notification is posted later, so the test polls for its title rather
        // than asserting at once.
        h.waitUntil("the picture's notification", () -> title(notifications().getNotification(1)).equals("تصویر علی"), 10000);
        n = notifications().getNotification(1);
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(actelanat.class, opens(n));
        int shown = notifications().size();
        // An OS value the app does not handle posts nothing, so the count stays at shown.
        arrive(h, "OS", "Other", "adminPM", "x");
        assertEquals(shown, notifications().size());
        h.click(mm.mostCurrent._btnchats);
        // Opens the third row of the chat list, which the next wait expects to be chat 4.
        h.click(((ViewGroup) AppHost.view(mm.mostCurrent._svchats.getPanel())).getChildAt(2));
        h.waitUntil("chat 4", () -> h.texts().contains("امکان بازدید امروز هست؟"), 10000);
        // With a chat screen open, a Private message for chat 1 switches that screen to chat 1
        // instead of posting a notification.
        arrive(h, "OS", "Private", "adminPM", "سلام", "data", "1");
        h.waitUntil("chat 1", () -> h.texts().contains("سلام، خودرو هنوز موجوده؟"), 10000);
        assertEquals("1", actchat._chatid);
        assertEquals("no notification while the chat is open", shown, notifications().size());
    }
}
