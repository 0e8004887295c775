/*
 * Shows a fixed list of group names, here one group, as simple_list_item_1 rows, and colours the
 * row at the selected index orange and every other row in the instructions text colour.
 * setSelectPosition stores a new index and redraws every row, so the highlight moves in one step.
 */
package com.dd121.orange.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd121.orange.R;

/**
 * The list of function groups on the left of the function edit screen; the selected group is
 * drawn in the main colour.
 */
public class FunctionEditGroupAdapter extends BaseAdapter {

    private final String[] mGroups = {"物业服务"};
    private final LayoutInflater mInflater;
    /**
     * Starts at 0, so the first group shows as selected before any call; an index outside 0 to
     * getCount()-1 leaves every row unselected.
     */
    private int mSelectPosition = 0;

    public FunctionEditGroupAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGroups.length;
    }

    @Override
    public Object getItem(int position) {
        return mGroups[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The cast holds because the root view of simple_list_item_1 is a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(mGroups[position]);
        // The colour is set on every bind because a recycled row may still carry the colour of its
        // earlier position.
        textView.setTextColor(parent.getResources().getColor(position == mSelectPosition ? R.color.orange : R.color.instructions_text_color));
        return convertView;
    }
}
