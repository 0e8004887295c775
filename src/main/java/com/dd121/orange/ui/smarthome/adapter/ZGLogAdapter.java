/*
 * Shows smart-home operation log groups in one RecyclerView by flattening them: setNewData writes
 * each group's header string and then its OptionLog entries into one row list, getItemViewType
 * tells the two apart by the row's class, and onBindViewHolder fills either a date row or an entry
 * row with time of day, device name and content. The row list is the only state, so each change of
 * data must go through setNewData.
 */
package com.dd121.orange.ui.smarthome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.R;
import com.dd121.orange.ui.smarthome.bean.LogGroupEntity;
import com.lanrebex.iot.api.pojo.OptionLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能家居操作记录; each day group shows a date row followed by one row per operation.
 */
public class ZGLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values link getItemViewType to onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    private LayoutInflater mInflater;
    /**
     * The groups flattened into rows: a String is a group header, an OptionLog an entry.
     */
    private List<Object> mRows = new ArrayList<>();

    /**
     * Fills the rows at once from the given groups; null gives an empty list.
     */
    public ZGLogAdapter(Context context, List<LogGroupEntity> groups) {
        mInflater = LayoutInflater.from(context);
        setNewData(groups);
    }

    /**
     * Replaces every row, so the caller passes all groups each time.
     */
    public void setNewData(List<LogGroupEntity> groups) {
        mRows.clear();
        if (groups != null) {
            for (LogGroupEntity group : groups) {
                // The header is added even when the group has no entries; binding calls toString
                // on it, so it must not be null.
                mRows.add(group.getHeader());
                // A null entry list skips the entries but keeps the header row.
                if (group.getChildren() != null) {
                    mRows.addAll(group.getChildren());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not an OptionLog counts as a header.
        return mRows.get(position) instanceof OptionLog ? TYPE_CHILD : TYPE_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layouts are inflated into the parent without attaching, so RecyclerView can add them
        // itself.
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mInflater.inflate(R.layout.zg_log_header_item, parent, false));
        }
        return new ChildHolder(mInflater.inflate(R.layout.zg_log_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        // The holder class follows the view type of this position, so the cast below matches the
        // row's class.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).tvTime.setText(row.toString().trim());
        } else {
            OptionLog log = (OptionLog) row;
            ChildHolder childHolder = (ChildHolder) holder;
            // The date is "yyyy-MM-dd HH:mm:ss"; the group header already shows the day.
            String date = log.getDate();
            // Shows the text after the first space, e.g. a value made of a date, a space and
            // 08:30:15 shows 08:30:15; a null value or one without a space is shown as it is.
            childHolder.tvTime.setText(date != null && date.contains(" ") ? date.substring(date.indexOf(' ') + 1) : date);
            childHolder.tvDevName.setText(log.getDevName());
            childHolder.tvContent.setText(log.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    /**
     * Holds the date text of a group row.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;

        HeaderHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holds the three texts of one operation row.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView tvDevName;
        private TextView tvContent;

        ChildHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvDevName = view.findViewById(R.id.tv_dev_name);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
