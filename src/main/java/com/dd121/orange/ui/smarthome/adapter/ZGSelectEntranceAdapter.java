/*
 * Supplies a list view with two fixed rows, device management and scene management, each shown as
 * an icon with its localized label. getView reuses recycled rows through a ViewHolder kept in the
 * view tag, so findViewById runs only when a row is first inflated.
 */
package com.dd121.orange.ui.smarthome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;

/**
 * 选择智能家居入口适配器
 */
public class ZGSelectEntranceAdapter extends BaseAdapter {
    /**
     * Labels are read once, when the adapter is built, from the application context, so the list
     * always has exactly two rows.
     */
    private String[] mData = {MyApplication.getContext().getString(R.string.dev_manager),
            MyApplication.getContext().getString(R.string.scene_manager)};

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so nothing is attached here; the list view attaches the
            // returned row itself.
            convertView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.zg_select_entrance_item, null);
            holder = new ViewHolder();
            holder.ivIcon = convertView.findViewById(R.id.iv_zg_select_entrance_icon);
            holder.tvName = convertView.findViewById(R.id.tv_zg_select_entrance_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is chosen by text, not by position: a row whose label equals the first label
        // gets the device icon, and any other row gets the scene icon.
        if (mData[position].equals(mData[0])) {
            holder.ivIcon.setBackgroundResource(R.mipmap.house_hold_device_manager);
        } else {
            holder.ivIcon.setBackgroundResource(R.mipmap.house_hold_scene_manager);
        }
        holder.tvName.setText(mData[position]);
        return convertView;
    }

    static class ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
    }
}
