/*
 * Checks the two full bottom-sheet classes by building them directly on the home activity (mm) of
 * a guest run, because no screen opens them. Each test starts a fresh app run through home() and
 * uses mm's activityBA and root view as the sheet's context and parent. stop() ends the run after
 * every test. The tests drive the sheets only through their own calls, then pump the app so each
 * move has settled before its state is read.
 */
package co.eltetor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import lib.bottomsheet.dialog.bottomsheetdialog;
import lib.bottomsheet.dialog.bottomsheetfull;
import lib.bottomsheet.dialog.bottomsheetfulldialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * bottomsheetfull and bottomsheetfulldialog. No screen of the app opens these two sheets
 * (bottomsheetdialog is covered through my shop's ad sheet in MyShopTest), so they are built here
 * on the home screen as a screen would build them.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetTest {
    /**
     * The run of the current test; it stays null until home() runs, so stop() skips it when a test
     * fails before the app starts.
     */
    private AppHost h;

    @After
    public void stop() {
        if (h != null) h.stop();
    }

    /**
     * Starts a guest run and returns the home activity once its create has run, because the sheets
     * below need its activityBA.
     */
    private mm home() throws Exception {
        h = AppHost.start();
        return h.waitFor(mm.class);
    }

    @Test
    public void persistentSheetMovesBetweenItsStates() throws Exception {
        mm home = home();
        // The activity's root view becomes the sheet's parent; it is wrapped in a
        // ConcreteViewWrapper because the sheet takes a wrapper, not a bare view.
        View root = home._activity.getObject();
        bottomsheetfull sheet = new bottomsheetfull()._initialize(home.activityBA, mm.getObject(), "sheet");
        // The sheet height is nine tenths of the root, so a 1000-pixel root gives 900; the 100 and
        // true are passed as a screen would pass them.
        PanelWrapper body = sheet._makebottomsheet(
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), root),
                root.getHeight() * 9 / 10, 100, true);
        assertTrue(body.IsInitialized());
        // Lets the new sheet lay out before its first state is read; a newly made sheet must be
        // collapsed and not showing.
        h.pump(200);
        assertEquals(sheet._state_collapsed, sheet._getstate());
        assertFalse(sheet._isshowing());

        // Each move is followed by a 1000 ms pump so the sheet has time to settle in its new state
        // before getstate is compared.
        sheet._showhalf();
        h.pump(1000);
        assertEquals(sheet._state_half_expanded, sheet._getstate());
        assertTrue(sheet._isshowing());
        sheet._showfull();
        h.pump(1000);
        assertEquals(sheet._state_expanded, sheet._getstate());
        sheet._collapse();
        h.pump(1000);
        assertEquals(sheet._state_collapsed, sheet._getstate());
        sheet._hide();
        h.pump(1000);
        assertEquals(sheet._state_hidden, sheet._getstate());
        assertFalse(sheet._isshowing());
    }

    @Test
    public void modalSheetWithScrollingContent() throws Exception {
        mm home = home();
        // _initialize builds and shows the modal sheet in one call, with 600 as the content
        // height, so no separate show call comes before isshowing.
        bottomsheetfulldialog dialog = new bottomsheetfulldialog();
        PanelWrapper content = dialog._initialize(home.activityBA, mm.getObject(), "sheet", 600, true, true);
        h.pump(200);
        assertTrue(dialog._isshowing());
        // The content panel's direct parent must be a NestedScrollView, which is what lets content
        // taller than the sheet scroll.
        assertEquals("androidx.core.widget.NestedScrollView", ((View) content.getObject().getParent()).getClass().getName());
        assertEquals(600, content.getHeight());
        // hide and dismiss must each leave the sheet not showing; dismiss is also called after
        // hide to check that it accepts an already hidden sheet.
        dialog._hide();
        h.pump(100);
        assertFalse(dialog._isshowing());
        dialog._dismiss();
        assertFalse(dialog._isshowing());
    }

    @Test
    public void radiiGoOnShapedBackgroundsAndSkipPlainColours() throws Exception {
        mm home = home();
        View root = home._activity.getObject();
        bottomsheetfull sheet = new bottomsheetfull()._initialize(home.activityBA, mm.getObject(), "sheet");
        // _makebottomsheet2 returns the panel whose background the radius calls below act on.
        PanelWrapper panel = sheet._makebottomsheet2(
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), root), 600, 100, true);
        // A plain ColorDrawable has no per-corner radii, so setradius must leave it untouched;
        // only a shaped background takes the radii.
        panel.setBackground(new ColorDrawable(Color.WHITE));
        sheet._setradius(25, 25, 25, 25, 0, 0, 0, 0);
        assertTrue(panel.getBackground() instanceof ColorDrawable);
        GradientDrawable shape = new GradientDrawable();
        panel.setBackground(shape);
        sheet._setradius(25, 25, 25, 25, 0, 0, 0, 0);
        // The eight values are the x and y radius of each corner in GradientDrawable's order
        // (top-left, top-right, bottom-right, bottom-left), so 25 in the first four rounds only
        // the two top corners.
        assertArrayEquals(new float[] {25, 25, 25, 25, 0, 0, 0, 0}, shape.getCornerRadii(), 0);

        panel.setBackground(new ColorDrawable(Color.WHITE));
        // Both dialog classes' setcornerradius take a view wrapper; passing the panel with a plain
        // colour checks that they skip it as well.
        ConcreteViewWrapper plain = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), panel.getObject());
        new bottomsheetfulldialog()._setcornerradius(plain, 25, 25, 25, 25, 0, 0, 0, 0);
        new bottomsheetdialog()._setcornerradius(plain, 25, 25, 25, 25, 0, 0, 0, 0);
        assertTrue(panel.getBackground() instanceof ColorDrawable);
    }
}
