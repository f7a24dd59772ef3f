/*
 * Robolectric tests of the actmyads screen, each opened through openMyAds, which starts the home
 * flow for a given user map, clicks the my-ads button and keeps the screen in m. The sheet helper
 * taps an ad's title and then one option, the path used for viewing, deleting and promoting. myAd
 * reads the server's home data for user "1" by Num to check what a step changed there, and returns
 * null once the ad is gone. MyketBilling.testPaid is a static flag the tests set to make purchases
 * succeed, so the @After method resets it to false before stopping h, and later tests do not start
 * in a paid state.
 */
package co.eltetor.app;

import android.view.View;
import android.widget.ImageView;

import com.myketbilling.core.MyketBilling;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static co.eltetor.app.AppHost.*;
import static org.junit.Assert.*;

/** My ads (actmyads). */
@RunWith(RobolectricTestRunner.class)
public class MyAdsTest {
    private AppHost h;
    private actmyads m;

    @After
    public void stop() {
        MyketBilling.testPaid = false;
        if (h != null) h.stop();
    }

    /**
     * Reassigns h and m on each call, so a test that opens the screen twice must stop the first
     * host itself.
     */
    private void openMyAds(Map<String, String> user) throws Exception {
        h = home(user);
        h.click(mm.mostCurrent._btnmyads);
        m = h.waitFor(actmyads.class);
    }

    /** Opens the sheet of the ad with this title and clicks one of its options. */
    private void sheet(String title, String option) {
        h.tap(title);
        h.tap(option);
    }

    private JSONObject myAd(String id) throws Exception {
        return h.homeItem("1", "MyAds", "Num", id);
    }

    @Test
    public void listsMyAdsWithStatusPriceAndImageOrTheEmptyPanel() throws Exception {
        openMyAds(ali());
        // Each listed ad shows its status text; the check covers four statuses and one price
        // formatted with thousands separators.
        assertTrue(h.texts().containsAll(List.of("گوشی سامسونگ A54", "در انتظار تائید", "پژو ۲۰۶ مدل ۹۸", "منتشر شده",
                "لپ‌تاپ ایسوس", "پرداخت نشده", "میز ناهارخوری ۶ نفره", "نیازمند ویرایش", "650,000,000 تومان")));
        assertFalse(m._pnlnoitem.getVisible());
        View row = clickable(h.findText("پژو ۲۰۶ مدل ۹۸"));
        // The row image loads after the text, so the test waits up to 5000 for its drawable
        // instead of checking at once.
        h.waitUntil("image", () -> first(row, ImageView.class).getDrawable() != null, 5000);
        // Stops the first host before openMyAds replaces h, because the @After method only stops
        // the last one.
        h.stop();

        // A user whose id owns no ads in the seed, so the screen must show its empty panel.
        openMyAds(user("9", "09120000009", "پشتیبانی", "شهر"));
        assertTrue(m._pnlnoitem.getVisible());
        assertTrue(h.texts().contains("هنوز آگهی\u200cای ثبت نکرده\u200cاید"));
    }

    /** The sheet's edit is PostAdTest's edit test, which opens it from here. */
    @Test
    public void sheetViewsAndDeletesAfterConfirming() throws Exception {
        openMyAds(ali());
        sheet("پژو ۲۰۶ مدل ۹۸", "مشاهده آگهی");
        actdetails d = h.waitFor(actdetails.class);
        assertEquals("پژو ۲۰۶ مدل ۹۸", d._lbladstitle.getText());
        h.back();
        h.waitFor(actmyads.class);

        // Deleting asks for confirmation first, and the sheet's title label changes to the delete
        // title.
        sheet("میز ناهارخوری ۶ نفره", "حذف آگهی");
        assertEquals("حذف آگهی", m._lbltitle.getText());
        // Answering no must leave ad 106 on the server.
        h.tap("خیر");
        assertNotNull(myAd("106"));
        sheet("میز ناهارخوری ۶ نفره", "حذف آگهی");
        // Answering yes redraws the list without the ad, keeps the other ads, and removes it from
        // the server.
        h.tap("بله");
        h.waitUntil("list redrawn", () -> !h.texts().contains("میز ناهارخوری ۶ نفره"), 5000);
        assertTrue(h.texts().contains("پژو ۲۰۶ مدل ۹۸"));
        assertNull(myAd("106"));
        // The shared starter._lstmyads list shrinks as well and holds 4 ads after the deletion.
        assertEquals(4, starter._lstmyads.getSize());

        // Failure path: the delete request cannot reach the server.
        h.server.stop();
        sheet("پژو ۲۰۶ مدل ۹۸", "حذف آگهی");
        h.tap("بله");
        h.waitUntil("failure toast", () -> "اتصال به مرکز ممکن نیست".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After the failure toast the loading panel must be hidden again, or the screen would stay
        // blocked.
        assertFalse(m._pnlloading.getVisible());
    }

    @Test
    public void promotesOnlyAPublishedAdAndOnlyWhenPaid() throws Exception {
        openMyAds(ali());
        // An ad that is not published is refused with a toast before any purchase is tried.
        sheet("گوشی سامسونگ A54", "فوری کردن آگهی");
        assertEquals("آگهی منتشر شده نیست", ShadowToast.getTextOfLatestToast());
        // A published ad goes to a purchase; with testPaid false the purchase fails and fori stays
        // "0" on the server.
        sheet("پژو ۲۰۶ مدل ۹۸", "فوری کردن آگهی");
        h.waitUntil("purchase failed", () -> "متاسفانه خرید شما انجام نشد".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("0", myAd("103").getString("fori"));

        // With testPaid true the same steps succeed, fori becomes "1", and mm._blnrefresh is set.
        MyketBilling.testPaid = true;
        sheet("پژو ۲۰۶ مدل ۹۸", "فوری کردن آگهی");
        h.waitUntil("promoted", () -> ShadowToast.showedToast("با موفقیت انجام شد"), 5000);
        assertEquals("1", myAd("103").getString("fori"));
        assertTrue(mm._blnrefresh);
    }

    @Test
    public void addsANewAd() throws Exception {
        openMyAds(ali());
        h.tap("ثبت آگهی جدید");
        actaddnewads a = h.waitFor(actaddnewads.class);
        // A new ad opens with the static _edit flag false and starts at the category list.
        assertFalse(actaddnewads._edit);
        assertEquals("انتخاب دسته", a._lbltitle.getText());
        assertTrue(h.texts().contains("وسایل نقلیه"));
    }
}
