/*
 * Lists visitor records, each row showing the visitor's name, the current community as the
 * address, and either the apply time or the arrive time. A mode flag decides which time is shown.
 * setData appends, so a caller refreshing the list calls clearData first. clearData does not
 * redraw; the following setData's notifyDataSetChanged does.
 */
package com.dd121.orange.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.R;
import com.dd121.orange.bean.VisitorRecordWrapperBean;
import com.dd121.orange.util.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class MyVisitorsListAdapter extends BaseAdapter {
    List<VisitorRecordWrapperBean.VisitorRecordBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * True shows the arrive-time row and hides the apply-time row; false does the opposite.
     */
    private boolean mIsArrive;

    public MyVisitorsListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Adds to the existing rows. Passing null still triggers a redraw.
     */
    public void setData(List<VisitorRecordWrapperBean.VisitorRecordBean> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData(){
        mData.clear();
    }

    /**
     * Does not redraw, so the new mode appears only on rows drawn after the next
     * notifyDataSetChanged or scroll.
     */
    public void setVisitorType(boolean isArrive){
        this.mIsArrive = isArrive;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.mine_visitor_item, null);
            holder = new ViewHolder();
            holder.tvVisitorName = view.findViewById(R.id.tv_visitor_name);
            holder.tvApplyTime = view.findViewById(R.id.tv_apply_time);
            holder.tvVisitorAddress = view.findViewById(R.id.tv_visitor_address);
            holder.tvArriveTime = view.findViewById(R.id.tv_arrive_time);
            holder.rlApplyTime = view.findViewById(R.id.rl_apply_time);
            holder.rlArriveTime = view.findViewById(R.id.rl_arrive_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        VisitorRecordWrapperBean.VisitorRecordBean visitorRecordBean = mData.get(i);
        holder.tvVisitorName.setText(visitorRecordBean.getVisitorName());
        // Both times are formatted as year-month-day hour:minute through TimeFormat, even though
        // only one of the two rows is made visible below.
        holder.tvApplyTime.setText(TimeFormat.timeStamp2Date(visitorRecordBean.getStartTime(), "yyyy-MM-dd HH:mm"));
        // Every row shows the current house's community rather than a value from the record, so
        // AppConfig.mHouse must be set.
        holder.tvVisitorAddress.setText(AppConfig.mHouse.getCommunityName());
        holder.tvArriveTime.setText(TimeFormat.timeStamp2Date(visitorRecordBean.getArriveTime(), "yyyy-MM-dd HH:mm"));
        if (mIsArrive){
            holder.rlApplyTime.setVisibility(View.GONE);
            holder.rlArriveTime.setVisibility(View.VISIBLE);
        }else {
            holder.rlApplyTime.setVisibility(View.VISIBLE);
            holder.rlArriveTime.setVisibility(View.GONE);
        }
        return view;
    }


    static class ViewHolder {
        private TextView tvVisitorName;
        private TextView tvApplyTime;
        private TextView tvVisitorAddress;
        private TextView tvArriveTime;
        private RelativeLayout rlApplyTime;
        private RelativeLayout rlArriveTime;
    }
}
