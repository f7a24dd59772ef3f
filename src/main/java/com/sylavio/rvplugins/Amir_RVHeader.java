/*
 * Wraps another adapter and puts a list of header views in front of its items. Positions below
 * headers.size() are headers. Every other position is forwarded to the inner adapter after
 * subtracting the header count, and the observer registered in Initialize adds that count to the
 * inner adapter's change notices. Header view types count up from Integer.MIN_VALUE, which keeps
 * them apart from inner types as long as those are not that low. Initialize must run before the
 * wrapper is used, because getItemCount and the other overrides read inner.
 */
package com.sylavio.rvplugins;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

/**
 * Shows header views above the items of another adapter. Each header sits at the top left of an
 * item panel of the size SetAllHeadersSize gives (full width, wrap content by default); the
 * other adapter sees its own positions (list position minus the header count).
 */
public class Amir_RVHeader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header k gets view type HEADER + k, for example MIN_VALUE + 2 for the third header, so each
     * header gets its own holder.
     */
    private static final int HEADER = Integer.MIN_VALUE;
    private RecyclerView.Adapter inner;
    private final ArrayList<View> headers = new ArrayList<>();
    private int width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public void Initialize(RecyclerView.Adapter adapter) {
        inner = adapter;
        // Re-initializing drops any headers that were added earlier.
        headers.clear();
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // Inner position 0 with two headers becomes list position 2.
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(from + headers.size(), to + headers.size());
            }
        });
    }

    /**
     * Returns the wrapper itself for callers that need the raw adapter object.
     */
    public Object getObject() {
        return this;
    }

    /**
     * Only boxes created after this call get the new size, because the size is applied in
     * onCreateViewHolder.
     */
    public void SetAllHeadersSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void AddHeader(ViewGroup header) {
        headers.add(header);
        // The new header goes at the end of the header block, just before the first inner item.
        notifyItemInserted(headers.size() - 1);
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? HEADER + position : inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With two headers, types MIN_VALUE and MIN_VALUE + 1 are boxes, and any higher type, such
        // as an inner type 0, is created by the inner adapter.
        if (viewType >= HEADER + headers.size())
            return inner.createViewHolder(parent, viewType);
        // Creates an empty box; the header view is placed into it when it is bound.
        BALayout box = new BALayout(parent.getContext());
        box.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new RecyclerView.ViewHolder(box) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            inner.bindViewHolder(holder, position - headers.size());
            return;
        }
        View header = headers.get(position);
        ViewGroup box = (ViewGroup) holder.itemView;
        // Nothing to do if this box already holds the header.
        if (header.getParent() == box)
            return;
        // A view can have only one parent, so the header is detached from any other box before
        // addView, which would otherwise throw.
        if (header.getParent() != null)
            ((ViewGroup) header.getParent()).removeView(header);
        box.removeAllViews();
        // The header must already have layout params; their width and height are reused to pin it
        // at the box's top left.
        box.addView(header, new BALayout.LayoutParams(0, 0, header.getLayoutParams().width, header.getLayoutParams().height));
    }

    @Override
    public int findRelativeAdapterPositionIn(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder holder, int position) {
        // Positions inside the inner adapter are reported without the header count, matching what
        // the inner adapter sees.
        return adapter == this ? position : inner.findRelativeAdapterPositionIn(adapter, holder, position - headers.size());
    }
}
