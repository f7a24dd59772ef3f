/*
 * Keeps PagerSnapHelper's one-page-per-fling behaviour but takes the snap view and the distance to
 * it from a GravitySnapHelper.Snap built with the given gravity, rtl flag and listener.
 */
package com.sylavio.rv.utils;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A PagerSnapHelper (one item per fling) with GravitySnapHelper's gravity and listener. */
public class GravityPagerSnapHelper extends PagerSnapHelper {
    private final GravitySnapHelper.Snap snap;

    public GravityPagerSnapHelper(int gravity, boolean rtl, GravitySnapHelper.SnapListener listener) {
        snap = new GravitySnapHelper.Snap(gravity, rtl, listener);
    }

    @Override
    public void attachToRecyclerView(RecyclerView rv) {
        super.attachToRecyclerView(rv);
        // Runs after super has attached the helper to the list, and the Snap receives both the
        // list and this helper.
        snap.attach(rv, this);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        return snap.distance(lm, target);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        return snap.find(lm);
    }
}
