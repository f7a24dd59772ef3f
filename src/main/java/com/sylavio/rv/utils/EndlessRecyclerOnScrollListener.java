package com.sylavio.rv.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadNextPage(view of the last item) once when a scroll brings the last item into
 * view; again only after the item count changes or the item left the view. A layout that shows
 * the item without a scroll does not call it.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int firedCount = -1;

    /** The adapter position this listener watches. */
    int edge(int count) {
        return count - 1;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm == null)
            return;
        int count = lm.getItemCount();
        View v = count == 0 ? null : lm.findViewByPosition(edge(count));
        if (v == null)
            firedCount = -1;
        else if (firedCount != count) {
            firedCount = count;
            if (dx != 0 || dy != 0)
                onLoadNextPage(v);
        }
    }

    public void onLoadNextPage(View view) {
    }
}
