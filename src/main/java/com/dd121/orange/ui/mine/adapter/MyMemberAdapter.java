/*
 * Backs a list of a house's members: setData copies the given list into the adapter's own list and
 * redraws, and getView reuses row views through a holder kept in the view tag. Each row shows the
 * member's name, mobile number and the label ProcessType.getMemberType gives for the member's type
 * parsed as an integer.
 */
package com.dd121.orange.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.MemberWrapperBean;
import com.dd121.orange.data.ProcessType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the members of the current house with their phone and member type.
 */
public class MyMemberAdapter extends BaseAdapter {
    /**
     * Owned by the adapter; setData copies into it, so later changes to the caller's list show
     * only after setData runs again.
     */
    private List<MemberWrapperBean.HouseholdsBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;

    public MyMemberAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list leaves the adapter empty rather than keeping the previous members.
     */
    public void setData(List<MemberWrapperBean.HouseholdsBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it does not follow a member across a setData call.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the root layout parameters in the row XML are not
            // applied.
            view = mInflater.inflate(R.layout.my_member_item, null);
            holder = new ViewHolder();
            holder.tvName = view.findViewById(R.id.tv_member_name);
            holder.tvPhone = view.findViewById(R.id.tv_member_phone);
            holder.tvType = view.findViewById(R.id.tv_type);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MemberWrapperBean.HouseholdsBean data = mData.get(i);
        holder.tvName.setText(data.getName());
        holder.tvPhone.setText(data.getMobile());
        // getType must hold a decimal integer string; Integer.parseInt throws
        // NumberFormatException on null, empty or other text, and that row cannot be drawn.
        holder.tvType.setText(ProcessType.getMemberType(Integer.parseInt(data.getType())));
        return view;
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvType;
    }
}
