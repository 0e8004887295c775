/*
 * Lists visitor snapshots with the picture, device name, time and a handled or unhandled status.
 * setData appends to the current rows rather than replacing them, so calling clearData first gives
 * a fresh list. getView loads each picture by URL, logs that URL and styles the status from the
 * record's reason code.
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
import com.dd121.orange.bean.VisitorPictureWrapperBean;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.photo.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VisitorPictureAdapter extends BaseAdapter {
    /**
     * Kept for reading strings and colors in getView.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private List<VisitorPictureWrapperBean.VisitorPictureBean> mData = new ArrayList<>();

    public VisitorPictureAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * New rows go after the existing ones; a null list adds nothing but still refreshes the list.
     */
    public void setData(List<VisitorPictureWrapperBean.VisitorPictureBean> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the list redraws only once setData or another
     * notification follows.
     */
    public void clearData() {
        mData.clear();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        VisitorPictureWrapperBean.VisitorPictureBean pictureBean;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.visitor_picture_item, null);
            holder = new ViewHolder();
            holder.ivPicture = convertView.findViewById(R.id.iv_visitor_picture);
            holder.tvDeviceName = convertView.findViewById(R.id.tv_device_name);
            holder.tvPictureTime = convertView.findViewById(R.id.tv_picture_time);
            holder.ivStatus = convertView.findViewById(R.id.iv_status);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        pictureBean = mData.get(position);
        // Runs on every row bind, so scrolling writes a log line for each row that comes into
        // view.
        LogUtil.i("VisitorPictureAdapter.class->getView()->imgUrl:" + pictureBean.getImgUrl());
        ImageLoader.loadAllInit(pictureBean.getImgUrl(), holder.ivPicture);
        holder.tvDeviceName.setText(pictureBean.getDeviceName());
        holder.tvPictureTime.setText(pictureBean.getTimestamp());
        // Reason 21 is the only value shown as a missed call; any other reason, such as 20, gets
        // the answer icon, the processed text and the answer color.
        boolean isMissedCall = (pictureBean.getReason() == 21);
        holder.ivStatus.setImageResource(isMissedCall ? R.mipmap.icon_misscall : R.mipmap.icon_answer);
        holder.tvStatus.setText(isMissedCall ? mContext.getString(R.string.unprocessed) : mContext.getString(R.string.processed));
        // Both branches set the text color because a recycled row may still carry the other color.
        if (isMissedCall) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.visitor_picture_miss_call));
        } else {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.visitor_picture_answer));
        }
        return convertView;
    }

    static class ViewHolder {
        private ImageView ivPicture;
        private TextView tvDeviceName;
        private TextView tvPictureTime;
        private ImageView ivStatus;
        private TextView tvStatus;
    }
}
