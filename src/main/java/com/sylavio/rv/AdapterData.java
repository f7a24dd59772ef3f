/*
 * Holds one adapter; NotifyDataSetChanged forwards to it, making the list re-read the count and
 * rebind its items.
 */
package com.sylavio.rv;

import androidx.recyclerview.widget.RecyclerView;

/** Change notifications for an adapter. */
public class AdapterData {
    private final RecyclerView.Adapter<?> adapter;

    public AdapterData(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void NotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
