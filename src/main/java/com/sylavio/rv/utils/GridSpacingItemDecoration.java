/*
 * Computes item offsets for a grid: the horizontal gap is divided among the columns so that every
 * column gets the same total inset, and the vertical gap goes between rows. getItemOffsets reads
 * the span count from a GridLayoutManager or StaggeredGridLayoutManager, or uses 1 for any other
 * layout manager. It reads the column from the item's layout params and treats the first n adapter
 * positions as the first row. Instances come from Builder, whose values default to 0 and false.
 */
package com.sylavio.rv.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even spacing in a vertical grid: horizontal between columns, vertical between rows; includeEdge
 * also puts it around the grid's outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int h, v;
    private final boolean edge;

    /**
     * Package-private, so code outside this package builds instances through Builder.
     */
    GridSpacingItemDecoration(int h, int v, boolean edge) {
        this.h = h;
        this.v = v;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION)
            return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int n = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount()
                : lm instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) lm).getSpanCount() : 1;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Layout params of any other type put the item in column 0.
        int col = lp instanceof GridLayoutManager.LayoutParams ? ((GridLayoutManager.LayoutParams) lp).getSpanIndex()
                : lp instanceof StaggeredGridLayoutManager.LayoutParams ? ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex() : 0;
        boolean firstRow = pos < n;
        if (edge) {
            // With the edge, h=30 and n=3: column 0 gets 30/10, column 1 gets 20/20 and column 2
            // gets 10/30, so each column loses 40 px and every gap, edges included, is 30.
            out.set(h - col * h / n, firstRow ? v : 0, (col + 1) * h / n, v);
        } else {
            // Without the edge, h=30 and n=3: column 0 gets 0/20, column 1 gets 10/10 and column 2
            // gets 20/0, so inner gaps are 30 and the outer edges are 0.
            out.set(col * h / n, firstRow ? 0 : v, h - (col + 1) * h / n, 0);
        }
    }

    public static class Builder {
        private int h, v;
        private boolean edge;

        public Builder horizontalSpacing(int px) {
            h = px;
            return this;
        }

        public Builder verticalSpacing(int px) {
            v = px;
            return this;
        }

        public Builder includeEdge(boolean include) {
            edge = include;
            return this;
        }

        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(h, v, edge);
        }
    }
}
