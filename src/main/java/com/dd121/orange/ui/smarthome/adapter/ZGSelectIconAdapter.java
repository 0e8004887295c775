/*
 * Backs a grid of sixteen scene icons indexed 0 to 15: each cell shows the image
 * ProcessType.getHouseholdSceneIcon returns for its position, and the cell at the selected index
 * gets a rounded border in the main color. setSelect moves the border and redraws.
 */
package com.dd121.orange.ui.smarthome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dd121.orange.R;
import com.dd121.orange.data.ProcessType;

/**
 * 场景图标选择; the 16 scene icons by index, with the selected one framed.
 */
public class ZGSelectIconAdapter extends BaseAdapter {
    /**
     * Fixes the grid at positions 0 to 15, each passed to getHouseholdSceneIcon.
     */
    private static final int ICON_COUNT = 16;

    private LayoutInflater mInflater;
    /**
     * Icon 0 is framed until setSelect is called.
     */
    private int mSelect = 0;

    public ZGSelectIconAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setSelect(int position) {
        mSelect = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ICON_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id for the position, the same value getView shows.
        return ProcessType.getHouseholdSceneIcon(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView ivIcon;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.zg_select_icon_item, null);
            ivIcon = convertView.findViewById(R.id.iv_zg_scene_icon);
            convertView.setTag(ivIcon);
        } else {
            ivIcon = (ImageView) convertView.getTag();
        }
        ivIcon.setImageResource(ProcessType.getHouseholdSceneIcon(position));
        if (position == mSelect) {
            // Both branches set the background so a recycled cell does not keep the frame of an
            // earlier position.
            convertView.setBackgroundResource(R.drawable.round_5_rectangle_main_color_border);
        } else {
            // Resource 0 clears the background.
            convertView.setBackgroundResource(0);
        }
        return convertView;
    }
}
