package com.sylavio.rv.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Offsets {left, top, right, bottom} in pixels for the first item, the middle items and the last
 * item of the list (a single item counts as first).
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int[] first, middle, last;

    public SpaceItemDecoration2(int[] first, int[] middle, int[] last) {
        this.first = first;
        this.middle = middle;
        this.last = last;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION)
            return;
        int[] o = pos == 0 ? first : pos == state.getItemCount() - 1 ? last : middle;
        out.set(o[0], o[1], o[2], o[3]);
    }
}
