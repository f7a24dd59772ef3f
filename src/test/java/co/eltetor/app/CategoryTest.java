/*
 * Drives the category screen (actsubcat) from a guest's home page and checks what its sections
 * show for three seed categories, how subcategory taps narrow the ads, and where ad, shop and
 * slider taps lead. Items are found by their shown text and then climbed up to their RecyclerView
 * child, so clicks land on the view that holds the item's listener. Two more tests check
 * Amir_RecyclerView itself: the home category grid and a category strip with their item spacing,
 * and a layout built from designer properties.
 */
package co.eltetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import com.sylavio.rv.Amir_RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The category screen (actsubcat); Amir_RecyclerView as the home and category screens lay it out, and as a designer layout asks. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * The run of the current test; stop() skips it while it is still null.
     */
    private AppHost h;

    @After
    public void stop() {
        if (h != null) h.stop();
    }

    /** The list item (a RecyclerView child) that shows this text, once it shows. */
    static View item(AppHost h, String text) {
        // Waits up to 20 s because lists fill only after the server's reply; the text must sit
        // inside a RecyclerView item for the climb below to end.
        h.waitUntil(text, () -> h.texts().contains(text), 20000);
        View v = h.findText(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The item at this position of a slider's pager. */
    static View slide(Object slider, int position) {
        // The slider wraps a pager whose first RecyclerView holds the slides;
        // findViewHolderForAdapterPosition returns a holder only for a slide that is laid out.
        return AppHost.first(AppHost.view(slider), RecyclerView.class).findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean shown(Object wrapper) {
        // isShown is false when the view or any ancestor is not visible, so a hidden section panel
        // counts as hidden here.
        return AppHost.view(wrapper).isShown();
    }

    private void openCategory(String alias) {
        // Waits for home first, because a Back from the previous category returns there.
        h.waitFor(mm.class);
        h.click(item(h, alias));
        h.waitFor(actsubcat.class);
    }

    private void assertHides(String... texts) {
        // Checks each text on its own so the failure message names the text that is still on
        // screen.
        for (String t : texts) assertFalse(t, h.texts().contains(t));
    }

    @Test
    public void categoryShowsSliderSubcategoriesSuggestionsShowcaseAndAds() throws Exception {
        h = AppHost.start();
        openCategory("لوازم الکترونیکی");
        // The electronics category has a slider in the seed data; the vehicles category below must
        // hide both its slider and its suggestions panel.
        assertTrue(shown(actsubcat.mostCurrent._pnlslider));
        h.assertShows("لوازم الکترونیکی", "موبایل و تبلت", "لپ‌تاپ", "فروشگاه‌های پیشنهادی", "موبایل پارسه", "ویترین",
                "آیفون ۱۳ نو پلمپ", "هندزفری بلوتوث", "52,000,000 تومان");
        h.back();
        openCategory("وسایل نقلیه");
        assertFalse(shown(actsubcat.mostCurrent._pnlslider));
        assertFalse(shown(actsubcat.mostCurrent._pnlsuggest));
        h.assertShows("خودرو", "موتورسیکلت", "پژو ۲۰۶ مدل ۹۸", "موتور هوندا ۱۲۵");
        h.back();
        openCategory("پزشکان");
        h.assertShows("دکتر رضا کریمی", "فردیس", "دکتر نیما صالحی", "جهانشهر", "جدید");
    }

    @Test
    public void subcategoryNarrowsTheAdsAndLinksToItsSellers() throws Exception {
        h = AppHost.start();
        openCategory("املاک");
        h.click(item(h, "اجاره آپارتمان"));
        // A subcategory tap shows its name in a toast and narrows the ads on the same screen
        // instead of opening another.
        assertEquals("اجاره آپارتمان", ShadowToast.getTextOfLatestToast());
        h.assertShows("اجاره واحد ۶۰ متری عظیمیه");
        assertHides("آپارتمان ۸۵ متری در گوهردشت", "فروش ویلا در مهرشهر");
        // The sellers link stays hidden for the rental subcategory but serves the sale
        // subcategory, where it opens actcomplex.
        assertFalse(shown(actsubcat.mostCurrent._pnlshowsubcatcomplex));
        h.click(item(h, "فروش آپارتمان"));
        h.assertShows("آپارتمان ۸۵ متری در گوهردشت", "فروش ویلا در مهرشهر", "فروشندگان فروش آپارتمان");
        assertHides("اجاره واحد ۶۰ متری عظیمیه");
        h.click(actsubcat.mostCurrent._pnlshowsubcatcomplex);
        h.waitFor(actcomplex.class);
        h.assertShows("فروش آپارتمان", "املاک آفتاب");
        h.back();
        h.waitFor(actsubcat.class);
        h.back();
        openCategory("پزشکان");
        // In the doctors category a subcategory tap opens actcomplex directly, listing only that
        // subcategory's doctors.
        h.click(item(h, "پزشک عمومی"));
        h.waitFor(actcomplex.class);
        h.assertShows("پزشک عمومی", "دکتر رضا کریمی");
        assertHides("دکتر سارا احمدی");
    }

    @Test
    public void fromTheCategoryOpenAnAdAShopAndTheSliderLinks() throws Exception {
        h = AppHost.start();
        openCategory("لوازم الکترونیکی");
        // The ad's title label has no listener of its own, so the click goes to the card that
        // holds it.
        h.click(h.findText("هندزفری بلوتوث").getParent());
        h.waitFor(actdetails.class);
        h.assertShows("هندزفری بلوتوث", "1,200,000 تومان");
        h.back();
        h.waitFor(actsubcat.class);
        h.click(item(h, "موبایل پارسه"));
        h.waitFor(actviewmenu.class);
        // _shop is static, so after navigating the test reads the shop that actviewmenu was opened
        // with.
        assertEquals(1, actviewmenu._shop.ID);
        h.back();
        h.waitFor(actsubcat.class);
        // Cleared so that the next check proves the slide set the shop again, not the earlier shop
        // tap.
        actviewmenu._shop = null;
        h.click(slide(actsubcat.mostCurrent._slider, 0));
        h.waitFor(actviewmenu.class);
        assertEquals(1, actviewmenu._shop.ID);
        h.back();
        h.waitFor(actsubcat.class);
        h.back();
        openCategory("پزشکان");
        h.click(slide(actsubcat.mostCurrent._slider, 0));
        h.waitFor(actlogin.class);
        // For a guest, the doctors slide needs a sign-in, so login opens and records actsubcat as
        // the screen to return to.
        assertEquals(actsubcat.class, actlogin._targetactivity);
    }

    private static int dip(int d) {
        // Converts dips to pixels at the test device's density, so the expected spacing matches
        // what the item decorations computed.
        return anywheresoftware.b4a.keywords.Common.DipToCurrent(d);
    }

    private static List<Integer> spacing(RecyclerView.LayoutManager lm, View v) {
        // The left, right and bottom decoration insets the layout manager gives item v, in that
        // order.
        return Arrays.asList(lm.getLeftDecorationWidth(v), lm.getRightDecorationWidth(v), lm.getBottomDecorationHeight(v));
    }

    @Test
    public void recyclerViewLaysOutTheGridAndTheStripsWithTheirSpacing() throws Exception {
        h = AppHost.start();
        h.waitFor(mm.class);
        View first = item(h, "املاک"), second = item(h, "وسایل نقلیه"), fifth = item(h, "خدمات");
        // The first two categories share a row, with the first to the right of the second, so the
        // grid runs right to left; the fifth starts a new row under the first.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(first.getLeft() > second.getLeft());
        assertEquals(first.getLeft(), fifth.getLeft());
        assertTrue(fifth.getTop() > first.getTop());
        openCategory("املاک");
        View a = item(h, "فروش آپارتمان"), b = item(h, "اجاره آپارتمان");
        RecyclerView.LayoutManager lm = ((RecyclerView) a.getParent()).getLayoutManager();
        assertEquals(a.getTop(), b.getTop());
        // Worked spacing: the first strip item gets 15 dp left, 20 dp right and 20 dp bottom, and
        // the second gets 20 dp left, no right inset and 20 dp bottom.
        assertEquals(Arrays.asList(dip(15), dip(20), dip(20)), spacing(lm, a));
        assertEquals(Arrays.asList(dip(20), 0, dip(20)), spacing(lm, b));
        h.click(b);
        h.assertShows("اجاره واحد ۶۰ متری عظیمیه");
    }

    @Test
    public void designerStaggeredGridLayoutBuildsAStaggeredGrid() throws Exception {
        h = AppHost.start();
        h.waitFor(mm.class);
        // Built the way a designer layout builds it: initialize with no event target, then
        // DesignerCreateView on a 200 by 200 panel added to the home activity.
        Amir_RecyclerView rv = new Amir_RecyclerView();
        rv._initialize(mm.mostCurrent.activityBA, null, "rvTest");
        PanelWrapper base = new PanelWrapper();
        base.Initialize(mm.mostCurrent.activityBA, "");
        mm.mostCurrent._activity.AddView(base.getObject(), 0, 0, 200, 200);
        Map ps = new Map();
        ps.Initialize();
        // The properties a designer layout passes; Layout set to StaggeredGridView with Count 2
        // must yield the staggered-grid layout type.
        for (Object[] kv : new Object[][] {{"Layout", "StaggeredGridView"}, {"Count", 2}, {"Orientation", "Vertical"},
                {"LayoutDirection", "Default"}, {"ReverseLayout", false}, {"StackFromEnd", false}, {"SnapHelper", "None"}, {"Adapter", false}})
            ps.Put(kv[0], kv[1]);
        rv.DesignerCreateView(base, null, ps);
        assertEquals(Amir_RecyclerView.LAYOUT_STAGGERED_GRID, rv.getLayoutType());
    }
}
