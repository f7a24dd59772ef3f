/*
 * Snaps a RecyclerView's items to a chosen edge or to the centre, and reports each newly settled
 * position. The public helper only forwards the snap-view search and the distance math to a nested
 * Snap object. Snap's offset method is the one rule that both find and distance use, so the view
 * that find picks is the one that the final scroll then moves by exactly its offset. The listener
 * is told only when scrolling goes idle, and only when the position differs from the last one it
 * was given, which lastPosition records.
 */
package com.sylavio.rv.utils;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearSnapHelper that snaps items to the list's start (Gravity.START / TOP), end (END / BOTTOM)
 * or centre (any other gravity). With RTL, start and end of a horizontal list are swapped. The
 * listener hears the adapter position of each new snapped item.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    public interface SnapListener {
        void onSnap(int position);
    }

    /**
     * Holds the gravity, the RTL flag, the listener and the last reported position; every override
     * below forwards to it.
     */
    private final Snap snap;

    public GravitySnapHelper(int gravity, boolean rtl, SnapListener listener) {
        snap = new Snap(gravity, rtl, listener);
    }

    @Override
    public void attachToRecyclerView(RecyclerView rv) {
        // The superclass call wires up the snapping itself; snap.attach then only adds the
        // reporting listener, and it is passed this so the listener goes through the gravity-aware
        // findSnapView below.
        super.attachToRecyclerView(rv);
        snap.attach(rv, this);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        // The result is {dx, 0} for a horizontally scrolling layout and {0, dy} otherwise, with
        // the signed offset of the target view.
        return snap.distance(lm, target);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        return snap.find(lm);
    }

    /** The gravity rules GravitySnapHelper and GravityPagerSnapHelper share. */
    static class Snap {
        final int gravity;
        final boolean rtl;
        final SnapListener listener;
        /**
         * Starts at NO_POSITION, so the first valid idle snap is always reported; after that a
         * repeat of the same position stays silent.
         */
        int lastPosition = RecyclerView.NO_POSITION;

        Snap(int gravity, boolean rtl, SnapListener listener) {
            this.gravity = gravity;
            this.rtl = rtl;
            this.listener = listener;
        }

        void attach(final RecyclerView rv, final androidx.recyclerview.widget.SnapHelper helper) {
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView r, int state) {
                    // During dragging or settling the nearest view keeps changing, so only the
                    // idle state counts as a finished snap.
                    if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null || r.getLayoutManager() == null)
                        return;
                    View v = helper.findSnapView(r.getLayoutManager());
                    // A view that has no adapter position yet yields NO_POSITION and is skipped by
                    // the check below.
                    int p = v == null ? RecyclerView.NO_POSITION : r.getChildAdapterPosition(v);
                    if (p != RecyclerView.NO_POSITION && p != lastPosition) {
                        lastPosition = p;
                        listener.onSnap(p);
                    }
                }
            });
        }

        private OrientationHelper helper(RecyclerView.LayoutManager lm) {
            // A layout manager that can scroll both ways is measured along the horizontal axis.
            return lm.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(lm) : OrientationHelper.createVerticalHelper(lm);
        }

        /** Signed distance from the view's snap edge to the list's snap line. */
        private int offset(RecyclerView.LayoutManager lm, OrientationHelper h, View v) {
            // Gravity is compared with ==, so LEFT, RIGHT or combined flags match neither start
            // nor end and fall through to the centre rule.
            boolean start = gravity == Gravity.START || gravity == Gravity.TOP;
            boolean end = gravity == Gravity.END || gravity == Gravity.BOTTOM;
            if (rtl && lm.canScrollHorizontally()) {
                boolean s = start;
                start = end;
                end = s;
            }
            if (start)
                return h.getDecoratedStart(v) - h.getStartAfterPadding();
            if (end)
                return h.getDecoratedEnd(v) - h.getEndAfterPadding();
            // Centre example: padding start 0, total space 1000, a view starting at 400 that is
            // 300 wide gives 400 + 150 - 500 = 50, and scrolling by 50 brings its centre to 500;
            // odd sizes lose half a pixel to integer division.
            return h.getDecoratedStart(v) + h.getDecoratedMeasurement(v) / 2 - (h.getStartAfterPadding() + h.getTotalSpace() / 2);
        }

        int[] distance(RecyclerView.LayoutManager lm, View v) {
            int d = offset(lm, helper(lm), v);
            return lm.canScrollHorizontally() ? new int[]{d, 0} : new int[]{0, d};
        }

        View find(RecyclerView.LayoutManager lm) {
            if (lm.getChildCount() == 0)
                return null;
            OrientationHelper h = helper(lm);
            View best = null;
            int min = Integer.MAX_VALUE;
            for (int i = 0; i < lm.getChildCount(); i++) {
                View c = lm.getChildAt(i);
                // The absolute offset is compared, so a view 30 px before the line beats one 40 px
                // after it; with a strict < a tie keeps the lower child index.
                int d = Math.abs(offset(lm, h, c));
                if (d < min) {
                    min = d;
                    best = c;
                }
            }
            return best;
        }
    }
}
