/*
 * Robolectric tests of posting and editing an ad in actaddnewads, of the actcrop screen and of the
 * chooser class. Most tests start as user "4" through startAs4, optionally overriding userCity;
 * openForm then picks a category and subcategory to reach the fields, and fill sets title, price
 * and description directly on the text fields. Photos come in through outside intents whose
 * results are fed back with shadowOf(...).receiveResult, using JPEGs that jpeg() writes into the
 * cache or the provider's shared folder, and they pass through actcrop before the form shows them.
 * myAd reads the server's copy of an ad back by title, and MyketBilling.testPaid switches
 * purchases to success, reset in @After.
 */
package co.eltetor.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.myketbilling.core.MyketBilling;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static co.eltetor.app.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Posting and editing an ad, the crop screen and the chooser class. */
@RunWith(RobolectricTestRunner.class)
public class PostAdTest {
    private AppHost h;
    private actaddnewads a;

    @After
    public void stop() {
        MyketBilling.testPaid = false;
        if (h != null) h.stop();
    }

    private void startAs4(String city) throws Exception {
        Map<String, String> s = hossein();
        // A non-null city overrides userCity before startup; null keeps the seed's city.
        if (city != null) s.put("userCity", city);
        h = home(s);
    }

    private void openForm() {
        h.click(mm.mostCurrent._btnaddnewad);
        a = h.waitFor(actaddnewads.class);
        // This category and subcategory give _catid 2 and _subcatid 4, as
        // categoriesThenSubcategoriesAndBackStepsBack checks.
        h.tap("وسایل نقلیه");
        h.tap("موتورسیکلت");
    }

    private void fill(String title) {
        // Text is set directly on the fields, with a price of 5000000, so no typing is simulated.
        a._txtesm.setText(title);
        a._txtprice.setText("5000000");
        a._txtdes.setText("سالم و کم\u200cکار");
    }

    private void choose(String option) {
        h.click(a._pnlselectimage);
        h.tap(option);
    }

    /** A 400x300 JPEG file, as a gallery hands one back. */
    static File jpeg(File f) throws Exception {
        // A 400x300 image, not square, so a square result later shows the crop step changed it.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        // try-with-resources closes the stream, so the file is complete before the app reads it.
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, o); }
        return f;
    }

    /** Gallery → the crop screen, the picked file shown. */
    private actcrop toCrop() throws Exception {
        choose("گالری تصاویر");
        // The picked file lives in the app's cache dir, and its file Uri is returned as the
        // gallery's result data.
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        // The result goes back to the form with the intent it started, read from h.lastOutside(),
        // and RESULT_OK.
        shadowOf(a).receiveResult(h.lastOutside(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return h.waitFor(actcrop.class);
    }

    /** Gallery → crop screen → confirm → back on the form. */
    private void pickFromGallery() throws Exception {
        toCrop();
        // Confirming the crop returns to the form with the cropped photo set.
        h.click(h.findText("تایید"));
        h.waitFor(actaddnewads.class);
    }

    private JSONObject myAd(String title) throws Exception {
        // Looks the ad up by title for user "4" and gives null when the server has none, as the
        // validation test expects.
        return h.homeItem("4", "MyAds", "title", title);
    }

    @Test
    public void categoriesThenSubcategoriesAndBackStepsBack() throws Exception {
        startAs4(null);
        h.click(mm.mostCurrent._btnaddnewad);
        a = h.waitFor(actaddnewads.class);
        assertTrue(h.texts().containsAll(java.util.List.of("انتخاب دسته", "املاک", "آموزش", "کسب\u200cوکار دارید؟ فروشگاه خود را ثبت کنید")));
        h.tap("وسایل نقلیه");
        assertTrue(h.texts().containsAll(java.util.List.of("وسایل نقلیه", "خودرو", "موتورسیکلت")));
        assertFalse(h.texts().contains("املاک"));
        h.tap("موتورسیکلت");
        // The subcategory step opens the fields and the register button and records both ids in
        // static fields.
        assertTrue(a._pnlitem.getVisible() && a._btnregister.getVisible());
        assertEquals(2, actaddnewads._catid);
        assertEquals(4, actaddnewads._subcatid);
        // Each back steps one level: fields to subcategories, subcategories to categories,
        // categories out of the screen.
        h.back();
        assertTrue(h.texts().contains("خودرو"));
        assertFalse(a._pnlitem.getVisible());
        h.back();
        assertTrue(h.texts().contains("انتخاب دسته"));
        h.back();
        h.waitFor(mm.class);
    }

    @Test
    public void formTakesCroppedPhotosFromGalleryAndCameraAndRefusesEmptyOrQuotedFields() throws Exception {
        startAs4(null);
        openForm();
        // Validation runs in order: empty title first, then further checks.
        h.click(a._btnregister);
        assertEquals("عنوان آگهی را وارد کنید", ShadowToast.getTextOfLatestToast());
        // A title with single quotes is refused with the same message as an empty title.
        fill("دوچرخه 'نو'");
        h.click(a._btnregister);
        assertEquals("عنوان آگهی را وارد کنید", ShadowToast.getTextOfLatestToast());
        fill("دوچرخه");
        // Emptying only the description gives its own message.
        a._txtdes.setText("");
        h.click(a._btnregister);
        assertEquals("توضیحات آگهی را وارد کنید", ShadowToast.getTextOfLatestToast());
        // No refused form shows loading or reaches the server, so no ad with this title exists
        // there.
        assertFalse(a._pnlloading.getVisible());
        assertNull(myAd("دوچرخه"));

        pickFromGallery();
        // The cropped file is stored under the name held in _strimage1 in the provider's shared
        // folder; its equal width and height show the 400x300 input was cropped square.
        Bitmap cropped = BitmapFactory.decodeStream(new java.io.FileInputStream(new File(starter._provider._sharedfolder, actaddnewads._strimage1)));
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(a._imgmain.getVisible() && a._icondelete1.getVisible());

        // The camera path uses an IMAGE_CAPTURE intent whose output extra names the file the
        // camera must write.
        choose("دوربین");
        Intent camera = h.lastOutside();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The test writes the JPEG itself at that file's last path segment in the shared folder,
        // playing the camera.
        String shot = ((Uri) camera.getParcelableExtra("output")).getLastPathSegment();
        jpeg(new File(starter._provider._sharedfolder, shot));
        // The result data is null because the photo is already in the output file, not in the
        // intent.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        h.waitFor(actcrop.class);
        h.click(h.findText("تایید"));
        h.waitFor(actaddnewads.class);
        // The second photo takes slot 2, named by the camera's output file, and is shown in _img1,
        // while slot 1 is shown in _imgmain.
        assertEquals(shot, actaddnewads._strimage2);
        assertTrue(a._img1.getVisible());

        // Deleting slot 1 clears _strimage1 to an empty string and hides _imgmain.
        h.click(a._icondelete1);
        assertEquals("", actaddnewads._strimage1);
        assertFalse(a._imgmain.getVisible());
    }

    @Test
    public void cropCanBeCancelled() throws Exception {
        startAs4(null);
        openForm();
        actcrop c = toCrop();
        // The crop screen shows the picked image before any choice is made.
        assertNotNull(c._imgmain.getObject().getDrawable());
        h.click(h.findText("انصراف"));
        h.waitFor(actaddnewads.class);
        // The pause lets the return from the crop screen be handled before the slot is checked;
        // cancelling must leave slot 1 empty and hidden.
        h.pump(300);
        assertEquals("", actaddnewads._strimage1);
        assertFalse(a._imgmain.getVisible());
    }

    @Test
    public void submitsTheNewAdWithItsPhotoAndAFailedUploadSaysSo() throws Exception {
        startAs4(null);
        openForm();
        pickFromGallery();
        fill("دوچرخه کوهستان");
        h.click(a._btnregister);
        // A successful post shows the result panel and its success text.
        h.waitUntil("result panel", () -> a._pnlresult.getVisible(), 5000);
        assertTrue(h.texts().contains("آگهی شما با موفقیت ثبت شد"));
        JSONObject ad = myAd("دوچرخه کوهستان");
        assertEquals("1", ad.getString("st"));
        // The server copy has st "1", the subcategory 4 chosen in openForm, an image1 path
        // starting with "ads" and an empty image2, since only one photo was picked.
        assertEquals("4", ad.getString("shopSubCatID"));
        assertTrue(ad.getString("image1").startsWith("ads"));
        assertEquals("", ad.getString("image2"));

        h.click(h.findText("بازگشت به صفحه اصلی"));
        h.waitForHome();
        openForm();
        fill("دوچرخه دوم");
        // Stopped after the form is filled, so only the submit request fails, with a toast and no
        // result panel.
        h.server.stop();
        h.click(a._btnregister);
        h.waitUntil("failure toast", () -> "اتصال به سرور برقرار نشد".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(a._pnlresult.getVisible());
    }

    @Test
    public void aLimitedCityAsksForThePostingFeeThroughMyket() throws Exception {
        startAs4("قزوین");
        // This city sets starter._limited, and posting there requires a purchase through
        // MyketBilling.
        assertTrue(starter._limited);
        openForm();
        fill("دوچرخه پرداخت\u200cنشده");
        h.click(a._btnregister);
        h.waitUntil("purchase failed", () -> "متاسفانه خرید شما انجام نشد".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(a._pnlresult.getVisible());
        // A failed purchase still leaves the ad on the server, with st "-1".
        assertEquals("-1", myAd("دوچرخه پرداخت\u200cنشده").getString("st"));

        // The form is still open since no result panel appeared, so it is refilled with a new
        // title and sent again, this time paid, giving st "1".
        MyketBilling.testPaid = true;
        fill("دوچرخه پرداخت\u200cشده");
        h.click(a._btnregister);
        h.waitUntil("result panel", () -> a._pnlresult.getVisible(), 5000);
        assertEquals("1", myAd("دوچرخه پرداخت\u200cشده").getString("st"));
    }

    @Test
    public void editsAnAdFilledFromItsDataWithItsPhotos() throws Exception {
        // Edit starts from my ads as user "1", since ad 103 belongs to that user.
        h = home(ali());
        h.click(mm.mostCurrent._btnmyads);
        h.waitFor(actmyads.class);
        h.tap("پژو ۲۰۶ مدل ۹۸");
        h.tap("ویرایش آگهی");
        a = h.waitFor(actaddnewads.class);
        assertTrue(actaddnewads._edit);
        // The ad's photos are downloaded into the shared folder before they show, so the test
        // waits up to 10000.
        h.waitUntil("photos downloaded", () -> a._imgmain.getVisible() && a._img1.getVisible(), 10000);
        assertEquals("ویرایش آگهی", a._lbltitle.getText());
        assertEquals("650000000", a._txtprice.getText());
        // Downloaded photos keep names built from the ad id and slot, and slot 1's file must not
        // be empty.
        assertEquals("seed_ad103_2.jpg", actaddnewads._strimage2);
        assertTrue(new File(starter._provider._sharedfolder, "seed_ad103_1.jpg").length() > 0);
        assertTrue(a._imgmain.getVisible() && a._img1.getVisible() && !a._img2.getVisible());
        a._txtesm.setText("پژو ۲۰۶ تیپ ۲");
        h.click(a._btnregister);
        h.waitUntil("result panel", () -> a._pnlresult.getVisible(), 5000);
        // Read back by Num rather than title, because the title was just changed; the category and
        // image2 keep their values.
        JSONObject ad = h.homeItem("1", "MyAds", "Num", "103");
        assertEquals("پژو ۲۰۶ تیپ ۲", ad.getString("title"));
        assertEquals("2", ad.getString("shopCatID"));
        assertFalse(ad.getString("image2").isEmpty());
    }

    /** Posts a new ad and picks the showcase upgrade on its result panel. */
    private void postAndPickShowcase() throws Exception {
        startAs4(null);
        openForm();
        fill("دوچرخه ویژه");
        h.click(a._btnregister);
        h.waitUntil("result panel", () -> a._pnlresult.getVisible(), 5000);
        // The pay button stays hidden until an upgrade option is chosen.
        assertFalse(a._btnpayupgrade.getVisible());
        // The pin panel lists the upgrade options, and choosing the showcase shows the pay button.
        h.click(a._pnlpin);
        h.tap("نمایش در ویترین");
        assertTrue(a._btnpayupgrade.getVisible());
    }

    @Test
    public void upgradesArePaidThroughMyketAndSentWithSetUpgrade() throws Exception {
        postAndPickShowcase();
        // With testPaid false the purchase fails and the upgrade panel stays open.
        h.click(a._btnpayupgrade);
        h.waitUntil("purchase failed", () -> "متاسفانه خرید شما انجام نشد".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(a._pnlupgrade.getVisible());

        MyketBilling.testPaid = true;
        h.click(a._btnpayupgrade);
        // A paid upgrade hides the panel and sets pin and vitrin to "1" on the server, while fori
        // stays "0".
        h.waitUntil("upgraded", () -> !a._pnlupgrade.getVisible(), 5000);
        JSONObject ad = myAd("دوچرخه ویژه");
        assertEquals("1", ad.getString("pin"));
        assertEquals("1", ad.getString("vitrin"));
        assertEquals("0", ad.getString("fori"));
    }

    @Test
    public void paidUpgradeThatCannotReachTheServerFreesTheScreen() throws Exception {
        postAndPickShowcase();
        // Paid, but the server is stopped, so the step after payment fails.
        MyketBilling.testPaid = true;
        h.server.stop();
        h.click(a._btnpayupgrade);
        h.waitUntil("failure toast", () -> "اتصال به مرکز ممکن نیست".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After the failure toast the loading panel is hidden and the upgrade panel is still
        // shown.
        assertFalse(a._pnlloading.getVisible());
        assertTrue(a._pnlupgrade.getVisible());
    }

    @Test
    public void leavingCleansThePickedFiles() throws Exception {
        startAs4(null);
        openForm();
        pickFromGallery();
        // The picked photo exists in the shared folder while the form is open.
        File picked = new File(starter._provider._sharedfolder, actaddnewads._strimage1);
        assertTrue(picked.exists());
        // Three backs leave the fields, the subcategories and the categories.
        h.back();
        h.back();
        h.back();
        h.waitFor(mm.class);
        // Leaving the screen removes the picked file but keeps the shared folder itself.
        assertFalse(picked.exists());
        assertTrue(new File(starter._provider._sharedfolder).isDirectory());
    }

    @Test
    public void chooserHandsTheGalleryPictureBackAsSelected() throws Exception {
        startAs4(null);
        // actregistershop is reached through the shop-registration entry in the profile scroll
        // view.
        h.click(clickable(find(view(mm.mostCurrent._svprofile), "ثبت فروشگاه")));
        actregistershop r = h.waitFor(actregistershop.class);
        // FN2 is set to "logo.jpg" on the activity before the chooser runs, the same name later
        // passed to _opengallery.
        code._set(r.activityBA, "FN2", "logo.jpg");
        chooser c = new chooser();
        c._initialize(r.activityBA, "Choose", actregistershop.getObject(), 300, 300, (short) 1, (short) 1);

        c._opengallery(starter._provider._sharedfolder, "logo.jpg");
        h.pump(100);
        // A cancelled gallery result must leave no logo shown.
        shadowOf(r).receiveResult(h.lastOutside(), Activity.RESULT_CANCELED, null);
        h.pump(300);
        assertFalse(r._imglogo.getVisible() && r._imglogo.getObject().getDrawable() != null);

        c._opengallery(starter._provider._sharedfolder, "logo.jpg");
        h.pump(100);
        // The second try unwraps the pick intent from EXTRA_INTENT and checks its crop flag and
        // its output Uri in the shared folder.
        Intent pick = h.lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("true", pick.getStringExtra("crop"));
        assertEquals(Uri.fromFile(new File(starter._provider._sharedfolder, "logo.jpg")), pick.getParcelableExtra("output"));
        // The test writes the JPEG at that output file itself and returns RESULT_OK with null
        // data, so the chooser reads the image from the file.
        jpeg(new File(starter._provider._sharedfolder, "logo.jpg"));
        shadowOf(r).receiveResult(h.lastOutside(), Activity.RESULT_OK, null);
        // The logo view must become visible with a drawable, waited on up to 5000.
        h.waitUntil("logo shown", () -> r._imglogo.getVisible() && r._imglogo.getObject().getDrawable() != null, 5000);
    }
}
