/*
 * Robolectric tests of actmyshop. open() starts signed in, waits for the shop card's name label on
 * the profile page to fill, can stop the server before clicking, and then clicks the shop button.
 * shop() waits for the screen and for its loading panel to hide; it is called again after each
 * return from another screen so the test holds the current activity. Ad options live in a bottom
 * sheet held by a._dialog, and tapInSheet searches only inside that sheet's panel. Each test ends
 * with the @After method stopping h.
 */
package co.eltetor.app;

import static co.eltetor.app.AppHost.editSeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My shop (actmyshop) and its per-ad bottom sheet (lib bottomsheetdialog). */
@RunWith(RobolectricTestRunner.class)
public class MyShopTest {
    private AppHost h;

    @After
    public void stop() {
        if (h != null) h.stop();
    }

    /** Seed user 1 owns shop 1 ("موبایل پارسه", active); opens it from the profile page's card. */
    private actmyshop open(boolean serverUp) throws Exception {
        h = AppHost.start(AppHost.ali());
        h.waitFor(mm.class);
        // The shop button is only clicked after the card has its name, which shows the user's shop
        // data has arrived.
        h.waitUntil("my-shop card", () -> mm.mostCurrent._lblmyshopname.getText().length() > 0, 20000);
        // Stopping here, before the click, makes the shop's page request fail, the case tested by
        // failedReplyShowsTheNoNetworkPanel.
        if (!serverUp) h.server.stop();
        h.click(mm.mostCurrent._btnmyshop);
        return shop();
    }

    /** Waits for my shop's screen and its page info. */
    private actmyshop shop() {
        // The page is checked only after the loading panel hides, so its texts are filled in by
        // then.
        actmyshop a = h.waitFor(actmyshop.class);
        h.waitUntil("page info", () -> !a._pnlloading.getVisible(), 20000);
        return a;
    }

    /** Clicks a text in the open bottom sheet. */
    private void tapInSheet(actmyshop a, String text) {
        // Searching inside the sheet's own view means texts such as the confirm answers are found
        // in the sheet and not elsewhere on the page.
        h.click(AppHost.find(a._dialog._navigation.getPanel().getObject(), text));
    }

    @Test
    public void dashboardAndTabs() throws Exception {
        actmyshop a = open(true);
        // Dashboard figures and ad rows with their statuses, each of which must be on screen.
        for (String t : new String[] {"موبایل پارسه", "موبایل و تبلت", "فعال تا 120 روز دیگر", "4.2", "493 بار", "3 آگهی",
                "شارژر فست ۲۵ وات", "در انتظار تائید", "آیفون ۱۳ نو پلمپ", "منتشر شده"})
            h.findText(t);
        // The score row holds one TextView per star; with the 4.2 score, child index 3 must have
        // color 0xFFFFC107 and child index 4 color 0xFFDDDDDD, so the color changes after the
        // fourth child.
        ViewGroup stars = a._pnlscore.getObject();
        assertEquals(0xFFFFC107, ((TextView) stars.getChildAt(3)).getCurrentTextColor());
        assertEquals(0xFFDDDDDD, ((TextView) stars.getChildAt(4)).getCurrentTextColor());

        // Each tab replaces the listed content: comments, then customer messages, then ads.
        h.tap("نظرات");
        h.findText("برخورد فروشنده عالی بود و گوشی سالم رسید");
        h.findText("قیمت‌ها کمی بالاست");
        h.tap("پیام‌های مشتریان");
        h.findText("برای شما تخفیف می‌دهیم");
        // The add-ad button is hidden on the messages tab and shown again on the ads tab.
        assertFalse(a._btnaddnewads.getVisible());
        h.tap("آگهی‌ها");
        h.findText("هندزفری بلوتوث");
        assertTrue(a._btnaddnewads.getVisible());
    }

    @Test
    public void aShopWithNoRatingsYetScoresZero() throws Exception {
        // Both star and stars are set to "0" in the seed before startup, the case of a shop with
        // no ratings.
        editSeed(seed -> { seed.getJSONArray("shops").getJSONObject(0).put("star", "0").put("stars", "0"); });
        actmyshop a = open(true);
        // The score label must read "0.0", and the shop data handed to actinfo must hold a Star of
        // 0, compared with a zero delta.
        assertEquals("0.0", a._lblstars.getText());
        h.tap("اطلاعات فروشگاه");
        h.waitFor(actinfo.class);
        assertEquals(0f, actviewmenu._shop.Star, 0f);
    }

    @Test
    public void adSheetViewsEditsAndDeletes() throws Exception {
        actmyshop a = open(true);
        h.tap("شارژر فست ۲۵ وات");
        // Tapping an ad row opens the sheet, and choosing an option closes it before the next
        // screen opens.
        assertTrue(a._dialog._isshowing());
        tapInSheet(a, "مشاهده آگهی");
        assertFalse(a._dialog._isshowing());
        h.waitFor(actdetails.class);
        h.findText("اصلی با گارانتی");
        h.back();
        // Returning makes the test reacquire the screen through shop(), which also waits for
        // loading to end.
        a = shop();

        h.tap("شارژر فست ۲۵ وات");
        tapInSheet(a, "ویرایش آگهی");
        h.waitFor(actaddnewads.class);
        h.findText("ویرایش اطلاعات آگهی");
        // The edit form is filled from the ad, shown by its price appearing as plain digits.
        h.findText("850000");
        h.back();
        a = shop();

        h.tap("شارژر فست ۲۵ وات");
        tapInSheet(a, "حذف آگهی");
        // Delete swaps the sheet's content for a confirmation message in a._lblpm.
        assertEquals("آیا با اطمینان آگهی خود را حذف می‌کنید ؟", a._lblpm.getText());
        // Answering no closes the sheet and the ad stays listed.
        tapInSheet(a, "خیر");
        assertFalse(a._dialog._isshowing());
        h.findText("شارژر فست ۲۵ وات");
        h.tap("شارژر فست ۲۵ وات");
        tapInSheet(a, "حذف آگهی");
        tapInSheet(a, "بله");
        // After yes, the ad count drops from 3 to 2 and the row is gone.
        h.waitUntil("list without the ad", () -> h.texts().contains("2 آگهی"), 20000);
        assertFalse(h.texts().contains("شارژر فست ۲۵ وات"));

        // Failure path: the delete request for another ad cannot reach the server.
        h.server.stop();
        h.tap("آیفون ۱۳ نو پلمپ");
        tapInSheet(a, "حذف آگهی");
        tapInSheet(a, "بله");
        h.waitUntil("failure toast", () -> "اتصال به مرکز ممکن نیست".equals(ShadowToast.getTextOfLatestToast()), 20000);
        // After the failure toast the loading panel must be hidden again.
        assertFalse(a._pnlloading.getVisible());
    }

    @Test
    public void addAdCommentsInfoAndBack() throws Exception {
        open(true);
        h.tap("نظرات کاربران");
        h.waitFor(actcomments.class);
        h.waitUntil("the shop's comments", () -> h.texts().contains("قیمت‌ها کمی بالاست"), 20000);
        h.back();
        h.waitFor(actmyshop.class);
        h.tap("اطلاعات فروشگاه");
        h.waitFor(actinfo.class);
        h.findText("فروش انواع گوشی و لوازم جانبی با گارانتی معتبر");
        h.back();
        h.waitFor(actmyshop.class);
        h.tap("افزودن آگهی فروشگاه");
        h.waitFor(actaddnewads.class);
        // Adding from the shop sets the static _fromshop flag and a _subcatid of 5, and the form
        // opens directly at the ad fields without the category steps.
        assertTrue(actaddnewads._fromshop);
        assertEquals(5, actaddnewads._subcatid);
        h.findText("عنوان آگهی");
        h.back();
        h.waitFor(actmyshop.class);
        h.back();
        h.waitFor(mm.class);
    }

    @Test
    public void failedReplyShowsTheNoNetworkPanel() throws Exception {
        actmyshop a = open(false);
        // When the page request fails, the no-network panel and the error text are shown instead
        // of the dashboard.
        assertTrue(a._pnlnonet.getVisible());
        h.findText("خطا در ارتباط با سرور");
    }
}
