package com.sylavio.rv.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

/**
 * Lets a module set each item's offsets: raises <event>_getitemoffsets(outRect, view, position)
 * with the item view as sender; the sub sets the Rect's left/top/right/bottom.
 */
public class ItemOffsets extends RecyclerView.ItemDecoration {
    private final BA ba;
    private final String ev;

    public ItemOffsets(BA ba, String eventName) {
        this.ba = ba;
        ev = eventName + "_getitemoffsets";
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ba.raiseEvent(view, ev, outRect, view, parent.getChildAdapterPosition(view));
    }
}
