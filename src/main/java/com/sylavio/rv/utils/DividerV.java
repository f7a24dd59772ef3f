package com.sylavio.rv.utils;

import com.sylavio.rv.Amir_RecyclerView;

/** DividerH's vertical lines, for horizontal lists. */
public class DividerV extends DividerH {
    public DividerV(Amir_RecyclerView view) {
        super(view, false);
    }
}
