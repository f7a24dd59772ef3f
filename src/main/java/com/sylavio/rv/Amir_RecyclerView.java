/*
 * Wraps an AndroidX RecyclerView so a B4A program can create, place and configure it, and receive
 * its callbacks as events named by a lowercase prefix plus a suffix such as _onscrolled. The view
 * comes from _initialize, which creates it or, through Initializer2, adopts one, or from
 * DesignerCreateView, which takes the place of a designer panel and applies the designer's
 * property map. Layout managers are set through builder objects: Layouts makes a new manager after
 * removing the tracked spacing decorations, ULayouts edits the manager already set, and each
 * builder's Build installs it. Most other methods forward straight to the view in rv, so
 * _initialize must have run first, and many also need a layout manager of a given type. Event
 * callbacks read the ba and ev fields when they fire and raise an event only if a matching sub
 * exists.
 */
package com.sylavio.rv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.sylavio.layoutmanagers.AbstractPagerLLM;
import com.sylavio.layoutmanagers.AmirLayout;
import com.sylavio.layoutmanagers.ViewPagerLayoutManager;
import com.sylavio.rv.simplelist.Amir_RVSimpleAdapter;
import com.sylavio.rv.utils.DividerH;
import com.sylavio.rv.utils.DividerP;
import com.sylavio.rv.utils.DividerV;
import com.sylavio.rv.utils.EndlessRecyclerOnScrollListener;
import com.sylavio.rv.utils.GravityPagerSnapHelper;
import com.sylavio.rv.utils.GravitySnapHelper;
import com.sylavio.rv.utils.GridSpacingItemDecoration;
import com.sylavio.rv.utils.ItemAnimatorManager;
import com.sylavio.rv.utils.ItemOffsets;
import com.sylavio.rv.utils.Listeners;
import com.sylavio.rv.utils.ScrollBarSettings;
import com.sylavio.rv.utils.SpaceItemDecoration;
import com.sylavio.rv.utils.SpaceItemDecoration2;
import com.sylavio.rv.utils.SpaceItemDecoration3;
import com.sylavio.rv.utils.StartlessRecyclerOnScrollListener;

@BA.ShortName("AX_RecyclerView")
@BA.Author("ExampleAuthor")
@BA.Version(1.2f)
public class Amir_RecyclerView extends ViewWrapper<RecyclerView> implements Common.DesignerCustomView {
    /**
     * The wrapped view that nearly every method works on. It is null until setObject, Initializer2
     * or _initialize fills it, and setObject keeps it equal to the wrapper's object.
     */
    public RecyclerView rv = null;
    public BA ba;
    /**
     * Event prefix, stored in lower case by _initialize. Every event name is built as ev plus an
     * underscore suffix, such as "list" + "_onscrolled", and checked with subExists before it is
     * raised.
     */
    public String ev;
    /**
     * Context for the view that _initialize creates. SetRecyclerViewStyle fills it with a themed
     * wrapper. _initialize only falls back to ba.context while it is still null, so a style must
     * be set before Initializer to reach the created view.
     */
    Context context = null;

    public static final long NO_ID = RecyclerView.NO_ID;
    public static final int NO_POSITION = RecyclerView.NO_POSITION;
    public static final int TOUCH_SLOP_DEFAULT = RecyclerView.TOUCH_SLOP_DEFAULT;
    public static final int TOUCH_SLOP_PAGING = RecyclerView.TOUCH_SLOP_PAGING;
    public static final int LAYOUT_DIRECTION_LTR = ViewCompat.LAYOUT_DIRECTION_LTR;
    public static final int LAYOUT_DIRECTION_RTL = ViewCompat.LAYOUT_DIRECTION_RTL;
    public static final int LAYOUT_DIRECTION_INHERIT = ViewCompat.LAYOUT_DIRECTION_INHERIT;
    public static final int LAYOUT_DIRECTION_LOCALE = ViewCompat.LAYOUT_DIRECTION_LOCALE;
    public static final int SCROLL_STATE_IDLE = RecyclerView.SCROLL_STATE_IDLE;
    public static final int SCROLL_STATE_DRAGGING = RecyclerView.SCROLL_STATE_DRAGGING;
    public static final int SCROLL_STATE_SETTLING = RecyclerView.SCROLL_STATE_SETTLING;
    /**
     * Results of getLayoutType. LAYOUT_UNKNOW covers any other manager and the case where no
     * manager is set.
     */
    public static final int LAYOUT_LINEAR = 1;
    public static final int LAYOUT_GRID = 2;
    public static final int LAYOUT_STAGGERED_GRID = 3;
    public static final int LAYOUT_UNKNOW = -1;

    /**
     * For use with StartNestedScroll.
     */
    public int SCROLL_AXIS_HORIZONTAL = ViewCompat.SCROLL_AXIS_HORIZONTAL;
    /**
     * Unlike the constants above, these two axis values are instance fields, so they are read
     * through an initialized wrapper.
     */
    public int SCROLL_AXIS_VERTICAL = ViewCompat.SCROLL_AXIS_VERTICAL;

    public @Override
    void setObject(RecyclerView o) {
        super.setObject(o);
        rv = o;
    }

    /**
     * Looks up the style by name among the app package's style resources and wraps ba.context in
     * that theme. It only affects a view created afterwards by _initialize. It has no effect once
     * rv exists, as after Initializer2 or an earlier initialization.
     */
    public void SetRecyclerViewStyle(BA ba, String StyleName) {
        context = new ContextThemeWrapper(ba.context, ba.applicationContext.getResources().getIdentifier(StyleName, "style", ba.packageName));
    }

    /**
     * Creates the view unless rv is already set and hooks up the events. It returns a Layouts
     * object whose constructor runs RemoveSpaceItemDecoration, which finds nothing to remove on a
     * fresh list. The caller picks a builder from it and calls Build.
     */
    public Layouts Initializer(BA ba, String EventName) {
        _initialize(ba, null, EventName);
        return new Layouts();
    }

    /**
     * Adopts an existing RecyclerView. rv is set before _initialize, so _initialize skips creating
     * a view and attaches its listeners to this one.
     */
    public Layouts Initializer2(BA ba, String EventName, RecyclerView rv) {
        this.rv = rv;
        _initialize(ba, null, EventName);
        return new Layouts();
    }

    /**
     * Takes the place of the designer panel: the list is added to the panel's parent with the
     * panel's bounds, the panel's background is copied, and the panel is removed. Then the
     * property map is read. rv must already exist, since AddToParent adds it to the parent.
     */
    @Override
    public void DesignerCreateView(PanelWrapper panel, LabelWrapper label, Map ps) {
        AddToParent((ViewGroup) (panel.getObject().getParent()), panel.getLeft(), panel.getTop(), panel.getWidth(), panel.getHeight());
        if (panel.getBackground() != null)
            rv.setBackground(panel.getBackground());
        panel.RemoveView();
        final String LayoutDirection = (String) ps.Get("LayoutDirection");
        // RTL is true only for the exact value "ForceRTL". That value sets the builder's RTL flag
        // and also matches the RTL branch of the direction check at the end.
        final boolean RTL = LayoutDirection.equals("ForceRTL");
        final String LayoutType = (String) ps.Get("Layout");

        final Amir_RecyclerView.Layouts Layouts = new Amir_RecyclerView.Layouts();

        // The layout name is matched with contains, so order matters. "StaggeredGridView" contains
        // "GridView" and must be tested first; otherwise a staggered choice would build a plain
        // grid. A name that matches none of the four leaves the list with no layout manager.
        if (LayoutType.contains("ListView")) {
            final Amir_RecyclerView.LinerLayoutBuilder lb = Layouts.ListView();
            if (((String) ps.Get("Orientation")).contains("Horizontal"))
                lb.Horizontal();
            else
                lb.Vertical();
            lb.ReverseLayout((Boolean) ps.Get("ReverseLayout"));
            lb.StackFromEnd((Boolean) ps.Get("StackFromEnd"));
            if (RTL) lb.ForceRTL(true);
            lb.Build();
        } else if (LayoutType.contains("StaggeredGridView")) {
            // The staggered builder has no StackFromEnd or RTL setter, so those designer
            // properties are not applied on this branch.
            final Amir_RecyclerView.StaggeredGridLayoutBuilder sb = Layouts.StaggeredGridView((Integer) ps.Get("Count"));
            if (((String) ps.Get("Orientation")).contains("Horizontal"))
                sb.Horizontal();
            else
                sb.Vertical();
            sb.ReverseLayout((Boolean) ps.Get("ReverseLayout"));
            sb.Build();
        } else if (LayoutType.contains("GridView")) {
            final Amir_RecyclerView.GridLayoutBuilder gb = Layouts.GridView((Integer) ps.Get("Count"));
            if (((String) ps.Get("Orientation")).contains("Horizontal"))
                gb.Horizontal();
            else
                gb.Vertical();
            gb.ReverseLayout((Boolean) ps.Get("ReverseLayout"));
            gb.StackFromEnd((Boolean) ps.Get("StackFromEnd"));
            if (RTL) gb.ForceRTL(true);
            gb.Build();
        } else if (LayoutType.contains("ViewPager")) {
            final Amir_RecyclerView.ViewPagerBuilder vb = Layouts.ViewPager();
            if (((String) ps.Get("Orientation")).contains("Horizontal"))
                vb.Horizontal();
            else
                vb.Vertical();
            vb.ReverseLayout((Boolean) ps.Get("ReverseLayout"));
            vb.StackFromEnd((Boolean) ps.Get("StackFromEnd"));
            if (RTL) vb.ForceRTL(true);

            // Maps the designer labels to builder modes: Center 2, Start 1, End 3, None 0.
            // ViewPagerBuilder.SnapMode then maps them again, so "Center" ends up as
            // withSnapMethod(3). A label that matches none leaves the manager's default.
            final String smode = (String) ps.Get("SnapMode");
            if (smode.contains("Center"))
                vb.SnapMode(2);
            else if (smode.contains("Start"))
                vb.SnapMode(1);
            else if (smode.contains("End"))
                vb.SnapMode(3);
            else if (smode.contains("None"))
                vb.SnapMode(0);

            vb.Build();
        }

        // The snap helper is attached after the layout manager is built. A value that matches
        // neither helper name attaches no helper.
        final String snapHelper = (String) ps.Get("SnapHelper");
        if (snapHelper.contains("LinearSnapHelper"))
            LinearSnapHelper();
        else if (snapHelper.contains("PagerSnapHelper"))
            PagerSnapHelper();

        // "LTR" wins when present. Otherwise ForceRTL or any value containing "RTL" gives a
        // right-to-left direction. Any other value leaves the view's direction unchanged.
        if (LayoutDirection.contains("LTR"))
            setLayoutDirection(RecyclerView.LAYOUT_DIRECTION_LTR);
        else if (RTL || LayoutDirection.contains("RTL"))
            setLayoutDirection(RecyclerView.LAYOUT_DIRECTION_RTL);
        // When the Adapter property is true, a default adapter is created and attached here, and
        // it shares this list's ba and event prefix.
        if (((Boolean) ps.Get("Adapter")).booleanValue())
            DefaultAdapter();
    }

    /**
     * Sets the layout direction based on Layout Direction Constants.
     */
    public void setLayoutDirection(int layoutDirection) {
        ViewCompat.setLayoutDirection(rv, layoutDirection);
    }

    /**
     * @return the layout direction based on Layout Direction Constants.
     */
    public int getLayoutDirection() {
        return ViewCompat.getLayoutDirection(rv);
    }

    /**
     * The order of steps matters: the context and the view exist first, then ba and ev are stored,
     * and only then does init run, because init checks for subs through ba and builds event names
     * from ev.
     */
    public void _initialize(BA ba, Object vg, String EventName) {
        if (context == null)
            context = ba.context;
        if (rv == null)
            rv = new com.sylavio.rv.RecyclerView(context);

        this.ba = ba;
        // Lower-cased with BA.cul so the names built from it match the lower-case sub names
        // checked by subExists.
        ev = EventName.toLowerCase(BA.cul);
        setObject(rv);
        init();
    }

    /**
     * Registers listeners according to which subs exist at this moment. A sub for scrolled-to-end,
     * scrolled-to-start or item offsets that appears later has no effect unless
     * ScrollToEndListener, ScrollToStartListener or ItemOffsetsListener is called.
     */
    public void init() {
        // The attach-state listener is added only if at least one of its two subs exists. Each
        // callback still checks its own sub, because only one of the two may be present.
        if (ba.subExists(ev + "_onchilddetachedfromwindow") || ba.subExists(ev + "_onchildattachedtowindow"))
            getObject().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (ba.subExists(ev + "_onchilddetachedfromwindow"))
                        ba.raiseEvent(view, ev + "_onchilddetachedfromwindow", view);
                }

                @Override
                public void onChildViewAttachedToWindow(View view) {
                    if (ba.subExists(ev + "_onchildattachedtowindow"))
                        ba.raiseEvent(view, ev + "_onchildattachedtowindow", view);
                }
            });

        // The scroll listener is always added and checks its subs on every callback. The events
        // are raised with the listener object as sender, not the view.
        getObject().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (ba.subExists(ev + "_onscrollstatechanged"))
                    ba.raiseEvent(this, ev + "_onscrollstatechanged", newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (ba.subExists(ev + "_onscrolled"))
                    ba.raiseEvent(this, ev + "_onscrolled", dx, dy);
            }
        });

        if (ba.subExists(ev + "_onscrolledtoend"))
            ScrollToEndListener(true);
        if (ba.subExists(ev + "_onscrolledtostart"))
            ScrollToStartListener(true);

        if (ba.subExists(ev + "_getitemoffsets"))
            ItemOffsetsListener(true);
    }

    /**
     * Returns a new Layouts. Its constructor removes the tracked spacing decorations, so spacing
     * has to be added again after the new layout is built.
     */
    public Layouts SwitchLayout() {
        return new Layouts();
    }

    /**
     * The builders from ULayouts take the manager already set and cast it to their type, so the
     * current manager must be of that type. For example, GridView() on a list with a staggered
     * manager throws a ClassCastException.
     */
    public ULayouts UpdateLayout() {
        return new ULayouts();
    }

    /**
     * Each SpaceBuilder method replaces only its own tracked decoration, so repeated calls change
     * the spacing instead of adding up.
     */
    public SpaceBuilder SpaceItemDecoration() {
        return new SpaceBuilder();
    }


    /**
     * Tracked spacing decorations, at most one of each kind. RemoveSpaceItemDecoration and the
     * Layouts constructor clear all four. Decorations added through ItemDecoration are not tracked
     * here.
     */
    SpaceItemDecoration spaceItem = null;
    SpaceItemDecoration2 spaceItem2 = null;
    SpaceItemDecoration3 spaceItem3 = null;
    GridSpacingItemDecoration gspaceItem = null;

    public void RemoveSpaceItemDecoration() {
        if (gspaceItem != null) {
            rv.removeItemDecoration(gspaceItem);
            gspaceItem = null;
        }
        if (spaceItem != null) {
            rv.removeItemDecoration(spaceItem);
            spaceItem = null;
        }
        if (spaceItem2 != null) {
            rv.removeItemDecoration(spaceItem2);
            spaceItem2 = null;
        }
        if (spaceItem3 != null) {
            rv.removeItemDecoration(spaceItem3);
            spaceItem3 = null;
        }
    }

    /**
     * Returns null when rv is null or when no child covers the centre point, for example when a
     * spacing gap falls exactly in the middle.
     */
    public View getCenterItemView() {
        View cv = null;
        if (rv != null) {
            // The point is the middle of the list in its own coordinates, as findChildViewUnder
            // takes them. For example, width = 400 gives 200 wherever the list sits.
            int centralx = rv.getWidth() / 2;
            int centraly = rv.getHeight() / 2;
            cv = rv.findChildViewUnder(centralx, centraly);
        }
        return cv;
    }

    /**
     * Uses the same centre point as getCenterItemView and then turns the child found there into
     * its adapter position.
     */
    public int getCenterItemPosition() {
        View cv = null;
        if (rv != null) {
            int centralx = rv.getWidth() / 2;
            int centraly = rv.getHeight() / 2;
            cv = rv.findChildViewUnder(centralx, centraly);
        }
        // Gives NO_POSITION when no child is under the point. The adapter position itself can
        // also be NO_POSITION.
        return rv != null && cv != null ? rv.getChildAdapterPosition(cv) : RecyclerView.NO_POSITION;
    }

    /**
     * Positions are absolute BALayout parameters. The position and size setters and getters below
     * cast the layout params to BALayout.LayoutParams, so the list must have been placed through
     * this method or through DesignerCreateView.
     */
    public void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height) {
        parent.addView(rv, new BALayout.LayoutParams(Left, Top, Width, Height));
    }

    /**
     * Writes the new value into the layout params and asks the parent to lay out again. The
     * getters read the params back, so they return the requested value even before layout has run.
     */
    public @Override
    void setLeft(int Left) {
        ((BALayout.LayoutParams) rv.getLayoutParams()).left = Left;
        rv.getParent().requestLayout();
    }

    public @Override
    int getLeft() {
        return ((BALayout.LayoutParams) rv.getLayoutParams()).left;
    }

    public @Override
    void setTop(int Top) {
        ((BALayout.LayoutParams) rv.getLayoutParams()).top = Top;
        rv.getParent().requestLayout();
    }

    public @Override
    int getTop() {
        return ((BALayout.LayoutParams) rv.getLayoutParams()).top;
    }

    public @Override
    void setWidth(int Width) {
        ((BALayout.LayoutParams) rv.getLayoutParams()).width = Width;
        rv.getParent().requestLayout();
    }

    public @Override
    int getWidth() {
        return ((BALayout.LayoutParams) rv.getLayoutParams()).width;
    }

    public @Override
    void setHeight(int Height) {
        ((BALayout.LayoutParams) rv.getLayoutParams()).height = Height;
        rv.getParent().requestLayout();
    }

    public @Override
    int getHeight() {
        return ((BALayout.LayoutParams) rv.getLayoutParams()).height;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so grids take the first branch. For any other
     * manager the offset is dropped and only the position is scrolled to.
     */
    public void ScrollToPositionWithOffset(int position, int offset) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager)
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, offset);
        else if (lm instanceof StaggeredGridLayoutManager)
            ((StaggeredGridLayoutManager) lm).scrollToPositionWithOffset(position, offset);
        else
            ScrollToPosition(position);
    }

    /**
     * Each AsViewPager method casts the current manager to ViewPagerLayoutManager, so the list
     * must be using the ViewPager layout.
     */
    public AsViewPager AsViewPager() {
        return new AsViewPager();
    }

    /**
     * Adds the decoration without tracking it, so RemoveSpaceItemDecoration and a layout switch
     * leave it in place.
     */
    public void ItemDecoration(RecyclerView.ItemDecoration decor) {
        rv.addItemDecoration(decor);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        rv.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return rv.getAdapter();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        rv.setHasFixedSize(hasFixedSize);
    }

    public boolean getHasFixedSize() {
        return rv.hasFixedSize();
    }

    public int getScrollState() {
        return rv.getScrollState();
    }

    public void ScrollBy(int x, int y) {
        rv.scrollBy(x, y);
    }

    public void SmoothScrollBy(int x, int y) {
        rv.smoothScrollBy(x, y);
    }

    public boolean Fling(int VelocityX, int VelocityY) {
        return rv.fling(VelocityX, VelocityY);
    }

    /**
     * The adapter is initialized with this list's ba and event prefix, so its events use the same
     * prefix as the list's own events. Each call builds a new adapter and attaches it through
     * IntoRecyclerView.
     */
    public Amir_RVAdapter DefaultAdapter() {
        final Amir_RVAdapter a = new Amir_RVAdapter();
        a.Initialize(ba, ev, a.LOOP_NEVER);
        a.IntoRecyclerView(rv);
        return a;
    }

    public Amir_RVSimpleAdapter SimpleAdapter() {
        final Amir_RVSimpleAdapter a = new Amir_RVSimpleAdapter();
        a.Initialize(ba, ev);
        a.IntoRecyclerView(rv);
        return a;
    }

    public void LinearSnapHelper() {
        // AndroidX snap helpers throw an IllegalStateException when the view already has an
        // OnFlingListener. That includes an earlier snap helper or the listener set by
        // FlingListener, so this should be called only once and before FlingListener.
        new LinearSnapHelper().attachToRecyclerView(rv);
    }

    /**
     * LEFT and RIGHT are turned into START and END before the helper is built, so Gravity.LEFT
     * reaches GravitySnapHelper as Gravity.START. Each snap raises _onsnap with a null sender and
     * the snapped position. The single-fling-listener rule of LinearSnapHelper applies here too.
     */
    public void LinearSnapHelper2(int Gravity, boolean RTL) {
        if (Gravity == android.view.Gravity.LEFT)
            Gravity = android.view.Gravity.START;
        if (Gravity == android.view.Gravity.RIGHT)
            Gravity = android.view.Gravity.END;
        final GravitySnapHelper s = new GravitySnapHelper(Gravity, RTL, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                if (ba.subExists(ev + "_onsnap"))
                    ba.raiseEvent(null, ev + "_onsnap", position);
            }
        });
        s.attachToRecyclerView(rv);
    }

    public void PagerSnapHelper() {
        new PagerSnapHelper().attachToRecyclerView(rv);
    }

    /**
     * Same gravity mapping and _onsnap event as LinearSnapHelper2, but the paging helper is used.
     */
    public void PagerSnapHelper2(int Gravity, boolean RTL) {
        if (Gravity == android.view.Gravity.LEFT)
            Gravity = android.view.Gravity.START;
        if (Gravity == android.view.Gravity.RIGHT)
            Gravity = android.view.Gravity.END;
        final GravityPagerSnapHelper s = new GravityPagerSnapHelper(Gravity, RTL, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                if (ba.subExists(ev + "_onsnap"))
                    ba.raiseEvent(null, ev + "_onsnap", position);
            }
        });
        s.attachToRecyclerView(rv);
    }

    public void ScrollToPosition(int pos) {
        rv.scrollToPosition(pos);
    }

    public void SmoothScrollToPosition(int pos) {
        rv.smoothScrollToPosition(pos);
    }

    /**
     * Builds a smooth scroller over rv with the given speed in milliseconds per inch and the
     * maximum time, aims it at pos and starts it at once. The scroller is returned so the caller
     * can keep using it.
     */
    public Amir_RVSmoothScroller SmoothScrollToPosition2(final BA b, int pos, int MillisecondsPerInch, int MaxTime) {
        final Amir_RVSmoothScroller t = new Amir_RVSmoothScroller();
        t.Initialize(rv, MillisecondsPerInch, MaxTime);
        t.setTargetPosition(pos);
        t.Start();
        return t;
    }

    /**
     * Same as SmoothScrollToPosition2, but the scroller is set up from a single speed value
     * through Initialize2.
     */
    public Amir_RVSmoothScroller SmoothScrollToPosition3(final BA b, int pos, float speed) {
        final Amir_RVSmoothScroller t = new Amir_RVSmoothScroller();
        t.Initialize2(rv, speed);
        t.setTargetPosition(pos);
        t.Start();
        return t;
    }

    /**
     * Wraps whatever adapter is set. That is null when none has been set.
     */
    public AdapterData getAdapter2() {
        return new AdapterData(rv.getAdapter());
    }

    /**
     * The vertical and horizontal dividers receive this wrapper, while Indicator receives the bare
     * view.
     */
    public DividerV DividerVertical() {
        return new DividerV(this);
    }

    public DividerH DividerHorizontal() {
        return new DividerH(this);
    }

    public DividerP Indicator() {
        return new DividerP(rv);
    }


    /**
     * Edits the manager object directly, so on a manager already installed through UpdateLayout
     * each setter takes effect on the live manager. Build installs the manager with
     * setLayoutManager.
     */
    public class LinerLayoutBuilder {
        LinearLayoutManager lm;

        /**
         * The cast needs an AmirLayout.AmirLinearLayout. Any other linear manager throws a
         * ClassCastException here.
         */
        public LinerLayoutBuilder ForceRTL(boolean rtl) {
            ((AmirLayout.AmirLinearLayout) lm).RTL = rtl;
            return this;
        }

        public LinerLayoutBuilder RecycleChildrenOnDetach(boolean RecycleChildrenOnDetach) {
            lm.setRecycleChildrenOnDetach(RecycleChildrenOnDetach);
            return this;
        }

        public LinerLayoutBuilder ReverseLayout(boolean ReverseLayout) {
            lm.setReverseLayout(ReverseLayout);
            return this;
        }

        public LinerLayoutBuilder Horizontal() {
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            return this;
        }

        public LinerLayoutBuilder Vertical() {
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            return this;
        }

        public LinerLayoutBuilder StackFromEnd(boolean StackFromEnd) {
            lm.setStackFromEnd(StackFromEnd);
            return this;
        }

        public LinerLayoutBuilder SmoothScrollbarEnabled(boolean SmoothScrollbarEnabled) {
            lm.setSmoothScrollbarEnabled(SmoothScrollbarEnabled);
            return this;
        }

        public void Build() {
            rv.setLayoutManager(lm);
        }

        /**
         * A null argument means the current manager is edited, as ULayouts does. The cast then
         * needs the installed manager to be a LinearLayoutManager.
         */
        public LinerLayoutBuilder(LinearLayoutManager lm_) {
            if (lm_ == null)
                lm = ((LinearLayoutManager) rv.getLayoutManager());
            else
                lm = lm_;
        }
    }

    /**
     * Grid counterpart of LinerLayoutBuilder. The null-argument constructor edits the installed
     * GridLayoutManager, and ForceRTL needs an AmirLayout.AmirGridLayout.
     */
    public class GridLayoutBuilder {
        GridLayoutManager lm;

        public GridLayoutBuilder ForceRTL(boolean rtl) {
            ((AmirLayout.AmirGridLayout) lm).RTL = rtl;
            return this;
        }

        public GridLayoutBuilder UsingSpansToEstimateScrollbarDimensions(boolean b) {
            lm.setUsingSpansToEstimateScrollbarDimensions(b);
            return this;
        }

        /**
         * Changes the number of columns, or of rows when the grid is horizontal, on the manager
         * this builder holds.
         */
        public GridLayoutBuilder SpanCount(int SpanCount) {
            lm.setSpanCount(SpanCount);
            return this;
        }

        public GridLayoutBuilder RecycleChildrenOnDetach(boolean RecycleChildrenOnDetach) {
            lm.setRecycleChildrenOnDetach(RecycleChildrenOnDetach);
            return this;
        }

        public GridLayoutBuilder ReverseLayout(boolean ReverseLayout) {
            lm.setReverseLayout(ReverseLayout);
            return this;
        }

        public GridLayoutBuilder Horizontal() {
            lm.setOrientation(GridLayoutManager.HORIZONTAL);
            return this;
        }

        public GridLayoutBuilder Vertical() {
            lm.setOrientation(GridLayoutManager.VERTICAL);
            return this;
        }

        public GridLayoutBuilder StackFromEnd(boolean StackFromEnd) {
            lm.setStackFromEnd(StackFromEnd);
            return this;
        }

        public GridLayoutBuilder SmoothScrollbarEnabled(boolean SmoothScrollbarEnabled) {
            lm.setSmoothScrollbarEnabled(SmoothScrollbarEnabled);
            return this;
        }

        public void Build() {
            rv.setLayoutManager(lm);
        }

        public GridLayoutBuilder(GridLayoutManager lm_) {
            if (lm_ == null)
                lm = ((GridLayoutManager) rv.getLayoutManager());
            else
                lm = lm_;
        }
    }

    /**
     * Staggered counterpart. The null-argument constructor edits the installed
     * StaggeredGridLayoutManager. There are no stack-from-end or RTL options.
     */
    public class StaggeredGridLayoutBuilder {
        StaggeredGridLayoutManager lm;

        public StaggeredGridLayoutBuilder SpanCount(int SpanCount) {
            lm.setSpanCount(SpanCount);
            return this;
        }

        /**
         * Only the three exact constant names are recognised. Any other string, null included,
         * leaves the gap strategy unchanged.
         */
        public StaggeredGridLayoutBuilder GapStrategy(String GapStrategy) {
            if ("GAP_HANDLING_LAZY".equals(GapStrategy))
                lm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_LAZY);
            else if ("GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS".equals(GapStrategy))
                lm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            else if ("GAP_HANDLING_NONE".equals(GapStrategy))
                lm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            return this;
        }

        public StaggeredGridLayoutBuilder ReverseLayout(boolean ReverseLayout) {
            lm.setReverseLayout(ReverseLayout);
            return this;
        }

        public StaggeredGridLayoutBuilder Horizontal() {
            lm.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
            return this;
        }

        public StaggeredGridLayoutBuilder Vertical() {
            lm.setOrientation(StaggeredGridLayoutManager.VERTICAL);
            return this;
        }

        public void Build() {
            rv.setLayoutManager(lm);
        }

        public StaggeredGridLayoutBuilder(StaggeredGridLayoutManager lm_) {
            if (lm_ == null)
                lm = ((StaggeredGridLayoutManager) rv.getLayoutManager());
            else
                lm = lm_;
        }
    }

    public class SpaceBuilder {
        /**
         * Removes any earlier grid spacing decoration before adding the new one. The second test
         * then always passes, so exactly one grid spacing decoration is present afterwards.
         */
        public void GridView(int HorizontalSpace, int VerticalSpace, boolean IncludeEdge) {
            if (gspaceItem != null) {
                rv.removeItemDecoration(gspaceItem);
                gspaceItem = null;
            }
            if (gspaceItem == null) {
                gspaceItem = new GridSpacingItemDecoration.Builder().horizontalSpacing(HorizontalSpace).verticalSpacing(VerticalSpace).includeEdge(IncludeEdge).build();
                rv.addItemDecoration(gspaceItem);
            }
        }

        /**
         * l and r are passed straight to SpaceItemDecoration together with the spacing. The
         * earlier list spacing is removed first.
         */
        public void ListView(int Space, boolean l, boolean r) {
            if (spaceItem != null) {
                rv.removeItemDecoration(spaceItem);
                spaceItem = null;
            }
            if (spaceItem == null) {
                spaceItem = new SpaceItemDecoration(Space, l, r);
                rv.addItemDecoration(spaceItem);
            }
        }

        public void ListView2(int[] Left, int[] Top, int[] Right) {
            if (spaceItem2 != null) {
                rv.removeItemDecoration(spaceItem2);
                spaceItem2 = null;
            }
            if (spaceItem2 == null) {
                spaceItem2 = new SpaceItemDecoration2(Left, Top, Right);
                rv.addItemDecoration(spaceItem2);
            }
        }

        /**
         * The side arrays are handed to the constructor in the order Left, Top, Right, Bottom, not
         * in this method's parameter order of Top, Right, Bottom, Left.
         */
        public void GridView2(boolean Horizontal, boolean ReverseLayout, int[] Spans, int[] Top, int[] Right, int[] Bottom, int[] Left) {
            if (spaceItem3 != null) {
                rv.removeItemDecoration(spaceItem3);
                spaceItem3 = null;
            }
            if (spaceItem3 == null) {
                spaceItem3 = new SpaceItemDecoration3(Horizontal, ReverseLayout, Spans, Left, Top, Right, Bottom);
                rv.addItemDecoration(spaceItem3);
            }
        }
    }

    /**
     * Get the count of items currently visible on screen.
     */
    public int GetVisibleItemCount() {
        // Counts the child views the manager currently has attached, which can include items only
        // partly on screen. A layout manager must be set.
        return rv.getLayoutManager().getChildCount();
    }

    /**
     * Get the adapter position of the first or last item
     * visible on screen.
     */
    public int GetVisibleItemPosition(boolean Start, boolean FullVisibleItem) {
        // Start picks the first visible position and otherwise the last. FullVisibleItem only
        // counts items that are entirely on screen.
        return Start ?
                firstVisibleItemPosition(FullVisibleItem) : lastVisibleItemPosition(FullVisibleItem);
    }

    /**
     * Grid is tested before linear because a grid is also a linear manager, though both branches
     * call the same finders. Any other manager, or none, returns NO_POSITION.
     */
    private int firstVisibleItemPosition(boolean FullVisibleItem) {
        int position = RecyclerView.NO_POSITION;

        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        int layoutManagerType = -1;
        if (layoutManager instanceof GridLayoutManager)
            layoutManagerType = 0;
        else if (layoutManager instanceof LinearLayoutManager)
            layoutManagerType = 1;
        else if (layoutManager instanceof StaggeredGridLayoutManager)
            layoutManagerType = 2;

        switch (layoutManagerType) {
            case 0:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                position = FullVisibleItem ?
                        gridLayoutManager.findFirstCompletelyVisibleItemPosition()
                        : gridLayoutManager.findFirstVisibleItemPosition();
                break;
            case 1:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                position = FullVisibleItem ?
                        linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        : linearLayoutManager.findFirstVisibleItemPosition();
                break;
            case 2:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // A staggered grid reports one position per span, and the smallest one is taken.
                // With three spans reporting [4, 2, 3], the result is 2.
                int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                position = findMin(FullVisibleItem ?
                        staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstPositions)
                        : staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions));
                break;
        }
        return position;
    }

    /**
     * Mirror of firstVisibleItemPosition, with the same type order and the same NO_POSITION
     * default.
     */
    private int lastVisibleItemPosition(boolean FullVisibleItem) {
        int position = RecyclerView.NO_POSITION;

        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        int layoutManagerType = -1;
        if (layoutManager instanceof GridLayoutManager)
            layoutManagerType = 0;
        else if (layoutManager instanceof LinearLayoutManager)
            layoutManagerType = 1;
        else if (layoutManager instanceof StaggeredGridLayoutManager)
            layoutManagerType = 2;

        switch (layoutManagerType) {
            case 0:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                position = FullVisibleItem ?
                        gridLayoutManager.findLastCompletelyVisibleItemPosition()
                        : gridLayoutManager.findLastVisibleItemPosition();
                break;
            case 1:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                position = FullVisibleItem ?
                        linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        : linearLayoutManager.findLastVisibleItemPosition();
                break;
            case 2:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The largest position among the spans is taken. With spans reporting [7, 9, 8],
                // the result is 9.
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                position = findMax(FullVisibleItem ?
                        staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions)
                        : staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions));
                break;
        }
        return position;
    }

    /**
     * Starts from the first element, so the array must have at least one entry. The staggered
     * branch sizes it to the span count.
     */
    private int findMax(int[] lastVisibleItemPositions) {
        int max = lastVisibleItemPositions[0];
        for (int value : lastVisibleItemPositions) {
            if (value > max)
                max = value;
        }
        return max;
    }

    /**
     * Same scan as findMax with the comparison reversed, and the same non-empty requirement.
     */
    private int findMin(int[] firstVisibleItemPositions) {
        int min = firstVisibleItemPositions[0];
        for (int value : firstVisibleItemPositions) {
            if (value < min)
                min = value;
        }
        return min;
    }

    /**
     * Grid is tested before linear because it is a subclass.
     */
    public int getLayoutType() {
        // With no manager set, every instanceof test fails and the result is LAYOUT_UNKNOW.
        return rv.getLayoutManager() instanceof GridLayoutManager ?
                LAYOUT_GRID : (rv.getLayoutManager() instanceof LinearLayoutManager ?
                LAYOUT_LINEAR : (rv.getLayoutManager() instanceof StaggeredGridLayoutManager ?
                        LAYOUT_STAGGERED_GRID : LAYOUT_UNKNOW));
    }

    public Amir_RVUtils getUtils() {
        return new Amir_RVUtils();
    }

    /**
     * Takes TOUCH_SLOP_DEFAULT or TOUCH_SLOP_PAGING from this class.
     */
    public void setScrollingTouchSlop(int slopConstant) {
        rv.setScrollingTouchSlop(slopConstant);
    }

    /**
     * Together with ComputeScrollOffset and ComputeScrollRange this gives scroll progress as
     * offset / (range - extent). For example, range 1000, extent 200 and offset 400 give 400 / 800
     * = 0.5.
     */
    public int ComputeScrollExtent(boolean horizontal) {
        return horizontal ? rv.computeHorizontalScrollExtent() : rv.computeVerticalScrollExtent();
    }

    public int ComputeScrollOffset(boolean horizontal) {
        return horizontal ? rv.computeHorizontalScrollOffset() : rv.computeVerticalScrollOffset();
    }

    public int ComputeScrollRange(boolean horizontal) {
        return horizontal ? rv.computeHorizontalScrollRange() : rv.computeVerticalScrollRange();
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        rv.setItemAnimator(animator);
    }

    public void DefaultItemAnimator() {
        // Installs a new DefaultItemAnimator, replacing any animator that was set before.
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    public int getFlingVelocityMax() {
        return rv.getMaxFlingVelocity();
    }

    public int getFlingVelocityMin() {
        return rv.getMinFlingVelocity();
    }

    public boolean getHasNestedScrollingParent() {
        return rv.hasNestedScrollingParent();
    }

    public boolean getNestedScrollingEnabled() {
        return rv.isNestedScrollingEnabled();
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        rv.setNestedScrollingEnabled(enabled);
    }

    /**
     * Makes RecyclerView ask every decoration for its offsets again on the next layout. This is
     * needed after changing spacing values inside an existing decoration.
     */
    public void InvalidateItemDecorations() {
        rv.invalidateItemDecorations();
    }

    public boolean getIsAnimating() {
        return rv.isAnimating();
    }

    public boolean getIsAttachedToWindow() {
        return rv.isAttachedToWindow();
    }

    public boolean getIsComputingLayout() {
        return rv.isComputingLayout();
    }

    public boolean getLayoutFrozen() {
        return rv.isLayoutFrozen();
    }

    public void setLayoutFrozen(boolean frozen) {
        rv.setLayoutFrozen(frozen);
    }

    public void setClipToPadding(boolean clipToPadding) {
        rv.setClipToPadding(clipToPadding);
    }

    public boolean getClipToPadding() {
        return rv.getClipToPadding();
    }

    public void setPreserveFocusAfterLayout(boolean preserveFocusAfterLayout) {
        rv.setPreserveFocusAfterLayout(preserveFocusAfterLayout);
    }

    public boolean getPreserveFocusAfterLayout() {
        return rv.getPreserveFocusAfterLayout();
    }

    /**
     * Sets how many off-screen views RecyclerView keeps ready before they go back to the shared
     * pool.
     */
    public void setItemViewCacheSize(int itemViewCacheSize) {
        rv.setItemViewCacheSize(itemViewCacheSize);
    }


    public RecyclerView.ItemAnimator getItemAnimator() {
        return rv.getItemAnimator();
    }

    /**
     * Each call returns a new manager object built over the same view.
     */
    public ItemAnimatorManager getItemAnimatorManager() {
        return new ItemAnimatorManager(rv);
    }

    public void StartNestedScroll(int axes) {
        rv.startNestedScroll(axes);
    }

    public void StopNestedScroll() {
        rv.stopNestedScroll();
    }

    public void StopScroll() {
        rv.stopScroll();
    }

    public void SwapAdapter(RecyclerView.Adapter adapter, boolean removeAndRecycleExistingViews) {
        rv.swapAdapter(adapter, removeAndRecycleExistingViews);
    }

    /**
     * The view holds a single OnFlingListener, so this replaces any earlier one, including one a
     * snap helper installed. A snap helper attached afterwards throws. The _onfling event is
     * raised with the listener as sender.
     */
    public void FlingListener(boolean StandardFlingIfMissingSub) {
        rv.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                Object r = null;
                if (ba.subExists(ev + "_onfling"))
                    r = ba.raiseEvent(this, ev + "_onfling", velocityX, velocityY);
                // When the onfling sub returns a value, that value decides whether the fling
                // counts as handled. Returning true stops RecyclerView from running its own fling,
                // so with no sub, false lets the standard fling run and true stops it.
                return r != null ? (boolean) r : !StandardFlingIfMissingSub;
            }
        });
    }

    public boolean getHasPendingAdapterUpdates() {
        return rv.hasPendingAdapterUpdates();
    }

    public int getBaseline() {
        return rv.getBaseline();
    }

    public void OffsetChildrenHorizontal(int dx) {
        rv.offsetChildrenHorizontal(dx);
    }

    public void OffsetChildrenVertical(int dy) {
        rv.offsetChildrenVertical(dy);
    }

    public void setClickable(boolean clickable) {
        rv.setClickable(clickable);
    }

    public boolean getClickable() {
        return rv.isClickable();
    }


    public void setLongClickable(boolean longClickable) {
        rv.setLongClickable(longClickable);
    }


    public boolean getLongClickable() {
        return rv.isLongClickable();
    }

    public void setMotionEventSplitting(boolean enabled) {
        rv.setMotionEventSplittingEnabled(enabled);
    }

    public boolean getMotionEventSplitting() {
        return rv.isMotionEventSplittingEnabled();
    }

    public ScrollBar getScrollSettings() {
        return new ScrollBar();
    }

    public boolean getCanScrollHorizontally() {
        return rv.getLayoutManager().canScrollHorizontally();
    }

    public boolean getCanScrollVertically() {
        return rv.getLayoutManager().canScrollVertically();
    }

    /**
     * The item-offsets decoration owned by ItemOffsetsListener. init creates it when a
     * _getitemoffsets sub exists.
     */
    ItemOffsets itemoffsets;

    /**
     * Enabling twice adds only one decoration, because a decoration is created only while the
     * field is null. Disabling removes it and clears the field so a later enable builds a new one.
     */
    public void ItemOffsetsListener(boolean enable) {
        if (enable) {
            if (itemoffsets == null) {
                itemoffsets = new ItemOffsets(ba, ev);
                rv.addItemDecoration(itemoffsets);
            }
        } else {
            if (itemoffsets != null)
                rv.removeItemDecoration(itemoffsets);
            itemoffsets = null;
        }
    }

    /**
     * Adds a separate, untracked decoration with its own event prefix. Each call adds another one,
     * and ItemOffsetsListener(false) does not remove them.
     */
    public ItemOffsets AddItemOffsetsListener(final BA b, String EventName) {
        ItemOffsets io = new ItemOffsets(b, EventName.toLowerCase(BA.cul));
        rv.addItemDecoration(io);
        return io;
    }

    /**
     * Raises _onupdateviews for each attached child, with no subExists check. The sender is the
     * holder. The adapter position can be NO_POSITION while adapter changes are still pending.
     */
    public void UpdateViews() {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View view = rv.getChildAt(i);
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(view);
            ba.raiseEvent(holder, ev + "_onupdateviews", view, holder.getAdapterPosition());
        }
    }

    public Listeners getListeners() {
        return new Listeners(rv);
    }

    public ViewHolderData FindViewHolderForItemId(long id) {
        // RecyclerView returns null when no holder matches, and that null is passed straight to
        // Initialize. The same holds for the three lookups below.
        return new ViewHolderData().Initialize(rv.findViewHolderForItemId(id));
    }

    public ViewHolderData FindViewHolderForAdapterPosition(int position) {
        return new ViewHolderData().Initialize(rv.findViewHolderForAdapterPosition(position));
    }

    public ViewHolderData FindViewHolderForLayoutPosition(int position) {
        return new ViewHolderData().Initialize(rv.findViewHolderForLayoutPosition(position));
    }

    public ViewHolderData FindContainingViewHolder(View view) {
        return new ViewHolderData().Initialize(rv.findContainingViewHolder(view));
    }

    public boolean getLayoutSuppressed() {
        return rv.isLayoutSuppressed();
    }

    /**
     * While suppressed, the view holds back layout passes. When suppression ends, a held-back
     * layout request is run.
     */
    public void setSuppressLayout(boolean suppress) {
        rv.suppressLayout(suppress);
    }

    public void SmoothScrollBy2(int dx, int dy, Interpolator interpolator) {
        rv.smoothScrollBy(dx, dy, interpolator);
    }

    public void SmoothScrollBy3(int dx, int dy, Interpolator interpolator, int duration) {
        rv.smoothScrollBy(dx, dy, interpolator, duration);
    }


    /**
     * Gates the scrolled-to-end event, together with the presence of its sub.
     */
    boolean scrolltoendenabled;

    /**
     * Created with the wrapper, before _initialize sets ba and ev. The callback reads them only
     * when it fires, so it sees the values _initialize stored. Being a single instance, the object
     * removed is the one that was added.
     */
    EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (ba.subExists(ev + "_onscrolledtoend") && scrolltoendenabled)
                ba.raiseEvent(view, ev + "_onscrolledtoend");
        }
    };

    /**
     * Sets the flag first and then adds or removes the listener. init calls this with true when an
     * _onscrolledtoend sub exists.
     */
    public void ScrollToEndListener(boolean enable) {
        scrolltoendenabled = enable;
        if (enable)
            rv.addOnScrollListener(mOnScrollListener);
        else
            rv.removeOnScrollListener(mOnScrollListener);
    }

    boolean scrolltostartenabled;

    /**
     * Counterpart of mOnScrollListener for the start of the list. It raises _onscrolledtostart
     * under the same rules.
     */
    StartlessRecyclerOnScrollListener mOnScrollListener2 = new StartlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (ba.subExists(ev + "_onscrolledtostart") && scrolltostartenabled)
                ba.raiseEvent(view, ev + "_onscrolledtostart");
        }
    };

    public void ScrollToStartListener(boolean enable) {
        scrolltostartenabled = enable;
        if (enable)
            rv.addOnScrollListener(mOnScrollListener2);
        else
            rv.removeOnScrollListener(mOnScrollListener2);
    }

    /**
     * A grid gives its span count, a linear list gives 1, a staggered grid gives its span count,
     * and anything else, or no manager, gives -1. Grid is tested first because it is also linear.
     */
    public int getLayoutSpanCount() {
        return rv.getLayoutManager() instanceof GridLayoutManager ?
                ((GridLayoutManager) rv.getLayoutManager()).getSpanCount() :
                (rv.getLayoutManager() instanceof LinearLayoutManager ?
                        1 : (rv.getLayoutManager() instanceof StaggeredGridLayoutManager ?
                        ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount()
                        : -1));
    }

    /**
     * Builder for ViewPagerLayoutManager. The null-argument constructor casts the installed
     * manager, so UpdateLayout().ViewPager() needs the ViewPager layout to be active.
     */
    public class ViewPagerBuilder {
        ViewPagerLayoutManager lm;

        public ViewPagerBuilder(ViewPagerLayoutManager lm_) {
            if (lm_ == null)
                lm = ((ViewPagerLayoutManager) rv.getLayoutManager());
            else
                lm = lm_;
        }

        public ViewPagerBuilder RecycleChildrenOnDetach(boolean RecycleChildrenOnDetach) {
            lm.setRecycleChildrenOnDetach(RecycleChildrenOnDetach);
            return this;
        }

        public ViewPagerBuilder ForceRTL(boolean rtl) {
            lm.RTL = rtl;
            return this;
        }

        public ViewPagerBuilder ReverseLayout(boolean ReverseLayout) {
            lm.setReverseLayout(ReverseLayout);
            return this;
        }

        public ViewPagerBuilder Horizontal() {
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            return this;
        }

        public ViewPagerBuilder Vertical() {
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            return this;
        }

        public ViewPagerBuilder StackFromEnd(boolean StackFromEnd) {
            lm.setStackFromEnd(StackFromEnd);
            return this;
        }

        /**
         * Converts builder modes to the manager's snap methods: 1 to 1, 3 to 2, 2 to 3 and 0 to 0.
         * Any other value leaves the snap method unchanged.
         */
        public ViewPagerBuilder SnapMode(int mode) {
            if (mode == 1)
                lm.withSnapMethod(1);
            else if (mode == 3)
                lm.withSnapMethod(2);
            else if (mode == 2)
                lm.withSnapMethod(3);
            else if (mode == 0)
                lm.withSnapMethod(0);
            return this;
        }

        public ViewPagerBuilder SmoothScrollbarEnabled(boolean SmoothScrollbarEnabled) {
            lm.setSmoothScrollbarEnabled(SmoothScrollbarEnabled);
            return this;
        }


        /**
         * Installs the manager and then registers the page listener. Both page events are raised
         * with a null sender, _onpagechanging with the current and target pages and _onpagechanged
         * with the previous and current pages.
         */
        public void Build() {
            rv.setLayoutManager(lm);
            lm.withPageChangeListener(new AbstractPagerLLM.PageChangeListener() {
                @Override
                public void onPageChanging(int current, int target) {
                    if (ba.subExists(ev + "_onpagechanging"))
                        ba.raiseEvent(null, ev + "_onpagechanging", current, target);
                }

                @Override
                public void onPageChanged(int previous, int current) {
                    if (ba.subExists(ev + "_onpagechanged"))
                        ba.raiseEvent(null, ev + "_onpagechanged", previous, current);
                }
            });
        }
    }

    /**
     * Every builder here wraps the manager that is already installed, so nothing is replaced until
     * a builder's Build is called.
     */
    public class ULayouts {
        public LinerLayoutBuilder ListView() {
            return new LinerLayoutBuilder(null);
        }

        public GridLayoutBuilder GridView() {
            return new GridLayoutBuilder(null);
        }

        public StaggeredGridLayoutBuilder StaggeredGridView() {
            return new StaggeredGridLayoutBuilder(null);
        }

        public ViewPagerBuilder ViewPager() {
            return new ViewPagerBuilder(null);
        }

        /**
         * Sets the animation flag only when the installed manager is a CustomLinearLayout. In
         * every case it returns a linear builder over the installed manager.
         */
        public LinerLayoutBuilder FixableListView(boolean Animation) {
            if (rv.getLayoutManager() instanceof CustomLinearLayout)
                ((CustomLinearLayout) rv.getLayoutManager()).animation = Animation;
            return new LinerLayoutBuilder(null);
        }
    }

    /**
     * Constructing this removes the tracked spacing decorations, so each layout switch through
     * Initializer, Initializer2 or SwitchLayout drops them.
     */
    public class Layouts {

        public Layouts() {
            RemoveSpaceItemDecoration();
        }

        public LinerLayoutBuilder ListView() {
            // New managers are built with the application context, not with the themed context
            // used for the view.
            return new LinerLayoutBuilder(new AmirLayout.AmirLinearLayout(ba.applicationContext));
        }

        public GridLayoutBuilder GridView(int SpanCount) {
            return new GridLayoutBuilder(new AmirLayout.AmirGridLayout(ba.applicationContext, SpanCount));
        }

        public StaggeredGridLayoutBuilder StaggeredGridView(int SpanCount) {
            // Starts vertical. Horizontal() on the returned builder changes this before Build.
            return new StaggeredGridLayoutBuilder(new StaggeredGridLayoutManager(SpanCount, StaggeredGridLayoutManager.VERTICAL));
        }

        public ViewPagerBuilder ViewPager() {
            return new ViewPagerBuilder(new ViewPagerLayoutManager(ba.applicationContext));
        }

        /**
         * Installs the given manager directly, without a builder, and does not register the page
         * events that ViewPagerBuilder.Build adds.
         */
        public void Custom(RecyclerView.LayoutManager lm) {
            rv.setLayoutManager(lm);
        }

        /**
         * Leaves the layout manager untouched. The spacing decorations have already been removed
         * by the constructor.
         */
        public void NoLayout() {
            //do nothing.
        }

        public LinerLayoutBuilder FixableListView(boolean Animation) {
            return new LinerLayoutBuilder(new CustomLinearLayout(ba.applicationContext, Animation));
        }
    }

    public class AsViewPager {
        /**
         * Scrolls first and then calls verifyPrevPos, so the check runs on the scrolled state.
         */
        public void DoScroll(int dx, int dy) {
            ((ViewPagerLayoutManager) rv.getLayoutManager()).doScroll(dx, dy);
            ((ViewPagerLayoutManager) rv.getLayoutManager()).verifyPrevPos();
        }

        public void Adjust() {
            ((ViewPagerLayoutManager) rv.getLayoutManager()).adjust();
        }

        public boolean getAdjusted() {
            return ((ViewPagerLayoutManager) rv.getLayoutManager()).adjusted;
        }

        public void setAdjusted(boolean adjusted) {
            ((ViewPagerLayoutManager) rv.getLayoutManager()).adjusted = adjusted;
        }

        public View getCurrentPageView() {
            return ((ViewPagerLayoutManager) rv.getLayoutManager()).getCurrentPageView();
        }

        public int getCurrentPage() {
            return ((ViewPagerLayoutManager) rv.getLayoutManager()).getCurrentPage();
        }

        public float getTriggerOffset() {
            return ((ViewPagerLayoutManager) rv.getLayoutManager()).getTriggerOffset();
        }

        public void setTriggerOffset(float offset) {
            ((ViewPagerLayoutManager) rv.getLayoutManager()).withTriggerOffset(offset);
        }

        public void setShowOnlyOneItem(boolean flag) {
            ((ViewPagerLayoutManager) rv.getLayoutManager()).withShowOneItemOnly(flag);
        }

        public boolean getShowOnlyOneItem() {
            return ((ViewPagerLayoutManager) rv.getLayoutManager()).isShowOneItemOnly();
        }
    }

    /**
     * Scrollbar and overscroll settings that forward to the view. The drawable and track setters
     * build a new ScrollBarSettings over rv on each call, and this class keeps nothing between
     * calls.
     */
    public class ScrollBar {
        public static final int OVER_SCROLL_ALWAYS = View.OVER_SCROLL_ALWAYS;
        public static final int OVER_SCROLL_IF_CONTENT_SCROLLS = View.OVER_SCROLL_IF_CONTENT_SCROLLS;
        public static final int OVER_SCROLL_NEVER = View.OVER_SCROLL_NEVER;
        public static final int SCROLLBAR_POSITION_DEFAULT = View.SCROLLBAR_POSITION_DEFAULT;
        public static final int SCROLLBAR_POSITION_LEFT = View.SCROLLBAR_POSITION_LEFT;
        public static final int SCROLLBAR_POSITION_RIGHT = View.SCROLLBAR_POSITION_RIGHT;
        public static final int SCROLLBARS_OUTSIDE_INSET = View.SCROLLBARS_OUTSIDE_INSET;
        public static final int SCROLLBARS_OUTSIDE_OVERLAY = View.SCROLLBARS_OUTSIDE_OVERLAY;
        public static final int SCROLLBARS_INSIDE_INSET = View.SCROLLBARS_INSIDE_INSET;
        public static final int SCROLLBARS_INSIDE_OVERLAY = View.SCROLLBARS_INSIDE_OVERLAY;

        public void setScrollBarDelayBeforeFade(int scrolldelaybeforefade) {
            rv.setScrollBarDefaultDelayBeforeFade(scrolldelaybeforefade);
        }

        public int getScrollBarDelayBeforeFade() {
            return rv.getScrollBarDefaultDelayBeforeFade();
        }

        public void setHorizontalFadingEdgeEnabled(boolean enabled) {
            rv.setHorizontalFadingEdgeEnabled(enabled);
        }

        public boolean getHorizontalFadingEdgeEnabled() {
            return rv.isHorizontalFadingEdgeEnabled();
        }

        public void setHorizontalScrollBarEnabled(boolean enabled) {
            rv.setHorizontalScrollBarEnabled(enabled);
        }

        public boolean getHorizontalScrollBarEnabled() {
            return rv.isHorizontalScrollBarEnabled();
        }

        public void setVerticalFadingEdgeEnabled(boolean enabled) {
            rv.setVerticalFadingEdgeEnabled(enabled);
        }

        public boolean getVerticalFadingEdgeEnabled() {
            return rv.isVerticalFadingEdgeEnabled();
        }

        public void setVerticalScrollBarEnabled(boolean enabled) {
            rv.setVerticalScrollBarEnabled(enabled);
        }

        public boolean getVerticalScrollBarEnabled() {
            return rv.isVerticalScrollBarEnabled();
        }

        public void setVerticalScrollbarPosition(int position) {
            rv.setVerticalScrollbarPosition(position);
        }

        public int getVerticalScrollbarPosition() {
            return rv.getVerticalScrollbarPosition();
        }

        public void setScrollbarFadingEnabled(boolean enabled) {
            rv.setScrollbarFadingEnabled(enabled);
        }

        public boolean getScrollbarFadingEnabled() {
            return rv.isScrollbarFadingEnabled();
        }

        public void setScrollBarSize(int size) {
            rv.setScrollBarSize(size);
        }

        public int getScrollBarSize() {
            return rv.getScrollBarSize();
        }

        public void setVerticalScrollbarThumbDrawable(Drawable drawable) {
            new ScrollBarSettings(rv).setVerticalThumbDrawable(drawable);
        }


        public void setVerticalScrollbarTrackDrawable(Drawable drawable) {
            new ScrollBarSettings(rv).setVerticalTrackDrawable(drawable);
        }


        public void setHorizontalScrollbarThumbDrawable(Drawable drawable) {
            new ScrollBarSettings(rv).setHorizontalThumbDrawable(drawable);
        }

        public void setHorizontalScrollbarTrackDrawable(Drawable drawable) {
            new ScrollBarSettings(rv).setHorizontalTrackDrawable(drawable);
        }

        public void setAlwaysDrawHorizontalScrollbarTrack(boolean enable) {
            new ScrollBarSettings(rv).setAlwaysDrawHorizontalTrack(enable);
        }

        public void setAlwaysDrawVerticalScrollbarTrack(boolean enable) {
            new ScrollBarSettings(rv).setAlwaysDrawVerticalTrack(enable);
        }

        public boolean getAlwaysDrawVerticalScrollbarTrack() {
            return new ScrollBarSettings(rv).getAlwaysDrawVerticalTrack();
        }

        public boolean getAlwaysDrawHorizontalScrollbarTrack() {
            return new ScrollBarSettings(rv).getAlwaysDrawHorizontalTrack();
        }

        public void setScrollBarAlpha(int alpha) {
            new ScrollBarSettings(rv).setAlpha(alpha);
        }

        public void setScrollBarStyle(int style) {
            rv.setScrollBarStyle(style);
        }

        public void setOverScrollMode(int overscrollmode) {
            rv.setOverScrollMode(overscrollmode);
        }

        public int getOverScrollMode() {
            return rv.getOverScrollMode();
        }
    }

    /**
     * All instances from getAutoCycle share the outer cycle field, so settings made through one
     * are seen by the others. Initialize must run first. Every member except getIsInitialized,
     * Release and getHasStarted dereferences cycle and throws a NullPointerException while it is
     * null.
     */
    public class AutoCycleSettings {
        public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
        public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
        /**
         * Values for setCycleDirection, which stores whatever integer it is given without checking
         * it.
         */
        public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

        public void Initialize() {
            // Builds a new AutoCycle over this wrapper and replaces any earlier one without
            // releasing it.
            cycle = new AutoCycle(Amir_RecyclerView.this);
        }

        public boolean getIsInitialized() {
            return cycle != null;
        }


        /**
         * Does nothing when not initialized. Otherwise it releases the cycle and clears the field,
         * so getIsInitialized then returns false.
         */
        public void Release() {
            if (cycle == null) {
                return;
            }
            cycle.release();
            cycle = null;
        }

        public void Reset() {
            cycle.reset();
        }

        public void setSmoothScrollSpeedFactory(float factor) {
            cycle.speed = factor;
        }

        public float getSmoothScrollSpeedFactory() {
            return cycle.speed;
        }


        public void setScrollTimeInMillis(long time) {
            cycle.mScrollTimeInMillis = time;
        }


        public long getScrollTimeInMillis() {
            return cycle.mScrollTimeInMillis;
        }


        public boolean getHasStarted() {
            if (cycle == null) {
                return false;
            }
            return cycle.enabled;
        }


        /**
         * Resets the cycle before sliding one step forward. SlideToPreviousPosition does the same
         * in the other direction.
         */
        public void SlideToNextPosition() {
            cycle.reset();
            cycle.SlideToNextPosition();
        }


        public void SlideToPreviousPosition() {
            cycle.reset();
            cycle.SlideToPreviousPosition();
        }


        public void setStartDelay(long delay) {
            cycle.startAfterTouchDelay = delay;
        }


        public long getStartDelay() {
            return cycle.startAfterTouchDelay;
        }


        public int getCycleDirection() {
            return cycle.mAutoCycleDirection;
        }

        public void setCycleDirection(int direction) {
            cycle.mAutoCycleDirection = direction;
        }


        public void StartAutoCycle() {
            cycle.startAutoCycle();
        }


        public void StopAutoCycle() {
            cycle.stopAutoCycle();
        }

    }

    public AutoCycleSettings getAutoCycle() {
        return new AutoCycleSettings();
    }

    /**
     * Shared by every AutoCycleSettings instance, and null until AutoCycleSettings.Initialize
     * runs.
     */
    AutoCycle cycle = null;


    public void Initialize() {
    }

    public String getAbout() {
        return "ExampleAuthor";
    }
}
