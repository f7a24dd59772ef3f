package co.eltetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S1–S3 (actmyshop) and its per-ad bottom sheet (B1, lib bottomsheetdialog). */
@RunWith(RobolectricTestRunner.class)
public class MyShopTest {
    private AppHost h;

    @After
    public void stop() {
        if (h != null) h.stop();
    }

    /** Seed user 1 owns shop 1 ("موبایل پارسه", active); opens it from the profile page's card. */
    private actmyshop open(boolean serverUp) throws Exception {
        h = AppHost.start(AppHost.user("1", "09120000001", "علی", "رضایی"));
        h.waitFor(mm.class);
        h.waitUntil("my-shop card", () -> mm.mostCurrent._lblmyshopname.getText().length() > 0, 20000);
        if (!serverUp) h.server.stop();
        h.click(mm.mostCurrent._btnmyshop);
        actmyshop a = h.waitFor(actmyshop.class);
        h.waitUntil("page info", () -> !a._pnlloading.getVisible(), 20000);
        return a;
    }

    private void tap(String text) {
        View v = h.findText(text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        h.click(v);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Clicks a text in the open bottom sheet. */
    private void tapInSheet(actmyshop a, String text) {
        h.click(find(a._dialog._navigation.getPanel().getObject(), text));
    }

    @Test
    public void dashboardAndTabs() throws Exception {
        actmyshop a = open(true);
        for (String t : new String[] {"موبایل پارسه", "موبایل و تبلت", "فعال تا 120 روز دیگر", "4.2", "493 بار", "3 آگهی",
                "شارژر فست ۲۵ وات", "در انتظار تائید", "آیفون ۱۳ نو پلمپ", "منتشر شده"})
            h.findText(t);
        ViewGroup stars = a._pnlscore.getObject();
        assertEquals(0xFFFFC107, ((TextView) stars.getChildAt(3)).getCurrentTextColor());
        assertEquals(0xFFDDDDDD, ((TextView) stars.getChildAt(4)).getCurrentTextColor());

        tap("نظرات");
        h.findText("برخورد فروشنده عالی بود و گوشی سالم رسید");
        h.findText("قیمت‌ها کمی بالاست");
        tap("پیام‌های مشتریان");
        h.findText("برای شما تخفیف می‌دهیم");
        assertFalse(a._btnaddnewads.getVisible());
        tap("آگهی‌ها");
        h.findText("هندزفری بلوتوث");
        assertTrue(a._btnaddnewads.getVisible());
    }

    @Test
    public void adSheetViewsEditsAndDeletes() throws Exception {
        actmyshop a = open(true);
        tap("شارژر فست ۲۵ وات");
        assertTrue(a._dialog._isshowing());
        tapInSheet(a, "مشاهده آگهی");
        assertFalse(a._dialog._isshowing());
        h.waitFor(actdetails.class);
        h.findText("اصلی با گارانتی");
        h.back();
        a = h.waitFor(actmyshop.class);
        actmyshop shop = a;
        h.waitUntil("page info", () -> !shop._pnlloading.getVisible(), 20000);

        tap("شارژر فست ۲۵ وات");
        tapInSheet(a, "ویرایش آگهی");
        h.waitFor(actaddnewads.class);
        h.findText("ویرایش اطلاعات آگهی");
        h.findText("850000");
        h.back();
        a = h.waitFor(actmyshop.class);
        actmyshop shop2 = a;
        h.waitUntil("page info", () -> !shop2._pnlloading.getVisible(), 20000);

        tap("شارژر فست ۲۵ وات");
        tapInSheet(a, "حذف آگهی");
        assertEquals("آیا با اطمینان آگهی خود را حذف می‌کنید ؟", a._lblpm.getText());
        tapInSheet(a, "خیر");
        assertFalse(a._dialog._isshowing());
        h.findText("شارژر فست ۲۵ وات");
        tap("شارژر فست ۲۵ وات");
        tapInSheet(a, "حذف آگهی");
        tapInSheet(a, "بله");
        h.waitUntil("list without the ad", () -> h.texts().contains("2 آگهی"), 20000);
        assertFalse(h.texts().contains("شارژر فست ۲۵ وات"));
    }

    @Test
    public void addAdCommentsInfoAndBack() throws Exception {
        open(true);
        tap("نظرات کاربران");
        h.waitFor(actcomments.class);
        h.waitUntil("the shop's comments", () -> h.texts().contains("قیمت‌ها کمی بالاست"), 20000);
        h.back();
        h.waitFor(actmyshop.class);
        tap("اطلاعات فروشگاه");
        h.waitFor(actinfo.class);
        h.findText("فروش انواع گوشی و لوازم جانبی با گارانتی معتبر");
        h.back();
        h.waitFor(actmyshop.class);
        tap("افزودن آگهی فروشگاه");
        h.waitFor(actaddnewads.class);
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
        assertTrue(a._pnlnonet.getVisible());
        h.findText("خطا در ارتباط با سرور");
    }
}
