/*
 * Two layout managers, one linear and one grid, each with a public RTL flag that
 * getLayoutDirection reads on every call; when the flag is false they report whatever direction
 * the base class gives.
 */
package com.sylavio.layoutmanagers;

import android.content.Context;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/** List and grid layout managers that lay out right to left when RTL is set, whatever the view's direction. */
public class AmirLayout {
    public static class AmirLinearLayout extends LinearLayoutManager {
        /**
         * Read only through getLayoutDirection; setting it requests no layout, so a change shows
         * at the list's next layout pass.
         */
        public boolean RTL;

        public AmirLinearLayout(Context context) {
            super(context);
        }

        @Override
        public int getLayoutDirection() {
            return RTL ? ViewCompat.LAYOUT_DIRECTION_RTL : super.getLayoutDirection();
        }
    }

    public static class AmirGridLayout extends GridLayoutManager {
        public boolean RTL;

        public AmirGridLayout(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public int getLayoutDirection() {
            return RTL ? ViewCompat.LAYOUT_DIRECTION_RTL : super.getLayoutDirection();
        }
    }
}
