/*
 * Feeds a grid from a list of FunctionItem. Each cell shows the item's name and the icon that
 * ImageKit resolves from the item's icon name.
 */
package com.dd121.orange.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.FunctionItem;
import com.dd121.orange.util.ImageKit;

import java.util.List;

/**
 * Cells of a community tab grid: each function's icon and name.
 */
public class CommunityAdapter extends BaseAdapter {

    /**
     * Stored as passed in, so the grid follows later changes to this list once
     * notifyDataSetChanged is called.
     */
    private final List<FunctionItem> mData;
    private final LayoutInflater mInflater;

    public CommunityAdapter(List<FunctionItem> data, Context context) {
        mData = data;
        mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so an id identifies a cell only within the current list
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is. Both child views are looked up again and overwritten on
        // every call, so no stale icon or name survives reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_menu_grid, parent, false);
        }
        ImageView ivIcon = convertView.findViewById(R.id.pic);
        TextView tvName = convertView.findViewById(R.id.desc);
        FunctionItem item = mData.get(position);
        ivIcon.setImageResource(ImageKit.getMipmapImageSrcIdByName(item.getIcon()));
        tvName.setText(item.getName());
        return convertView;
    }
}
