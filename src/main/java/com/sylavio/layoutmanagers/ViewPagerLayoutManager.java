/*
 * Supplies AbstractPagerLLM with a snap line and a choice of page: distance measures a page from
 * the chosen line along the orientation, target keeps the current page unless it has moved past
 * the trigger share of its size, and measureChildWithMargins can stretch each page to the list's
 * inner size.
 */
package com.sylavio.layoutmanagers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages snap to the list's start (snap method 1), end (2) or centre (3); 0 leaves them where the
 * scroll stops. A page moved more than triggerOffset of its size from its place gives way to
 * its neighbour. With showOneItemOnly every page fills the list.
 */
public class ViewPagerLayoutManager extends AbstractPagerLLM {
    /**
     * Values other than 1, 2 and 3 make distance 0 for every child, so target always keeps the
     * current page.
     */
    private int snapMethod = 3;
    private float triggerOffset = 0.25f;
    private boolean showOneItemOnly;

    public ViewPagerLayoutManager(Context context) {
        super(context);
    }

    public ViewPagerLayoutManager withSnapMethod(int method) {
        snapMethod = method;
        return this;
    }

    public ViewPagerLayoutManager withTriggerOffset(float offset) {
        triggerOffset = offset;
        return this;
    }

    public float getTriggerOffset() {
        return triggerOffset;
    }

    public ViewPagerLayoutManager withShowOneItemOnly(boolean flag) {
        showOneItemOnly = flag;
        requestLayout();
        return this;
    }

    public boolean isShowOneItemOnly() {
        return showOneItemOnly;
    }

    @Override
    protected int distance(View v) {
        OrientationHelper h = OrientationHelper.createOrientationHelper(this, getOrientation());
        if (snapMethod == 1)
            return h.getDecoratedStart(v) - h.getStartAfterPadding();
        if (snapMethod == 2)
            return h.getDecoratedEnd(v) - h.getEndAfterPadding();
        // Example: a 300 px page starting at 100 in a 1000 px list with no padding has its centre
        // at 250 against the list's 500, so distance is -250 and the list scrolls back 250 to
        // centre it.
        if (snapMethod == 3)
            return h.getDecoratedStart(v) + h.getDecoratedMeasurement(v) / 2 - (h.getStartAfterPadding() + h.getTotalSpace() / 2);
        return 0;
    }

    @Override
    protected View target(View current) {
        if (current == null)
            return null;
        int d = distance(current);
        int size = OrientationHelper.createOrientationHelper(this, getOrientation()).getDecoratedMeasurement(current);
        // Example: a 400 px page and the default 0.25 give 100 px; a page moved 80 stays, one
        // moved 150 gives way.
        if (Math.abs(d) <= triggerOffset * size)
            return current;
        View best = null;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int dc = distance(c);
            // Only children on the other side of the snap line from the current page count, and of
            // those the closest wins; with none, the current page stays.
            if (c != current && Integer.signum(dc) == -Integer.signum(d) && (best == null || Math.abs(dc) < Math.abs(distance(best))))
                best = c;
        }
        return best == null ? current : best;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        // Example: width 1080, padding 20 each side and margins 10 each side give lp.width 1020,
        // so the page plus its margins fill the list.
        if (showOneItemOnly) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (getOrientation() == HORIZONTAL)
                lp.width = getWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
            else
                lp.height = getHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }
}
