package com.sylavio.rv.utils;

import androidx.recyclerview.widget.RecyclerView;

/** Returned by Amir_RecyclerView.getItemAnimatorManager; the app calls nothing on it. */
public class ItemAnimatorManager {
    public ItemAnimatorManager(RecyclerView rv) {
    }
}
