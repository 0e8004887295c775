/*
 * Shows grouped records as one flat list: addGroup appends a header string followed by its
 * records. The view type, layout and binding of each row depend only on whether that row is a
 * String. Headers use the shared group-header layout and set its tv_head text; records use the
 * layout given to the constructor and go to bindRecord. To rebuild, callers run clearRows and then
 * addGroup for each group, and must notify the adapter themselves, since neither method does.
 */
package com.dd121.orange.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表Adapter：每组一个日期组头（record_group_header_item），其下是该组的记录
 */
public abstract class GroupedRowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    private LayoutInflater mInflater;
    private int mChildLayout;
    /**
     * Flattened rows: a String for a group header, a T for a record.
     */
    private List<Object> mRows = new ArrayList<>();

    protected GroupedRowsAdapter(Context context, int childLayout) {
        mInflater = LayoutInflater.from(context);
        mChildLayout = childLayout;
    }

    protected void clearRows() {
        mRows.clear();
    }

    /**
     * A null children list still adds the header, giving a group with no records.
     */
    protected void addGroup(String header, List<T> children) {
        mRows.add(header);
        if (children != null) {
            mRows.addAll(children);
        }
    }

    /**
     * Shows one record in a row of the child layout.
     */
    protected abstract void bindRecord(View itemView, T record);

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) instanceof String ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.record_group_header_item : mChildLayout;
        // An anonymous subclass is needed because ViewHolder is abstract; all row state lives in
        // itemView.
        return new RecyclerView.ViewHolder(mInflater.inflate(layout, parent, false)) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView.findViewById(R.id.tv_head)).setText((String) row);
        } else {
            bindRecord(holder.itemView, (T) row);
        }
    }
}
