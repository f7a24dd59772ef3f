/*
 * Drives the shop list of a subcategory (actcomplex), opened from home through the "پزشکان"
 * category. rows() reads the list back from the scroll panel, where each shop row is a child
 * tagged with a model._shop, and names() keeps only the name part of each row. filter() opens the
 * filter sheet and clicks an option's row. The tests check the default order, the stars, views and
 * distance sorts, search, the empty and all-shops states, and opening a shop from a row or from
 * the slider.
 */
package co.eltetor.app;

import static co.eltetor.app.CategoryTest.item;
import static co.eltetor.app.CategoryTest.shown;
import static co.eltetor.app.CategoryTest.slide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shop list of a subcategory (actcomplex). */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {
    /**
     * The two shops listed under the dentist subcategory in the seed data.
     */
    private static final String AHMADI = "دکتر سارا احمدی", SALEHI = "دکتر نیما صالحی";
    private AppHost h;

    @After
    public void stop() {
        if (h != null) h.stop();
    }

    private void openList(String subcat) throws Exception {
        // Starts the host without a logged-in user, unlike the tests that pass a seed user.
        h = AppHost.start();
        h.waitFor(mm.class);
        h.click(item(h, "پزشکان"));
        h.waitFor(actsubcat.class);
        h.click(item(h, subcat));
        h.waitFor(actcomplex.class);
    }

    /** The shop rows as shown, top to bottom: name and region line. */
    private static List<String> rows() {
        List<String> out = new ArrayList<>();
        // Only children tagged with a model._shop count as rows, so any other children of the
        // panel are skipped.
        ViewGroup p = (ViewGroup) AppHost.view(actcomplex.mostCurrent._svcomplex.getPanel());
        for (int i = 0; i < p.getChildCount(); i++) {
            View c = p.getChildAt(i);
            if (c.getTag() instanceof model._shop)
                out.add(AppHost.text(((ViewGroup) c).getChildAt(1)) + " | " + AppHost.text(((ViewGroup) c).getChildAt(3)));
        }
        return out;
    }

    private static List<String> names() {
        List<String> out = new ArrayList<>();
        // Cuts each row at its first " |", so a name that itself contained " |" would be cut
        // short.
        for (String r : rows()) out.add(r.substring(0, r.indexOf(" |")));
        return out;
    }

    private void filter(String option) {
        h.click(actcomplex.mostCurrent._btnfilter);
        View sheet = AppHost.view(actcomplex.mostCurrent._navigationfilter._navigation.getPanel());
        // The option label's parent row is what handles the click, so the parent is clicked rather
        // than the label.
        h.click(AppHost.find(sheet, option).getParent());
    }

    @Test
    public void shopListShowsSliderAndShopRows() throws Exception {
        openList("دندانپزشک");
        assertEquals("دندانپزشک", AppHost.text(actcomplex.mostCurrent._lbltitle));
        assertTrue(shown(actcomplex.mostCurrent._pnlslider));
        // Default order puts AHMADI first; her region line keeps its leading space, which is why
        // there are two spaces after the bar.
        assertEquals(Arrays.asList(AHMADI + " |  طالقانی، ساختمان پزشکان سینا، طبقه ۲", SALEHI + " | جهانشهر، بلوار جمهوری، ساختمان آریا"), rows());
        assertTrue(h.texts().containsAll(Arrays.asList("4.6", "4.8", "پزشکان")));
        assertFalse(shown(actcomplex.mostCurrent._pnlnoorder));
        h.back();
        h.waitFor(actsubcat.class);
        h.click(item(h, "متخصص اطفال"));
        h.waitFor(actcomplex.class);
        // An empty subcategory shows no rows, hides the slider and shows the not-found message.
        assertEquals(0, rows().size());
        assertFalse(shown(actcomplex.mostCurrent._pnlslider));
        assertTrue(h.texts().contains("فروشگاهی یافت نشد"));

        h.back();
        h.waitFor(actsubcat.class);
        // A null _tmpsubcat with a description set opens the list of all shops through
        // code._start; the title comes from the description, and the search hint and hidden slider
        // show this mode.
        actcomplex._tmpsubcat = null;
        actcomplex._strdescription = "همه فروشگاه‌ها";
        code._start(actsubcat.mostCurrent.activityBA, actcomplex.getObject());
        h.waitFor(actcomplex.class);
        assertEquals("همه فروشگاه‌ها", AppHost.text(actcomplex.mostCurrent._lbltitle));
        assertEquals("جستجو در فروشگاه‌های فروشگاه", actcomplex.mostCurrent._txtsearch.getHint());
        assertFalse(shown(actcomplex.mostCurrent._pnlslider));
    }

    @Test
    public void filterSheetSortsByStarsViewsAndDistance() throws Exception {
        openList("دندانپزشک");
        filter("بیشترین امتیاز");
        // Sorting by stars puts SALEHI (4.8) above AHMADI (4.6).
        assertEquals(Arrays.asList(SALEHI, AHMADI), names());
        assertTrue(h.texts().contains("بیشترین امتیاز"));
        filter("پربازدیدترین");
        // Sorting by views gives the reverse order.
        assertEquals(Arrays.asList(AHMADI, SALEHI), names());

        filter("نزدیک‌ترین به من");
        // Request code 1 with a denied result shows the location toast and leaves no loading panel
        // behind.
        actcomplex.mostCurrent.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        h.pump(200);
        assertEquals("لطفاً دسترسی موقعیت را تائید کنید", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(actcomplex.mostCurrent._pnlloading));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.8200);
        here.setLongitude(50.9560);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A last known GPS fix is provided so the nearest-first sort has a position to measure
        // from.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        filter("نزدیک‌ترین به من");
        h.waitUntil("the nearest shop first", () -> names().equals(Arrays.asList(SALEHI, AHMADI)), 5000);
        // After a distance sort the region line becomes the distance followed by the first word of
        // the region: 143.1 metres for SALEHI, while AHMADI's 3.8 is matched with any unit word.
        assertEquals(SALEHI + " | 143.1 متر\nجهانشهر", rows().get(0));
        assertTrue(rows().get(1), rows().get(1).matches(AHMADI + " \\| 3\\.8 \\S+\nطالقانی"));
        assertFalse(shown(actcomplex.mostCurrent._pnlloading));
    }

    @Test
    public void searchMatchesNameInfoOrAddressAndClosingRestoresTheList() throws Exception {
        openList("دندانپزشک");
        h.click(h.findText("جستجو"));
        assertTrue(shown(actcomplex.mostCurrent._pnlsearch));
        EditText box = (EditText) AppHost.view(actcomplex.mostCurrent._txtsearch);
        // Search is driven by text changes: the name, an info word and an address word each narrow
        // the list to one shop, and a word no shop has empties it.
        box.setText("صالحی");
        h.pump(100);
        assertEquals(Arrays.asList(SALEHI), names());
        box.setText("ایمپلنت");
        h.pump(100);
        assertEquals(Arrays.asList(AHMADI), names());
        box.setText("جمهوری");
        h.pump(100);
        assertEquals(Arrays.asList(SALEHI), names());
        box.setText("قلب");
        h.pump(100);
        assertEquals(0, names().size());
        assertTrue(h.texts().contains("فروشگاهی یافت نشد"));
        h.click(h.findText("بستن"));
        // Closing search restores the full list in its default order and hides both the search
        // panel and the empty panel.
        assertEquals(Arrays.asList(AHMADI, SALEHI), names());
        assertFalse(shown(actcomplex.mostCurrent._pnlsearch));
        assertFalse(shown(actcomplex.mostCurrent._pnlnoorder));
    }

    @Test
    public void openAShopFromTheListOrTheSlider() throws Exception {
        openList("دندانپزشک");
        // The row holding the name label is clicked; shop 11 is SALEHI.
        h.click(h.findText(SALEHI).getParent());
        h.waitFor(actviewmenu.class);
        assertEquals(11, actviewmenu._shop.ID);
        assertTrue(h.texts().containsAll(Arrays.asList(SALEHI, "لمینت و بلیچینگ", "شنبه تا پنجشنبه ۹ الی ۱۳")));
        h.back();
        h.waitFor(actcomplex.class);
        // The first slider slide opens shop 4, AHMADI.
        h.click(slide(actcomplex.mostCurrent._slider, 0));
        h.waitFor(actviewmenu.class);
        assertEquals(4, actviewmenu._shop.ID);
        assertTrue(h.texts().contains(AHMADI));
    }
}
