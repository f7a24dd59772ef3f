/*
 * Robolectric tests that drive the sign-in, profile-edit and city-picker screens through AppHost,
 * tapping visible texts and checking toasts, stored settings and the app's static fields. Each
 * test starts home with a given user, or with null for a guest, and keeps the host in h so that
 * stop() can shut it down afterwards. tapWithNoServer checks the failure path before the same tap
 * is repeated against the working server.
 */
package co.eltetor.app;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static co.eltetor.app.AppHost.*;
import static co.eltetor.app.HomeTest.*;
import static org.junit.Assert.*;

/** Sign in, profile and city screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    AppHost h;

    @After
    public void stop() {
        // h is null when a test fails before starting the host.
        if (h != null) h.stop();
    }

    /**
     * Sets the text on the Android view behind the app's field, cast to EditText.
     */
    static void type(Object field, String text) { ((EditText) view(field)).setText(text); }

    /** Taps the text with the server's address dead and waits for the failure toast; then the address is back. */
    void tapWithNoServer(String text) {
        String url = net._url;
        // Swaps the URL on net's static field so that the request cannot be answered; the old
        // value is put back after the toast so later taps reach the real server.
        net._url = "http://127.0.0.1:9/api/Android/Client/";
        h.tap(text);
        h.waitUntil("failure toast", () -> "اتصال به مرکز ممکن نیست".equals(ShadowToast.getTextOfLatestToast()), 10000);
        net._url = url;
    }

    @Test
    public void loginSignsInAndReturnsToTheTarget() throws Exception {
        h = home(null);
        profilePage(h);
        h.tap("ورود / ثبت‌نام");
        h.waitFor(actlogin.class);
        backHome(h);
        // Leaving the login screen with back returns home and keeps the app in guest mode.
        assertEquals("Back continues as a guest", "true", code._guest);
        profilePage(h);
        h.tap("ورود / ثبت‌نام");
        h.waitFor(actlogin.class);
        // A ten-digit number is rejected locally with a toast, and the app stays on login; the
        // eleven-digit number below passes.
        type(actlogin.mostCurrent._txtmobile, "0912000000");
        h.tap("ورود");
        assertEquals("شماره موبایل را درست وارد کنید", ShadowToast.getTextOfLatestToast());
        assertTrue(h.current() instanceof actlogin);
        type(actlogin.mostCurrent._txtmobile, "09120000004");
        tapWithNoServer("ورود");
        // A failed sign-in stores no user id.
        assertEquals("", setting("userID"));
        h.tap("ورود");
        h.waitForHome();
        // A successful sign-in stores the id from the server reply and clears guest mode, and the
        // profile then shows the full name.
        assertEquals("4", setting("userID"));
        assertEquals("false", code._guest);
        profilePage(h);
        assertEquals("حسین محمدی", text(mm.mostCurrent._lbluserprofilealias));
    }

    @Test
    public void profileEditSavesAliasAndFamilyToTheServer() throws Exception {
        h = home(ali());
        profilePage(h);
        h.tap("ویرایش پروفایل");
        h.waitFor(actuserprofile.class);
        assertEquals("علی", text(actuserprofile.mostCurrent._txtalias));
        assertEquals("رضایی", text(actuserprofile.mostCurrent._txtfamily));
        // A family name of a single space is rejected locally, and the app stays on the profile
        // screen.
        type(actuserprofile.mostCurrent._txtfamily, " ");
        h.tap("ذخیره");
        assertEquals("نام و نام خانوادگی را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertTrue(h.current() instanceof actuserprofile);
        type(actuserprofile.mostCurrent._txtfamily, "کریمی");
        tapWithNoServer("ذخیره");
        assertTrue(h.current() instanceof actuserprofile);
        // When the save fails, the stored family name keeps its old value.
        assertEquals("رضایی", setting("Family"));
        h.tap("ذخیره");
        h.waitForHome();
        assertEquals("پروفایل ذخیره شد", ShadowToast.getTextOfLatestToast());
        // The new family name comes back in the home data, and the profile label joins it with the
        // alias.
        assertEquals("the next home reply carries it", "کریمی", code._profile.Get("family"));
        profilePage(h);
        assertEquals("علی کریمی", text(mm.mostCurrent._lbluserprofilealias));
    }

    @Test
    public void choosingACityReloadsHomeForIt() throws Exception {
        h = home(null);
        // Clicking the location label opens the city list, which must offer both cities.
        h.click(mm.mostCurrent._lbllocation);
        h.waitFor(actsetcity.class);
        assertTrue(h.texts().containsAll(java.util.List.of("کرج", "قزوین")));
        h.tap("قزوین");
        h.waitForHome();
        assertEquals("قزوین", setting("userCity"));
        assertEquals("قزوین", text(mm.mostCurrent._lbllocation));
        // The reloaded home data has five ads, every shop is in the chosen city, and that city
        // sets the limited flag.
        assertEquals(5, starter._lstads.getSize());
        for (int i = 0; i < starter._lstshops.getSize(); i++)
            assertEquals("قزوین", ((model._shop) starter._lstshops.Get(i)).city);
        assertTrue("Qazvin is a limited city", starter._limited);
    }
}
