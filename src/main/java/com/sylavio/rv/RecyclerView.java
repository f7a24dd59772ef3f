package com.sylavio.rv;

import android.content.Context;

/** The list view Amir_RecyclerView creates. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
