package com.sylavio.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * An adapter driven by the subs of the module behind ba: <event>_getitemcount,
 * <event>_oncreateviewholder(holder, viewType), <event>_onbindviewholder(holder, position) and
 * <event>_onitemclick(holder, position). Each item view is a B4A panel that fills the list's
 * width; its height is what the module sets with the panel's Height (wrap content until then).
 * The subs run even while the activity is paused, so the count RecyclerView sees stays true.
 */
public class Amir_RVAdapter extends RecyclerView.Adapter<Amir_RVAdapter.Holder> {
    public static final int LOOP_NEVER = 0;
    private BA ba;
    private String ev;

    public void Initialize(BA ba, String eventName, int loopMode) {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
    }

    public Object getObject() {
        return this;
    }

    public void IntoRecyclerView(RecyclerView rv) {
        rv.setAdapter(this);
    }

    public AdapterData getAdapterData() {
        return new AdapterData(this);
    }

    Object raise(Object sender, String sub, Object... params) {
        return ba.raiseEvent2(sender, true, ev + sub, false, params);
    }

    /** Makes the item view and its wrapper, the holder handed to the subs. */
    protected AbsObjectWrapper<? extends View> newItem(ViewGroup parent) {
        PanelWrapper p = new PanelWrapper();
        p.setObject(new BALayout(parent.getContext()));
        return p;
    }

    @Override
    public int getItemCount() {
        Object n = raise(this, "_getitemcount");
        return n == null ? 0 : ((Number) n).intValue();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsObjectWrapper<? extends View> w = newItem(parent);
        View v = w.getObject();
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Holder h = new Holder(v, w);
        raise(w, "_oncreateviewholder", w, viewType);
        v.setOnClickListener(x -> {
            int pos = h.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION)
                raise(w, "_onitemclick", w, pos);
        });
        return h;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        raise(holder.wrapper, "_onbindviewholder", holder.wrapper, position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final Object wrapper;

        Holder(View v, Object wrapper) {
            super(v);
            this.wrapper = wrapper;
        }
    }
}
