package com.sylavio.rv;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** A smooth scroll to one position, with a given speed or a speed factor. */
public class Amir_RVSmoothScroller {
    private RecyclerView rv;
    private LinearSmoothScroller scroller;

    /** millisecondsPerInch sets the speed; no scroll step lasts longer than maxTime ms. */
    public void Initialize(RecyclerView rv, final int millisecondsPerInch, final int maxTime) {
        this.rv = rv;
        scroller = new LinearSmoothScroller(rv.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics dm) {
                return (float) millisecondsPerInch / dm.densityDpi;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                return Math.min(maxTime, super.calculateTimeForScrolling(dx));
            }
        };
    }

    /** speed multiplies the default speed (2 = twice as fast). */
    public void Initialize2(RecyclerView rv, final float speed) {
        this.rv = rv;
        scroller = new LinearSmoothScroller(rv.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics dm) {
                return super.calculateSpeedPerPixel(dm) / speed;
            }
        };
    }

    public void setTargetPosition(int position) {
        scroller.setTargetPosition(position);
    }

    public void Start() {
        rv.getLayoutManager().startSmoothScroll(scroller);
    }
}
