package com.sylavio.rv;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives an adapter whose count changed without a notification:
 * the failed layout pass is dropped instead of crashing. animation turns predictive item
 * animations on or off.
 */
public class CustomLinearLayout extends LinearLayoutManager {
    public boolean animation;

    public CustomLinearLayout(Context context, boolean animation) {
        super(context);
        this.animation = animation;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return animation;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the next notify lays the list out again
        }
    }
}
