/*
 * Backs the fixed category list on the device manager's left side: seven rows named from string
 * resources, one of them selected. The selected row is drawn with the title bar color on white,
 * the others with the instructions color on the main background, and setSelectPosition moves the
 * highlight and redraws.
 */
package com.dd121.orange.ui.smarthome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd121.orange.R;

/**
 * 设备管理左侧的设备分类列表; the row order matches the positions ZGDevManagerActivity maps to
 * device types, and the selected row is highlighted.
 */
public class ZGDevListGroupAdapter extends BaseAdapter {
    /**
     * Row positions are indices into this array, so reordering it changes which category each
     * position stands for.
     */
    private static final int[] GROUP_NAMES = {R.string.zg_light, R.string.zg_curtain, R.string.zg_air_box,
            R.string.zg_security, R.string.zg_appliance, R.string.zg_monitor, R.string.other};

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Row 0 is highlighted until setSelectPosition is called.
     */
    private int mSelectPosition = 0;

    public ZGDevListGroupAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return GROUP_NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the localized name, while getView sets the text from the resource id directly.
        return mContext.getString(GROUP_NAMES[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvType;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.zg_dev_group_item, null);
            tvType = convertView.findViewById(R.id.tv_type);
            // Only the TextView is tagged, since the row needs no other view.
            convertView.setTag(tvType);
        } else {
            tvType = (TextView) convertView.getTag();
        }
        tvType.setText(GROUP_NAMES[position]);
        // Both text color and background are set on every bind so a recycled row does not keep an
        // earlier highlight.
        boolean selected = position == mSelectPosition;
        tvType.setTextColor(mContext.getResources().getColor(selected ? R.color.main_title_bar_color : R.color.instructions_text_color));
        // 0xffffffff is opaque white, used as the selected row's background.
        convertView.setBackgroundColor(selected ? 0xffffffff : mContext.getResources().getColor(R.color.main_bg_color));
        return convertView;
    }
}
