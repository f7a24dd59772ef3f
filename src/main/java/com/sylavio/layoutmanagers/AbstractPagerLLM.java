package com.sylavio.layoutmanagers;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that turns pages: when a scroll stops, the list settles on a page (the
 * item subclasses pick with target()) and the listener hears the change.
 */
public abstract class AbstractPagerLLM extends LinearLayoutManager {
    public interface PageChangeListener {
        /** The list starts settling from page current to page target. */
        void onPageChanging(int current, int target);

        void onPageChanged(int previous, int current);
    }

    public boolean RTL;
    /** True once the list sits on a page; a drag clears it. */
    public boolean adjusted;
    private PageChangeListener listener;
    private int prevPos = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;

    protected AbstractPagerLLM(Context context) {
        super(context);
    }

    /** Signed distance the list must scroll to settle on page view v. */
    protected abstract int distance(View v);

    /** The page view to settle on when a scroll stops. */
    protected abstract View target(View current);

    public AbstractPagerLLM withPageChangeListener(PageChangeListener l) {
        listener = l;
        return this;
    }

    @Override
    public int getLayoutDirection() {
        return RTL ? ViewCompat.LAYOUT_DIRECTION_RTL : super.getLayoutDirection();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    /** The child closest to its snap line. */
    public View getCurrentPageView() {
        View best = null;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (best == null || Math.abs(distance(c)) < Math.abs(distance(best)))
                best = c;
        }
        return best;
    }

    public int getCurrentPage() {
        View v = getCurrentPageView();
        return v == null ? RecyclerView.NO_POSITION : getPosition(v);
    }

    public void doScroll(int dx, int dy) {
        recyclerView.scrollBy(dx, dy);
    }

    /** Reports a page change since the last report. */
    public void verifyPrevPos() {
        int cur = getCurrentPage();
        if (cur == RecyclerView.NO_POSITION || cur == prevPos)
            return;
        int prev = prevPos;
        prevPos = cur;
        if (listener != null)
            listener.onPageChanged(prev, cur);
    }

    /** Scrolls to settle on the target page. */
    public void adjust() {
        adjusted = true;
        View from = prevPos == RecyclerView.NO_POSITION ? null : findViewByPosition(prevPos);
        View t = target(from != null ? from : getCurrentPageView());
        int d = t == null ? 0 : distance(t);
        if (d == 0) {
            verifyPrevPos();
            return;
        }
        if (listener != null)
            listener.onPageChanging(prevPos, getPosition(t));
        recyclerView.smoothScrollBy(getOrientation() == HORIZONTAL ? d : 0, getOrientation() == VERTICAL ? d : 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_DRAGGING)
            adjusted = false;
        else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (adjusted)
                verifyPrevPos();
            else
                adjust();
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        verifyPrevPos();
    }
}
