/*
 * Lists either property notices or activity recommendations; the constructor flag only decides
 * whether each row shows the icon. Data accumulates: setData appends, while clearData empties the
 * list without notifying, so a refresh is clearData followed by setData. Rows reuse a ViewHolder
 * stored in the row view's tag.
 */
package com.dd121.orange.ui.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.CommunityNoticeWrapperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业公告 / 活动推荐 列表Adapter
 */
public class CommunityNoticeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * True shows the icon on every row; false hides it on every row.
     */
    private boolean mIsNotice;
    private List<CommunityNoticeWrapperBean.CommunityNoticeBean> mData = new ArrayList<>();

    public CommunityNoticeAdapter(Context context, boolean isNotice) {
        mInflater = LayoutInflater.from(context);
        mIsNotice = isNotice;
    }

    public void setData(List<CommunityNoticeWrapperBean.CommunityNoticeBean> data) {
        // Appends to what is already held; a null list only triggers a redraw.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        // No notifyDataSetChanged here, so the list on screen changes only at the next setData.
        mData.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CommunityNoticeWrapperBean.CommunityNoticeBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.community_notice_item, null);
            holder = new ViewHolder();
            holder.ivIcon = convertView.findViewById(R.id.iv_icon);
            holder.tvTitle = convertView.findViewById(R.id.tv_notice_title);
            holder.tvTime = convertView.findViewById(R.id.tv_notice_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommunityNoticeWrapperBean.CommunityNoticeBean notice = mData.get(position);
        // Visibility is set on every bind, so a recycled row always matches the flag.
        holder.ivIcon.setVisibility(mIsNotice ? View.VISIBLE : View.GONE);
        holder.tvTitle.setText(notice.getTitle());
        // The timestamp string is shown exactly as received.
        holder.tvTime.setText(notice.getTimestamp());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvTime;
    }
}
