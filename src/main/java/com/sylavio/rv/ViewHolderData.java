package com.sylavio.rv;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps a RecyclerView.ViewHolder (null when none was found). */
public class ViewHolderData extends AbsObjectWrapper<RecyclerView.ViewHolder> {
    public ViewHolderData Initialize(RecyclerView.ViewHolder holder) {
        setObject(holder);
        return this;
    }
}
