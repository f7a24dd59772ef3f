package co.eltetor.app;

import android.view.View;
import android.widget.ImageView;

import com.myketbilling.core.MyketBilling;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static co.eltetor.app.AdDetailsTest.ask;
import static co.eltetor.app.AdDetailsTest.clickable;
import static co.eltetor.app.AdDetailsTest.find;
import static co.eltetor.app.AdDetailsTest.home;
import static co.eltetor.app.AdDetailsTest.first;
import static org.junit.Assert.*;

/** My ads (M1–M4). */
@RunWith(RobolectricTestRunner.class)
public class MyAdsTest {
    private AppHost h;
    private actmyads m;

    @After
    public void stop() {
        MyketBilling.testPaid = false;
        if (h != null) h.stop();
    }

    private void openMyAds(String id, String mobile, String alias, String family) throws Exception {
        h = AppHost.start(AppHost.user(id, mobile, alias, family));
        home(h);
        h.click(mm.mostCurrent._btnmyads);
        m = h.waitFor(actmyads.class);
    }

    /** Opens the sheet of the ad with this title and clicks one of its options. */
    private void sheet(String title, String option) {
        h.click(clickable(h.findText(title)));
        h.click(clickable(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option)));
    }

    private JSONObject myAd(String id) throws Exception {
        JSONArray ads = ask(h, "OS=GetMainMenuInformation&Action=MainMenu&userID=1&city=کرج").getJSONArray("MyAds");
        for (int i = 0; i < ads.length(); i++) if (ads.getJSONObject(i).getString("Num").equals(id)) return ads.getJSONObject(i);
        return null;
    }

    @Test
    public void listsMyAdsWithStatusPriceAndImageOrTheEmptyPanel() throws Exception {
        openMyAds("1", "09120000001", "علی", "رضایی");
        assertTrue(h.texts().containsAll(List.of("گوشی سامسونگ A54", "در انتظار تائید", "پژو ۲۰۶ مدل ۹۸", "منتشر شده",
                "لپ‌تاپ ایسوس", "پرداخت نشده", "میز ناهارخوری ۶ نفره", "نیازمند ویرایش", "650,000,000 تومان")));
        assertFalse(m._pnlnoitem.getVisible());
        View row = clickable(h.findText("پژو ۲۰۶ مدل ۹۸"));
        h.waitUntil("image", () -> first(row, ImageView.class).getDrawable() != null, 5000);
        h.stop();

        openMyAds("9", "09120000009", "پشتیبانی", "شهر");
        assertTrue(m._pnlnoitem.getVisible());
        assertTrue(h.texts().contains("هنوز آگهی\u200cای ثبت نکرده\u200cاید"));
    }

    @Test
    public void sheetViewsEditsAndDeletesAfterConfirming() throws Exception {
        openMyAds("1", "09120000001", "علی", "رضایی");
        sheet("پژو ۲۰۶ مدل ۹۸", "مشاهده آگهی");
        actdetails d = h.waitFor(actdetails.class);
        assertEquals("پژو ۲۰۶ مدل ۹۸", d._lbladstitle.getText());
        h.back();
        h.waitFor(actmyads.class);

        sheet("میز ناهارخوری ۶ نفره", "ویرایش آگهی");
        actaddnewads a = h.waitFor(actaddnewads.class);
        assertTrue(actaddnewads._edit);
        assertEquals("میز ناهارخوری ۶ نفره", a._txtesm.getText());
        h.waitUntil("photos", () -> !a._pnlloading.getVisible(), 10000);
        h.back();
        home(h);
        h.click(mm.mostCurrent._btnmyads);
        m = h.waitFor(actmyads.class);

        sheet("میز ناهارخوری ۶ نفره", "حذف آگهی");
        assertEquals("حذف آگهی", m._lbltitle.getText());
        h.click(clickable(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "خیر")));
        assertNotNull(myAd("106"));
        sheet("میز ناهارخوری ۶ نفره", "حذف آگهی");
        h.click(clickable(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "بله")));
        h.waitUntil("list redrawn", () -> !h.texts().contains("میز ناهارخوری ۶ نفره"), 5000);
        assertTrue(h.texts().contains("پژو ۲۰۶ مدل ۹۸"));
        assertNull(myAd("106"));
        assertEquals(4, starter._lstmyads.getSize());
    }

    @Test
    public void promotesOnlyAPublishedAdAndOnlyWhenPaid() throws Exception {
        openMyAds("1", "09120000001", "علی", "رضایی");
        sheet("گوشی سامسونگ A54", "فوری کردن آگهی");
        assertEquals("آگهی منتشر شده نیست", ShadowToast.getTextOfLatestToast());
        sheet("پژو ۲۰۶ مدل ۹۸", "فوری کردن آگهی");
        h.waitUntil("purchase failed", () -> "متاسفانه خرید شما انجام نشد".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("0", myAd("103").getString("fori"));

        MyketBilling.testPaid = true;
        sheet("پژو ۲۰۶ مدل ۹۸", "فوری کردن آگهی");
        h.waitUntil("promoted", () -> ShadowToast.showedToast("با موفقیت انجام شد"), 5000);
        assertEquals("1", myAd("103").getString("fori"));
        assertTrue(mm._blnrefresh);
    }

    @Test
    public void addsANewAd() throws Exception {
        openMyAds("1", "09120000001", "علی", "رضایی");
        h.click(clickable(h.findText("ثبت آگهی جدید")));
        actaddnewads a = h.waitFor(actaddnewads.class);
        assertFalse(actaddnewads._edit);
        assertEquals("انتخاب دسته", a._lbltitle.getText());
        assertTrue(h.texts().contains("وسایل نقلیه"));
    }
}
