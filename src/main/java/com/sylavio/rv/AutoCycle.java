/*
 * Drives the slideshow with a main-thread Handler that posts the step Runnable; step picks a
 * direction, slides one item with a fresh smooth scroller and posts itself again. The touch
 * listener removes the pending step on press and reschedules it on release, and every post goes
 * through schedule, which checks enabled.
 */
package com.sylavio.rv;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import static com.sylavio.rv.Amir_RecyclerView.AutoCycleSettings.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH;
import static com.sylavio.rv.Amir_RecyclerView.AutoCycleSettings.AUTO_CYCLE_DIRECTION_LEFT;

/**
 * Slides the list one item every mScrollTimeInMillis while started: the next item comes to the
 * list's start (after the end, the first item). Direction 0 goes forward, 1 backward, 2 forward
 * to the end then back to the start and so on. speed multiplies the scroll speed. A touch pauses
 * the cycle; it goes on startAfterTouchDelay ms after the finger leaves.
 */
public class AutoCycle {
    /**
     * schedule reads this; setting it true alone posts nothing until startAutoCycle or reset runs.
     */
    public boolean enabled;
    public int mAutoCycleDirection;
    public long mScrollTimeInMillis = 3000;
    public long startAfterTouchDelay = 3000;
    public float speed = 1f;
    private final RecyclerView rv;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Direction memory for back-and-forth mode; it flips only at the ends, so between them the
     * last direction holds.
     */
    private boolean backward;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (mAutoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                if (atEnd())
                    backward = true;
                else if (first() == 0)
                    backward = false;
            }
            if (mAutoCycleDirection == AUTO_CYCLE_DIRECTION_LEFT || (mAutoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH && backward))
                SlideToPreviousPosition();
            else
                SlideToNextPosition();
            // Posts the next step whatever the slide did; schedule drops it once enabled is false.
            schedule(mScrollTimeInMillis);
        }
    };
    private final RecyclerView.OnItemTouchListener touch = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
                handler.removeCallbacks(step);
            else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL)
                reset();
            // Never intercepts, so the list still scrolls under the finger; the listener only
            // pauses and resumes the cycle.
            return false;
        }
    };

    public AutoCycle(Amir_RecyclerView view) {
        rv = view.rv;
        rv.addOnItemTouchListener(touch);
    }

    private void schedule(long delay) {
        // Removing first keeps at most one step pending, so repeated starts or touches do not
        // stack steps.
        handler.removeCallbacks(step);
        if (enabled)
            handler.postDelayed(step, delay);
    }

    private LinearLayoutManager lm() {
        return rv.getLayoutManager() instanceof LinearLayoutManager ? (LinearLayoutManager) rv.getLayoutManager() : null;
    }

    /** The first (fully, else partly) visible item. */
    private int first() {
        LinearLayoutManager lm = lm();
        if (lm == null)
            return 0;
        // An item taller or wider than the list is never fully visible, so the partly visible one
        // is used; max turns NO_POSITION from an empty list into 0.
        int p = lm.findFirstCompletelyVisibleItemPosition();
        return Math.max(0, p != RecyclerView.NO_POSITION ? p : lm.findFirstVisibleItemPosition());
    }

    private boolean atEnd() {
        LinearLayoutManager lm = lm();
        return lm != null && lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1;
    }

    private void slideTo(int position) {
        int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        if (count == 0 || rv.getLayoutManager() == null)
            return;
        LinearSmoothScroller s = new LinearSmoothScroller(rv.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics dm) {
                // Dividing the time per pixel by speed makes speed 2 scroll twice as fast.
                return super.calculateSpeedPerPixel(dm) / speed;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                // Start snapping puts the target item at the list's leading edge rather than just
                // bringing it into view.
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // Wraps out-of-range targets: with 5 items, -1 becomes 4 and 5 becomes 0.
        s.setTargetPosition((position + count) % count);
        rv.getLayoutManager().startSmoothScroll(s);
    }

    public void SlideToNextPosition() {
        // With the last item fully shown, moving on goes back to the first instead of past the
        // end.
        slideTo(atEnd() ? 0 : first() + 1);
    }

    public void SlideToPreviousPosition() {
        slideTo(first() - 1);
    }

    public void startAutoCycle() {
        enabled = true;
        schedule(mScrollTimeInMillis);
    }

    public void stopAutoCycle() {
        enabled = false;
        handler.removeCallbacks(step);
    }

    /** Waits startAfterTouchDelay before the next step. */
    public void reset() {
        schedule(startAfterTouchDelay);
    }

    public void release() {
        stopAutoCycle();
        rv.removeOnItemTouchListener(touch);
    }
}
