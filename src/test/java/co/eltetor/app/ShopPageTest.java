/*
 * Checks the shop page (actviewmenu) for a general shop, a doctor and an information page, along
 * with following, opening an ad, the comments screen (actcomments) and the info screen (actinfo).
 * openShop() reaches a shop from home, either straight from the VIP strip or through a category,
 * and waits until its loading panel hides. lit() and commentStars() count lit stars by text colour
 * so star ratings can be compared as numbers. Tests that stop the server do so after the screens
 * they need have loaded, so only the later request fails.
 */
package co.eltetor.app;

import static co.eltetor.app.CategoryTest.item;
import static co.eltetor.app.CategoryTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shop page (actviewmenu), its comments (actcomments) and its info (actinfo). */
@RunWith(RobolectricTestRunner.class)
public class ShopPageTest {
    /**
     * The shop shown in the home VIP strip, with id 2 in follow.json.
     */
    private static final String AFTAB = "املاک آفتاب";
    private AppHost h;

    @After
    public void stop() {
        if (h != null) h.stop();
    }

    /** From home: the VIP strip's shop, or a category's suggested shop. */
    private void openShop(String category, String shop) {
        // A null category means the shop is tapped on the home screen itself.
        if (category != null) {
            h.click(item(h, category));
            h.waitFor(actsubcat.class);
        }
        h.click(item(h, shop));
        h.waitFor(actviewmenu.class);
        // The page counts as loaded once the loading panel is hidden, waiting up to 10 seconds.
        h.waitUntil("the shop page", () -> !shown(actviewmenu.mostCurrent._pnlloading), 10000);
    }

    /** How many of a star panel's stars are lit, as code._starcount colours them. */
    private static int lit(View stars) {
        int n = 0;
        for (int i = 0; i < ((ViewGroup) stars).getChildCount(); i++)
            if (((TextView) ((ViewGroup) stars).getChildAt(i)).getCurrentTextColor() == 0xFFFFC107) n++;
        return n;
    }

    /** The lit stars of each pnlComment row under a scroll panel, top to bottom. */
    private static List<Integer> commentStars(Object scrollPanel) {
        List<Integer> out = new ArrayList<>();
        ViewGroup p = (ViewGroup) AppHost.view(scrollPanel);
        for (int i = 0; i < p.getChildCount(); i++) {
            View row = p.getChildAt(i);
            // Comment rows are recognised by shape: exactly four children, with the star panel as
            // a ViewGroup at index 2. Other rows are skipped.
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() == 4 && ((ViewGroup) row).getChildAt(2) instanceof ViewGroup)
                out.add(lit(((ViewGroup) row).getChildAt(2)));
        }
        return out;
    }

    @Test
    public void showsAGeneralShopADoctorAndAPage() throws Exception {
        h = AppHost.start();
        openShop(null, AFTAB);
        h.assertShows(AFTAB, "فروش آپارتمان", "4.5", "مشاوره رایگان", "دنبال کنید", "فروش ویلا در مهرشهر", "12,000,000,000 تومان");
        // AFTAB's 4.5 score is expected to light all 5 stars.
        assertEquals(5, lit(AppHost.view(actviewmenu.mostCurrent._pnlscore)));
        assertFalse(shown(actviewmenu.mostCurrent._pnlnoads));
        h.back();
        openShop("پزشکان", "دکتر سارا احمدی");
        h.assertShows("دندانپزشک", "جراح و دندانپزشک", "شنبه تا چهارشنبه ۱۶ الی ۲۰", "علی رضایی", "دکتر بسیار دقیق و با حوصله",
                "مریم کاظمی", "نوبت‌دهی کمی طول کشید");
        // The doctor page lists its two comments with 5 and 4 lit stars, in that order.
        assertEquals(Arrays.asList(5, 4), commentStars(actviewmenu.mostCurrent._svitem.getPanel()));
        assertFalse(shown(actviewmenu.mostCurrent._lblnocomment));
        h.back();
        h.waitFor(actsubcat.class);
        h.back();
        openShop("خدمات", "راهنمای شهر کرج");
        h.assertShows("راهنمای شهر کرج", "صفحه اطلاع‌رسانی", "معرفی مکان‌های دیدنی، رویدادها و خدمات شهر کرج برای شهروندان و مسافران");
        h.back();
        h.waitFor(actsubcat.class);
        h.back();
        // The server stops only after the earlier pages have loaded, so opening AFTAB again ends
        // on the no-network panel with the loading panel hidden.
        h.server.stop();
        h.click(item(h, AFTAB));
        h.waitFor(actviewmenu.class);
        h.waitUntil("the no-network panel", () -> shown(actviewmenu.mostCurrent._pnlnonet), 10000);
        h.assertShows("خطا در ارتباط با سرور");
        assertFalse(shown(actviewmenu.mostCurrent._pnlloading));
    }

    @Test
    public void followAndUnfollowKeepFollowJsonAndTheButton() throws Exception {
        h = AppHost.start();
        // follow.json holds the ids of followed shops as a JSON array.
        File follow = AppHost.file("follow.json");
        openShop(null, AFTAB);
        TextView btn = (TextView) AppHost.view(actviewmenu.mostCurrent._btnfollow);
        h.click(btn);
        assertEquals("دنبال شده", btn.getText().toString());
        assertEquals(0xFF000000, btn.getCurrentTextColor());
        // Following turns the button black, changes its label and writes AFTAB's id 2; spaces are
        // stripped so the file's formatting does not matter.
        assertEquals("[2]", Files.readString(follow.toPath()).replace(" ", ""));
        h.back();
        openShop(null, AFTAB);
        btn = (TextView) AppHost.view(actviewmenu.mostCurrent._btnfollow);
        // Reopening the shop reads the follow state back, so the button still shows followed.
        assertEquals("دنبال شده", btn.getText().toString());
        h.click(btn);
        assertEquals("دنبال کنید", btn.getText().toString());
        assertEquals(0xFFFFFFFF, btn.getCurrentTextColor());
        // Unfollowing turns the button white and empties the array.
        assertEquals("[]", Files.readString(follow.toPath()).replace(" ", ""));
    }

    @Test
    public void opensOneOfItsAds() throws Exception {
        h = AppHost.start();
        openShop(null, AFTAB);
        // The ad row, the title's parent, is clicked; ad ids are strings, so "110" is compared as
        // text.
        h.click(h.findText("فروش ویلا در مهرشهر").getParent());
        h.waitFor(actdetails.class);
        assertEquals("110", actdetails._ads.ID);
        h.assertShows("فروش ویلا در مهرشهر", "12,000,000,000 تومان");
    }

    @Test
    public void commentsAreShownAndANewOneIsSent() throws Exception {
        // Sending a comment needs a logged-in seed user.
        h = AppHost.start(AppHost.ali());
        openShop("لوازم الکترونیکی", "موبایل پارسه");
        h.click(h.findText("نظرات"));
        h.waitFor(actcomments.class);
        h.waitUntil("the comments", () -> h.texts().contains("قیمت‌ها کمی بالاست"), 10000);
        h.assertShows("حسین محمدی", "برخورد فروشنده عالی بود و گوشی سالم رسید", "مریم کاظمی");
        assertEquals(Arrays.asList(5, 3), commentStars(actcomments.mostCurrent._svcomments.getPanel()));
        // Opened through the comments tab, the screen only lists comments and keeps the send panel
        // hidden.
        assertFalse(shown(actcomments.mostCurrent._pnlsend));
        h.back();
        h.waitFor(actviewmenu.class);

        h.click(h.findText("ثبت نظر"));
        h.waitFor(actcomments.class);
        h.waitUntil("the send form", () -> shown(actcomments.mostCurrent._pnlsend) && !shown(actcomments.mostCurrent._pnlloading), 10000);
        // Validation checks the rating first and the text second, each with its own toast.
        h.click(h.findText("ثبت نظر"));
        assertEquals("امتیاز خود را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        ViewGroup stars = (ViewGroup) AppHost.view(actcomments.mostCurrent._pnlstar);
        // Tapping the star at index 3 lights four stars, counting from the first.
        h.click(stars.getChildAt(3));
        assertEquals(4, lit(stars));
        h.click(h.findText("ثبت نظر"));
        assertEquals("متن نظر را بنویسید", ShadowToast.getTextOfLatestToast());
        ((EditText) AppHost.view(actcomments.mostCurrent._txtcomment)).setText("خرید دوم & سوم هم عالی بود");
        h.click(h.findText("ثبت نظر"));
        // The new comment shows under the seed user's name with four stars, and the send panel
        // closes.
        h.waitUntil("the new comment", () -> h.texts().contains("علی رضایی"), 10000);
        assertEquals("نظر شما ثبت شد", ShadowToast.getTextOfLatestToast());
        h.assertShows("خرید دوم & سوم هم عالی بود");
        assertFalse(shown(actcomments.mostCurrent._pnlsend));
        assertTrue(commentStars(actcomments.mostCurrent._svcomments.getPanel()).contains(4));

        h.back();
        h.waitFor(actviewmenu.class);
        h.click(h.findText("ثبت نظر"));
        h.waitFor(actcomments.class);
        h.waitUntil("the send form", () -> !shown(actcomments.mostCurrent._pnlloading), 10000);
        // The send form has already loaded, so only the post fails; the failure toast shows and
        // the loading panel is hidden again.
        h.server.stop();
        h.click(((ViewGroup) AppHost.view(actcomments.mostCurrent._pnlstar)).getChildAt(4));
        ((EditText) AppHost.view(actcomments.mostCurrent._txtcomment)).setText("نظر دیگر");
        h.click(h.findText("ثبت نظر"));
        h.waitUntil("the failure toast", () -> "ثبت نظر انجام نشد".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(shown(actcomments.mostCurrent._pnlloading));
    }

    @Test
    public void infoScreenCallRouteWebsiteAndReport() throws Exception {
        h = AppHost.start();
        openShop(null, AFTAB);
        h.click(h.findText("اطلاعات فروشگاه"));
        h.waitFor(actinfo.class);
        h.assertShows(AFTAB, "معرفی", "مشاوره رایگان", "درباره ما", "مشاور خرید، فروش و اجاره", "آدرس", "موبایل", "09121110002",
                "تلفن", "02632501111", "ساعات کاری", "شنبه تا پنجشنبه ۹ الی ۲۰");
        // AFTAB has no website, so its info screen has no website row.
        assertFalse(h.texts().contains("وب‌سایت"));
        // Tapping the phone row starts a tel: intent for that number.
        h.click(h.findText("09121110002").getParent());
        assertEquals("tel:09121110002", h.lastOutside().getDataString());
        h.back();
        h.waitFor(actviewmenu.class);
        h.click(h.findText("⋮"));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("گزارش تخلف", menu.getMenu().getItem(0).getTitle().toString());
        // The popup listener is called directly with the first item, the way a real tap on that
        // item would call it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        h.pump(100);
        // The report goes out as a chooser that wraps a mailto: intent to code._email, whose text
        // names the shop.
        Intent mail = h.lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + code._email, mail.getDataString());
        assertEquals("اطلاعات متخلف " + AFTAB, mail.getStringExtra(Intent.EXTRA_TEXT));
        h.back();

        openShop("پزشکان", "دکتر سارا احمدی");
        h.click(h.findText("تماس"));
        assertEquals("tel:09121110004", h.lastOutside().getDataString());
        h.click(h.findText("مسیریابی"));
        // The doctor page dials her number, routes to her coordinates and opens her website.
        assertEquals("google.navigation:q=35.8335,50.995", h.lastOutside().getDataString());
        h.click(h.findText("وب‌سایت"));
        assertEquals("https://dr-ahmadi.example", h.lastOutside().getDataString());
        h.back();
        h.waitFor(actsubcat.class);
        h.click(h.findText("دکتر رضا کریمی").getParent());
        h.waitFor(actviewmenu.class);
        // A doctor without a website has the site button hidden, and the call button dials his own
        // number.
        assertFalse(shown(actviewmenu.mostCurrent._btnsite));
        h.click(h.findText("تماس"));
        assertEquals("tel:09121110005", h.lastOutside().getDataString());
    }
}
