/*
 * Shows vehicle entry and exit records, one row per record with the plate number, entrance gate
 * and time, and exit gate and time. setData replaces the rows and refreshes the list. getView
 * copies the five fields of the record at each position into a reused row.
 */
package com.dd121.orange.ui.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.IORecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  车辆出入记录Adapter
 */
public class ParkingIoRecordAdapter extends BaseAdapter {

    private List<IORecordBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;

    public ParkingIoRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The old rows are always cleared first, so a null list leaves the adapter empty rather than
     * keeping the old rows.
     */
    public void setData(List<IORecordBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the rows without calling notifyDataSetChanged, so an attached list redraws only
     * after a later setData or another notification.
     */
    public void clearData() {
        mData.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given; its views are looked up once
        // and kept in the tag for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.parking_io_record_item, null);
            holder = new ViewHolder();
            holder.tvCarNumber = convertView.findViewById(R.id.tv_car_number);
            holder.tvEntranceGate = convertView.findViewById(R.id.tv_entrance_gate);
            holder.tvEntranceTime = convertView.findViewById(R.id.tv_entrance_time);
            holder.tvExitGate = convertView.findViewById(R.id.tv_exit_gate);
            holder.tvExitTime = convertView.findViewById(R.id.tv_exit_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Every text field is set on each call, so no value from a recycled row's earlier record
        // stays visible.
        IORecordBean ioRecordBean = mData.get(position);
        holder.tvCarNumber.setText(ioRecordBean.getPlatenumber());
        holder.tvEntranceGate.setText(ioRecordBean.getEntrancegate());
        holder.tvEntranceTime.setText(ioRecordBean.getEntrancetime());
        holder.tvExitGate.setText(ioRecordBean.getExitgate());
        holder.tvExitTime.setText(ioRecordBean.getExittime());
        return convertView;
    }

    static class ViewHolder {
        TextView tvCarNumber;
        TextView tvEntranceGate;
        TextView tvEntranceTime;
        TextView tvExitGate;
        TextView tvExitTime;
    }
}
