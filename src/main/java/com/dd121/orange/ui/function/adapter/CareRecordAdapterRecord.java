package com.dd121.orange.ui.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.R;
import com.dd121.orange.bean.CareRecordWrapperBean;
import com.dd121.orange.util.TimeFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲人关怀记录Adapter：每组一个日期组头，其下是该日的记录
 */
public class CareRecordAdapterRecord extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    private LayoutInflater mInflater;
    /**
     * Flattened rows: a String for a group header, a CareRecordBean for a record.
     */
    private List<Object> mRows = new ArrayList<>();

    public CareRecordAdapterRecord(Context context, ArrayList<RecordGroupEntity> groups) {
        mInflater = LayoutInflater.from(context);
        setNewData(groups);
    }

    public void setNewData(List<RecordGroupEntity> groups) {
        mRows.clear();
        if (groups != null) {
            for (RecordGroupEntity group : groups) {
                mRows.add(group.getHeader());
                if (group.getChildren() != null) {
                    mRows.addAll(group.getChildren());
                }
            }
        }
        notifyDataSetChanged();
    }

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
        int layout = viewType == TYPE_HEADER ? R.layout.record_group_header_item : R.layout.care_record_item;
        return new RecyclerView.ViewHolder(mInflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView.findViewById(R.id.tv_head)).setText((String) row);
        } else {
            CareRecordWrapperBean.CareRecordBean record = (CareRecordWrapperBean.CareRecordBean) row;
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(
                    String.format("%s  %s", record.getUserName(), record.getDeviceName()));
            // 秒级时间戳，只显示时分
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(
                    TimeFormat.timeStamp2Date(record.getTimestamp(), "HH:mm"));
        }
    }
}
