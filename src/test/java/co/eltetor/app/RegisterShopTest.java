/*
 * Exercises the shop registration form (actregistershop) for a seed user without a shop. It checks
 * the plans taken from the home reply, picking and cropping a logo, choosing a location through
 * the map WebView's JavaScript bridge, and the pay-then-post flow. open() starts the host and
 * waits for the plan list before tapping into the form; each test then acts through AppHost taps
 * and Robolectric shadows. MyketBilling.testPaid is a static flag that decides whether the
 * purchase succeeds. Static fields keep their values between tests in the same JVM, so stop()
 * resets it.
 */
package co.eltetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.myketbilling.core.MyketBilling;

import ir.appuiux.imap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGradientDrawable;
import org.robolectric.shadows.ShadowToast;

/** Registering a shop from the profile page (actregistershop). */
@RunWith(RobolectricTestRunner.class)
public class RegisterShopTest {
    /**
     * Host of the current test; it is set by open() and stopped after each test.
     */
    private AppHost h;

    @After
    public void stop() {
        MyketBilling.testPaid = false;
        if (h != null) h.stop();
    }

    /** Seed user 4 (no shop) opens the form from the profile page. */
    private actregistershop open() throws Exception {
        h = AppHost.start(AppHost.hossein());
        h.waitFor(mm.class);
        // The form builds its plan rows from code._lstplans, so the test waits up to 20 seconds
        // for the home reply to fill it before opening the form.
        h.waitUntil("home reply", () -> code._lstplans.getSize() > 0, 20000);
        h.tap("ثبت فروشگاه");
        return h.waitFor(actregistershop.class);
    }

    /** Clicks the nearest view holding this text that answers clicks. */
    private static String toast() {
        // Text of the most recent toast; it keeps returning an older toast until a newer one is
        // shown, so each check reads the latest toast at that moment.
        return ShadowToast.getTextOfLatestToast();
    }

    private static ShadowGradientDrawable border(String planTitle, AppHost h) {
        // Each plan title's parent is its card, and the stroke width of the card's
        // GradientDrawable background shows whether that plan is selected.
        View parent = (View) h.findText(planTitle).getParent();
        return shadowOf((GradientDrawable) parent.getBackground());
    }

    @Test
    public void plansFromTheHomeReplyAndChoosingOneMarksIt() throws Exception {
        actregistershop a = open();
        // Every plan title and price label from the home reply is looked up on the form.
        for (String t : new String[] {"پلن رایگان", "رایگان", "پلن سه ماهه", "150,000 تومان", "پلن یک ساله", "450,000 تومان"})
            h.findText(t);
        // The mobile field is filled from the seed user's number.
        assertEquals("09120000004", a._txtmobile.getText());

        h.tap("پلن سه ماهه");
        // The register button's tag holds the id of the chosen plan, and it changes with each tap.
        assertEquals("plan_3m", a._btnregister.getTag());
        h.tap("پلن یک ساله");
        assertEquals("plan_12m", a._btnregister.getTag());
        // The selected card has a 3dp border and the other cards 1dp; at density 2.0 that is 6px
        // against 2px, compared with a tolerance of 1.
        assertEquals(a.getResources().getDisplayMetrics().density * 3, border("پلن یک ساله", h).getStrokeWidth(), 1);
        assertEquals(a.getResources().getDisplayMetrics().density, border("پلن سه ماهه", h).getStrokeWidth(), 1);
    }

    @Test
    public void logoFromTheGalleryIsCroppedAndShownRound() throws Exception {
        actregistershop a = open();
        h.tap("انتخاب لوگو");
        // The app hands the pick off as a chooser intent, which the test then answers itself.
        Intent pick = h.lastOutside();
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick only shows a toast and does not open the crop screen.
        assertEquals("شما عکسی انتخاب نکردید", toast());

        h.tap("انتخاب لوگو");
        pick = h.lastOutside();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 300x200 red PNG is served for the content URI through the shadow content resolver, so
        // the app decodes real image bytes.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        h.waitFor(actcrop.class);
        h.tap("تایید");
        h.waitFor(actregistershop.class);

        // The cropped file lands in the provider's shared folder under actcrop._filename; the
        // 300x200 input must come out square.
        Bitmap saved = android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(new java.io.File(starter._provider._sharedfolder, actcrop._filename)));
        assertEquals(saved.getWidth(), saved.getHeight());
        assertNotNull(actregistershop.mostCurrent._imglogo.getObject().getDrawable());
    }

    @Test
    public void locationFromTheMapPage() throws Exception {
        actregistershop a = open();
        h.tap("تعیین موقعیت فروشگاه روی نقشه");
        // Request code 1 with the result -1 (PERMISSION_DENIED) simulates the user refusing
        // location access.
        a.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {-1});
        h.pump(100);
        assertEquals("لطفاً دسترسی موقعیت را تائید کنید", toast());
        // After a denial the map panel stays hidden.
        assertFalse(a._pnlmap.getVisible());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        // With the permission granted and the network provider enabled, the second tap opens the
        // map panel.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        h.tap("تعیین موقعیت فروشگاه روی نقشه");
        WebView map = a._imap.getObject();
        assertTrue(a._pnlmap.getVisible());
        assertEquals("file:///android_asset/map.html", shadowOf(map).getLastLoadedUrl());
        // The page talks to the app through the JavaScript interface named "B4A"; the test calls
        // its methods the way the page would.
        imap.Bridge page = (imap.Bridge) shadowOf(map).getJavascriptInterface("B4A");
        page.GetReady("");
        h.pump(100);
        // Before any fix arrives the map is centred on the app's default coordinates.
        assertEquals("setView(35.8327,50.9915)", shadowOf(map).getLastEvaluatedJavascript());
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(35.81);
        fix.setLongitude(50.97);
        shadowOf(lm).simulateLocation(fix);
        h.pump(100);
        // A simulated network fix re-centres the map on the fix.
        assertEquals("setView(35.81,50.97)", shadowOf(map).getLastEvaluatedJavascript());

        h.tap("تائید موقعیت");
        // Confirming before a point is clicked on the map only shows a toast and keeps the panel
        // open.
        assertEquals("موقعیت دقیق بروی نقشه کلیک شود", toast());
        page.SetMapData("35.8123", "50.9876");
        h.pump(100);
        h.tap("تائید موقعیت");
        assertFalse(a._pnlmap.getVisible());
        // The picked point is stored on the map button's tag as "lat,lng", taken from the strings
        // SetMapData received.
        assertEquals("35.8123,50.9876", a._btnsetmap.getTag());
    }

    /**
     * Fills every EditText in _pnlitem except the mobile field and the one whose tag equals
     * leaveEmpty, writing "فروشگاه " plus the tag; for example the tag alias gives "فروشگاه
     * alias", which the posting test later expects back from the server.
     */
    private void fillForm(actregistershop a, String leaveEmpty) {
        for (Object o : ((anywheresoftware.b4a.objects.collections.List) a._pnlitem.GetAllViewsRecursive()).getObject())
            if (o instanceof EditText && !o.equals(a._txtmobile.getObject()) && !leaveEmpty.equals(((View) o).getTag()))
                ((EditText) o).setText("فروشگاه " + ((View) o).getTag());
    }

    @Test
    public void registerPaysThroughMyketThenPostsTheShop() throws Exception {
        actregistershop a = open();
        h.tap("پلن سه ماهه");
        fillForm(a, "region");
        h.tap("ثبت فروشگاه و پرداخت");
        // With region left empty the form stops at validation, before any payment.
        assertEquals("منطقه یا محله را وارد کنید", toast());

        fillForm(a, "");
        // The location is set straight on the tag, skipping the map.
        a._btnsetmap.setTag("35.8123,50.9876");
        h.tap("ثبت فروشگاه و پرداخت");
        // With testPaid false the purchase fails; the toast shows and the form stays the current
        // activity.
        assertEquals("متاسفانه خرید شما انجام نشد", toast());
        assertSame(a, h.current());

        MyketBilling.testPaid = true;
        h.tap("ثبت فروشگاه و پرداخت");
        h.waitFor(mm.class);
        assertEquals("بعد از بررسی اطلاعات شما منتشر خواهد شد", toast());
        h.waitUntil("the new shop in the home reply", () -> "فروشگاه alias".equals(starter._myshop.Get("alias")), 20000);
        // The posted shop comes back with st -5, which the home screen shows as under review, and
        // paid 150000, the price of plan_3m.
        assertEquals("-5", starter._myshop.Get("st"));
        assertEquals("150000", starter._myshop.Get("paid"));
        assertEquals("35.8123,50.9876", starter._myshop.Get("location"));
        assertEquals("در دست بررسی است", mm.mostCurrent._lblmyshopsubtitle.getText());
    }

    @Test
    public void registerWithNoServerKeepsTheForm() throws Exception {
        actregistershop a = open();
        fillForm(a, "");
        MyketBilling.testPaid = true;
        // Payment succeeds but the server is down, so the post fails; the form stays and its
        // loading panel is hidden again.
        h.server.stop();
        h.tap("ثبت فروشگاه و پرداخت");
        h.waitUntil("the failed reply", () -> "اتصال به اینترنت برقرار نشد".equals(toast()), 20000);
        assertSame(a, h.current());
        assertFalse(a._pnlloading.getVisible());
    }
}
