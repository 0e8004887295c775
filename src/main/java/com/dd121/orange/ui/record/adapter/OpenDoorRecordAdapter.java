/*
 * Backs a paged list of door-open records: setData appends each page to the adapter's own list,
 * clearData empties it before a fresh load, and getView reuses rows through a holder kept in the
 * view tag. Once setVisited has run, the middle column shows the record's comnumber value instead
 * of the label ProcessType.openDoorType gives for its reason, which suits the visitor list.
 */
package com.dd121.orange.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.OpenDoorRecordWrapperBean;
import com.dd121.orange.data.ProcessType;

import java.util.ArrayList;
import java.util.List;

/**
 * 开门记录Adapter；setVisited后用于来访记录，类型一栏显示访客名称
 */
public class OpenDoorRecordAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Starts false and only setVisited changes it; nothing sets it back, so call setVisited before
     * the first rows are drawn.
     */
    private boolean mIsVisited;
    private List<OpenDoorRecordWrapperBean.OpenDoorRecordBean> mData = new ArrayList<>();

    public OpenDoorRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setVisited() {
        mIsVisited = true;
    }

    /**
     * Appends the page; clearData starts over.
     */
    public void setData(List<OpenDoorRecordWrapperBean.OpenDoorRecordBean> data) {
        // A null page adds nothing but still triggers a redraw.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify by itself; the setData call that follows it refreshes the list, so call the
     * two together.
     */
    public void clearData() {
        mData.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public OpenDoorRecordWrapperBean.OpenDoorRecordBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when earlier records are cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null parent means the row XML's root layout parameters are not applied.
            convertView = mInflater.inflate(R.layout.open_door_record_item, null);
            holder = new ViewHolder();
            holder.tvDeviceName = convertView.findViewById(R.id.tv_device_name);
            holder.tvType = convertView.findViewById(R.id.tv_type);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OpenDoorRecordWrapperBean.OpenDoorRecordBean record = mData.get(position);
        holder.tvDeviceName.setText(record.getDeviceName());
        // The choice is made on every bind, so a recycled row always takes the column for the
        // current mode.
        holder.tvType.setText(mIsVisited ? record.getComnumber() : ProcessType.openDoorType(record.getReason()));
        holder.tvTime.setText(record.getTimestamp());
        return convertView;
    }

    static class ViewHolder {
        TextView tvDeviceName;
        TextView tvType;
        TextView tvTime;
    }
}
