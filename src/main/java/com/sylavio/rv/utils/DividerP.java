package com.sylavio.rv.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page indicator drawn over the list: one dot per item along the bottom edge, the dot of the
 * item at the list's centre darker. Added to the list when made.
 */
public class DividerP extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public DividerP(RecyclerView rv) {
        radius = 3 * rv.getResources().getDisplayMetrics().density;
        rv.addItemDecoration(this);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int n = state.getItemCount();
        if (n < 2)
            return;
        View mid = parent.findChildViewUnder(parent.getWidth() / 2f, parent.getHeight() / 2f);
        int current = mid == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(mid);
        float step = radius * 4, x = (parent.getWidth() - step * (n - 1)) / 2f, y = parent.getHeight() - radius * 4;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == current ? 0xff555555 : 0xffcccccc);
            c.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
