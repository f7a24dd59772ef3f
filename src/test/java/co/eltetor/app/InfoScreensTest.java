/*
 * Robolectric tests that start the app signed in through AppHost and check four screens reached by
 * tapping their labels: the recent-ads list built from a last.json file, the announcements list
 * and its failed reply, the about screen's outside intents, and the share intent from actmoarefy.
 * Every test calls startSignedIn first, which fills the shared field h. The @After method stops
 * that host, and skips the stop when a test failed before h was set. The failure cases stop
 * h.server partway through, so the next request the app makes gets no reply.
 */
package co.eltetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recent ads, announcements, about, introduce, all opened from the profile page of mm. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    private AppHost h;

    @After
    public void stop() {
        if (h != null) h.stop();
    }

    private void startSignedIn() throws Exception {
        h = AppHost.start(AppHost.ali());
        h.waitFor(mm.class);
        // Taps only make sense once the home request has filled starter._lstads, so every test
        // waits for that first, with a limit of 20000.
        h.waitUntil("home reply", () -> starter._lstads.getSize() > 0, 20000);
    }

    @Test
    public void recentAdsFromLastJson() throws Exception {
        File last = AppHost.file("last.json");
        // The file holds a JSON array of id strings and is written before startup, so the recent
        // screen has it on its first visit; it is deleted further down to reach the empty state.
        Files.writeString(last.toPath(), "[\"107\",\"999\",\"101\"]");
        startSignedIn();
        h.tap("بازدیدهای اخیر");
        actmyrecent a = h.waitFor(actmyrecent.class);
        h.pump(300);
        List<String> shown = h.texts();
        // Compares the positions of two titles in the on-screen texts, so the test checks the
        // order of the list and not only which items it holds.
        assertTrue(shown.indexOf("آیفون ۱۳ نو پلمپ") < shown.indexOf("آپارتمان ۸۵ متری در گوهردشت"));
        // With items present, the empty panel must stay hidden.
        assertFalse(a._pnlnoitem.getVisible());

        // Opening a row leads to actdetails, and the price must appear with thousands separators
        // and the currency word.
        h.tap("آپارتمان ۸۵ متری در گوهردشت");
        h.waitFor(actdetails.class);
        h.findText("3,500,000,000 تومان");
        // Each back steps out one level: from details to the recent list, then to the profile
        // page.
        h.back();
        h.waitFor(actmyrecent.class);
        h.back();
        h.waitFor(mm.class);

        // delete returns true only when the file existed; with it gone, the next visit must show
        // the empty panel and its message.
        assertTrue(last.delete());
        h.tap("بازدیدهای اخیر");
        a = h.waitFor(actmyrecent.class);
        assertTrue(a._pnlnoitem.getVisible());
        h.findText("هنوز آگهی‌ای ندیده‌اید");
    }

    @Test
    public void announcementsAndAFailedReply() throws Exception {
        startSignedIn();
        h.tap("اعلانات");
        actelanat a = h.waitFor(actelanat.class);
        // The loading panel hides once the reply has been handled, so the titles are only looked
        // up after that.
        h.waitUntil("announcements", () -> !a._pnlloading.getVisible(), 20000);
        for (String t : new String[] {"به‌روزرسانی جدید", "نسخه جدید برنامه با امکان گفتگو منتشر شد", "جشنواره تخفیف", "قوانین ثبت آگهی"})
            h.findText(t);
        assertFalse(a._lblnoitem.getVisible());
        h.back();
        h.waitFor(mm.class);

        // With the server stopped, reopening the screen makes a request that fails.
        h.server.stop();
        h.tap("اعلانات");
        h.waitFor(actelanat.class);
        h.waitUntil("the failed reply", () -> "خطا در ارتباط با سرور".equals(ShadowToast.getTextOfLatestToast()), 20000);
        // A title from the earlier successful visit must not appear, so the new screen does not
        // show the old list.
        assertFalse(h.texts().contains("جشنواره تخفیف"));
    }

    @Test
    public void aboutShowsTheAppAndItsContacts() throws Exception {
        startSignedIn();
        h.tap("درباره ما");
        actabout a = h.waitFor(actabout.class);
        h.findText("شهر من");
        h.findText("تلفن پشتیبانی: 09120000000");
        // Each contact label starts an outside intent, read back with h.lastOutside(); the support
        // number shown with a leading 0 becomes a tel: URI with +98 in place of that 0.
        h.click(a._lblsupport);
        assertEquals("tel:+989120000000", h.lastOutside().getDataString());
        h.click(a._lblinstagram);
        assertEquals("https://instagram.com/cityapp", h.lastOutside().getDataString());
        h.click(a._lblemail);
        assertEquals("mailto:support@city-app.example", h.lastOutside().getDataString());
        h.back();
        h.waitFor(mm.class);
    }

    @Test
    public void introduceSharesTheDownloadLink() throws Exception {
        startSignedIn();
        h.tap("معرفی به دوستان");
        h.waitFor(actmoarefy.class);
        h.tap("اشتراک‌گذاری لینک");
        // The recorded intent carries the send intent under EXTRA_INTENT, the layout
        // Intent.createChooser produces, so the send intent is unwrapped before its action and
        // text are checked.
        Intent send = h.lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://cityapp.example/"));
        h.back();
        h.waitFor(mm.class);
    }
}
