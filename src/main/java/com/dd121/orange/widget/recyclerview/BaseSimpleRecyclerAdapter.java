/*
 * Adapts a list held by reference, not copied, to RecyclerView. onCreateViewHolder and
 * onBindViewHolder forward to the two abstract hooks, and each bind also sets a click handler that
 * reports the item. getItemCount is not implemented here and is left to subclasses.
 */
package com.dd121.orange.widget.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list of items: subclasses make the holder and fill it with one
 * item, and a tap on an item goes to the OnRecyclerItemClickListener.
 */
public abstract class BaseSimpleRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected List<T> mRecyclerItems;
    private OnRecyclerItemClickListener<T> mOnRecyclerItemClickListener;

    public BaseSimpleRecyclerAdapter(List<T> recyclerItems) {
        mRecyclerItems = recyclerItems;
    }

    public abstract VH createRecyclerViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(VH holder, T item);

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener<T> listener) {
        mOnRecyclerItemClickListener = listener;
    }

    public List<T> getRecyclerItems() {
        return mRecyclerItems;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecyclerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // The item is captured at bind time, so a click reports this object even if the list entry
        // at that position changes before a rebind.
        final T item = mRecyclerItems.get(position);
        bindViewHolder(holder, item);
        holder.itemView.setOnClickListener(v -> {
            if (mOnRecyclerItemClickListener != null) {
                // The position is read at click time rather than taken from the bind argument,
                // since the row may have moved since binding; the id is always 0.
                mOnRecyclerItemClickListener.onItemClick(v, item, holder.getAdapterPosition(), 0);
            }
        });
    }
}
