/*
 * Lists property phone entries as department and number pairs. setData appends to the held list,
 * and clearData empties it without notifying, so callers refresh with clearData followed by
 * setData. Rows reuse a ViewHolder kept in the row view's tag.
 */
package com.dd121.orange.ui.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.CommunityPhoneWrapperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用电话列表Adapter
 */
public class CommunityPhoneAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<CommunityPhoneWrapperBean.CommunityPhoneBean> mData = new ArrayList<>();

    public CommunityPhoneAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<CommunityPhoneWrapperBean.CommunityPhoneBean> data) {
        // Appends to existing entries; a null list leaves them as they are and only redraws.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        // Does not notify; the visible list updates at the next setData call.
        mData.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CommunityPhoneWrapperBean.CommunityPhoneBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered; recycled rows return their holder through
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.community_phone_item, null);
            holder = new ViewHolder();
            holder.tvDepartment = convertView.findViewById(R.id.tv_title);
            holder.tvPhone = convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommunityPhoneWrapperBean.CommunityPhoneBean phoneBean = mData.get(position);
        // Department goes in the title view and the number in the phone view, each set as
        // received.
        holder.tvDepartment.setText(phoneBean.getDepartment());
        holder.tvPhone.setText(phoneBean.getPhoneNumber());
        return convertView;
    }

    static class ViewHolder {
        TextView tvDepartment;
        TextView tvPhone;
    }
}
