package com.sylavio.rv.utils;

import androidx.recyclerview.widget.RecyclerView;

/** Returned by Amir_RecyclerView.getListeners; the app calls nothing on it. */
public class Listeners {
    public Listeners(RecyclerView rv) {
    }
}
