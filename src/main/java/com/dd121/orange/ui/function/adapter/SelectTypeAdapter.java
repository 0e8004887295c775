/*
 * Offers five fixed repair type names as string resource ids. Position i maps to mData[i], so
 * getData()[position] identifies the chosen type.
 */
package com.dd121.orange.ui.function.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd121.orange.R;

/**
 * 报修类型选择Adapter，数据为类型名称的字符串资源id
 */
public class SelectTypeAdapter extends BaseAdapter {

    private final int[] mData = {R.string.malfunction_type_one, R.string.malfunction_type_two,
            R.string.malfunction_type_three, R.string.malfunction_type_four, R.string.malfunction_type_five};

    public int[] getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, not the resolved text.
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; new rows are inflated with the parent for layout parameters
        // but not attached to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_type_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(mData[position]);
        return convertView;
    }
}
