package com.sylavio.rv.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Grid offsets per span: an item in span spans[k] gets left[k], top[k], right[k], bottom[k]; an
 * item in any other span gets each array's last entry. The side before an item in adapter order
 * (top, or left when horizontal) moves to the other side with reverseLayout.
 */
public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {
    private final boolean horizontal, reverse;
    private final int[] spans, left, top, right, bottom;

    public SpaceItemDecoration3(boolean horizontal, boolean reverseLayout, int[] spans, int[] left, int[] top, int[] right, int[] bottom) {
        this.horizontal = horizontal;
        reverse = reverseLayout;
        this.spans = spans;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int span = lp instanceof GridLayoutManager.LayoutParams ? ((GridLayoutManager.LayoutParams) lp).getSpanIndex()
                : lp instanceof StaggeredGridLayoutManager.LayoutParams ? ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex() : 0;
        int k = 0;
        while (k < spans.length && spans[k] != span)
            k++;
        int l = left[Math.min(k, left.length - 1)], t = top[Math.min(k, top.length - 1)];
        int r = right[Math.min(k, right.length - 1)], b = bottom[Math.min(k, bottom.length - 1)];
        if (reverse && horizontal)
            out.set(r, t, l, b);
        else if (reverse)
            out.set(l, b, r, t);
        else
            out.set(l, t, r, b);
    }
}
