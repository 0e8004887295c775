/*
 * Lists the devices of a room for one alarm record, showing each device's name next to a time
 * window built from a single alarm time. setData swaps in the list and the alarm time string, then
 * refreshes the list. getView turns the alarm time into a timestamp and formats the window for
 * each row.
 */
package com.dd121.orange.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.RoomDevicesBean;
import com.dd121.orange.util.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class RoomDeviceAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<RoomDevicesBean> mData = new ArrayList<>();
    private String mAlarmTime;

    public RoomDeviceAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list keeps the previous items, but the alarm time is always replaced, so the
     * rows already shown redraw with the new window.
     */
    public void setData(List<RoomDevicesBean> data, String alarmTime) {
        mAlarmTime = alarmTime;
        if (data != null && data.size() != 0) {
            mData = data;
        }
        notifyDataSetChanged();
    }

    public List<RoomDevicesBean> getData() {
        return mData;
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
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered; its two TextViews are cached in
        // a ViewHolder tag so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.room_device_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = convertView.findViewById(R.id.tv_monitor_name);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_record_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RoomDevicesBean devicesBean = mData.get(position);
        // The window depends only on mAlarmTime, so every row shows the same text; mAlarmTime is
        // read with the pattern "yyyy-MM-dd HH:mm:ss" and must match it.
        long alarmTime = Long.parseLong(TimeFormat.date2TimeStamp(mAlarmTime, "yyyy-MM-dd HH:mm:ss"));
        // The window runs from the timestamp minus 30 to the timestamp plus 30; formatting each
        // back and taking split(" ")[1] keeps only the "HH:mm:ss" part after the space, so the row
        // reads "start-end" with no date.
        String startTime = TimeFormat.timeStamp2Date(
                String.valueOf(alarmTime - 30), "yyyy-MM-dd HH:mm:ss").split(" ")[1];
        String endTime = TimeFormat.timeStamp2Date(
                String.valueOf(alarmTime + 30), "yyyy-MM-dd HH:mm:ss").split(" ")[1];
        viewHolder.tv_name.setText(devicesBean.getName());
        viewHolder.tv_time.setText(startTime + "-" + endTime);

        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private TextView tv_time;
    }
}
