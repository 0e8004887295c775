/*
 * Lists household members with name, mobile number and a switch image showing whether each member
 * is under family care. setData keeps the caller's list, and getData returns that same list, so a
 * caller can change a member and call notifyDataSetChanged to redraw. The static helper sizes a
 * ListView to its full content.
 */
package com.dd121.orange.ui.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.MemberWrapperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲人关怀成员列表Adapter
 */
public class FamilyCareAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MemberWrapperBean.HouseholdsBean> mData = new ArrayList<>();

    public FamilyCareAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself; a null argument keeps the previous list and still redraws.
     */
    public void setData(List<MemberWrapperBean.HouseholdsBean> data) {
        if (data != null) {
            mData = data;
        }
        notifyDataSetChanged();
    }

    public List<MemberWrapperBean.HouseholdsBean> getData() {
        // Returns the held list itself, not a copy.
        return mData;
    }

    /**
     * 按子项重新计算ListView的高度（用于ScrollView中的ListView）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built fresh with no recycled view and measured with size 0 and unspecified
        // mode, so it takes its natural height.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 100 px with 2 px dividers give 300 + 2 × 2
        // = 304. With no rows, max(0, -1) is 0 and the height is 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MemberWrapperBean.HouseholdsBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.family_care_item, null);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_member_name);
            holder.tvPhone = convertView.findViewById(R.id.tv_member_phone);
            holder.ivCheck = convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberWrapperBean.HouseholdsBean bean = mData.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvPhone.setText(bean.getMobile());
        // Only the value "1" shows the checked switch; any other value, including null, shows
        // unchecked.
        holder.ivCheck.setImageResource("1".equals(bean.getCareMember()) ? R.mipmap.switch_check : R.mipmap.switch_uncheck);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvPhone;
        ImageView ivCheck;
    }
}
