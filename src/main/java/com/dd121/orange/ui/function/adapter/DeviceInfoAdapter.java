/*
 * Lists intercom devices, each row showing the device name and an online or offline label whose
 * colour matches the state. Unlike the adapters that append, setData keeps the caller's list. Rows
 * reuse a ViewHolder stored in the row view's tag.
 */
package com.dd121.orange.ui.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd121.orange.R;
import com.melsatra.dongsdk.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 对讲设备列表Adapter
 */
public class DeviceInfoAdapter extends BaseAdapter {

    /**
     * Kept only to look up the status colours while binding rows.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private List<DeviceInfo> mData = new ArrayList<>();

    public DeviceInfoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself, so the caller's later changes show on notifyDataSetChanged.
     */
    public void setData(List<DeviceInfo> data) {
        // A null argument keeps the previous list and still triggers a redraw.
        if (data != null) {
            mData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public DeviceInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated only when no recycled view is offered; the holder is otherwise
        // read back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.device_info_item, null);
            holder = new ViewHolder();
            holder.tvDeviceName = convertView.findViewById(R.id.tv_device_name);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceInfo deviceInfo = mData.get(position);
        holder.tvDeviceName.setText(deviceInfo.deviceName);
        // isOnline picks both the status text and its colour, so the two always agree.
        holder.tvStatus.setText(deviceInfo.isOnline ? R.string.online : R.string.offline);
        holder.tvStatus.setTextColor(mContext.getResources().getColor(
                deviceInfo.isOnline ? R.color.house_hold_online : R.color.house_hold_offline));
        return convertView;
    }

    static class ViewHolder {
        TextView tvDeviceName;
        TextView tvStatus;
    }
}
