/*
 * Supplies a two-row list of ways to add a member, each row an icon plus a label read from string
 * resources. Rows reuse a cached holder, so the child views are found only when a row view is
 * first inflated.
 */
package com.dd121.orange.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;

public class AddMemberAdapter extends BaseAdapter {
    /**
     * Labels are read once, when the adapter is created, through the application context. Their
     * order decides which icon each row gets below.
     */
    private String[] mData = new String[]{
            MyApplication.getContext().getString(R.string.add_phone_member),
            MyApplication.getContext().getString(R.string.add_id_member),
    };

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public Object getItem(int i) {
        return mData[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.zg_select_entrance_item, null);
            holder = new ViewHolder();
            holder.ivIcon = view.findViewById(R.id.iv_zg_select_entrance_icon);
            holder.tvName = view.findViewById(R.id.tv_zg_select_entrance_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Row 0's label gets the phone icon and every other row gets the ID icon. The test
        // compares text, so if both labels were equal both rows would show the phone icon.
        if (mData[i].equals(mData[0])) {
            holder.ivIcon.setBackgroundResource(R.mipmap.icon_phone_add);
        } else {
            holder.ivIcon.setBackgroundResource(R.mipmap.icon_id_add);
        }

        holder.tvName.setText(mData[i]);
        return view;
    }


    static class ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
    }
}
