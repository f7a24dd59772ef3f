/*
 * Each divider reserves size px in getItemOffsets under or beside every item except the last, then
 * onDraw paints a rectangle into that gap, inset by the two margins across the list. The builder
 * methods set size, colour and margins and return this for chaining; size is read at layout time,
 * so a change after Build shows at the next layout.
 */
package com.sylavio.rv.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavio.rv.Amir_RecyclerView;

/**
 * A line of Size px and Color after every item but the last: horizontal lines below the items
 * (DividerH), vertical lines right of them (DividerV). Margin2 keeps the line that far from the
 * list's two edges across it (left/right, or top/bottom for DividerV). Build adds it to the list.
 */
public class DividerH extends RecyclerView.ItemDecoration {
    private final RecyclerView rv;
    private final boolean horizontal;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();
    private int size = 1, margin1, margin2;

    public DividerH(Amir_RecyclerView view) {
        this(view, true);
    }

    DividerH(Amir_RecyclerView view, boolean horizontal) {
        rv = view.rv;
        this.horizontal = horizontal;
        paint.setColor(0xffe0e0e0);
    }

    public DividerH Margin2(int first, int second) {
        margin1 = first;
        margin2 = second;
        return this;
    }

    public DividerH Color(int color) {
        paint.setColor(color);
        return this;
    }

    public DividerH Size(int px) {
        size = px;
        return this;
    }

    public void Build() {
        rv.addItemDecoration(this);
    }

    /**
     * A child with no adapter position counts as last, so it gets neither an offset nor a line.
     */
    private boolean last(View v, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(v);
        return pos == RecyclerView.NO_POSITION || pos == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        if (last(view, parent, state))
            return;
        if (horizontal)
            out.bottom = size;
        else
            out.right = size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (last(v, parent, state))
                continue;
            // These bounds include the reserved offset, so the rectangle from bottom-size to
            // bottom fills exactly the gap: an item whose bounds end at 300 with size 2 gets a
            // line from 298 to 300. Adding the translation keeps the line on a moving item during
            // animations.
            parent.getDecoratedBoundsWithMargins(v, bounds);
            if (horizontal) {
                int bottom = bounds.bottom + Math.round(v.getTranslationY());
                // Example: width 1000, no padding and Margin2(16, 24) give a line from x 16 to
                // 976.
                c.drawRect(parent.getPaddingLeft() + margin1, bottom - size, parent.getWidth() - parent.getPaddingRight() - margin2, bottom, paint);
            } else {
                int right = bounds.right + Math.round(v.getTranslationX());
                c.drawRect(right - size, parent.getPaddingTop() + margin1, right, parent.getHeight() - parent.getPaddingBottom() - margin2, paint);
            }
        }
    }
}
