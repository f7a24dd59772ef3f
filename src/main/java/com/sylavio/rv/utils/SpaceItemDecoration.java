package com.sylavio.rv.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * space between consecutive items of a list; start (l) and end (r) add it before the first and
 * after the last item too. Follows the list's orientation and (for horizontal lists) direction.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean start, end;

    public SpaceItemDecoration(int space, boolean start, boolean end) {
        this.space = space;
        this.start = start;
        this.end = end;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION)
            return;
        int before = pos > 0 || start ? space : 0;
        int after = pos == state.getItemCount() - 1 && end ? space : 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            if (lm.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL)
                out.set(after, 0, before, 0);
            else
                out.set(before, 0, after, 0);
        } else
            out.set(0, before, 0, after);
    }
}
