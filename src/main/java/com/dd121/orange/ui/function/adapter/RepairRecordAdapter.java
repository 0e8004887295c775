/*
 * Lists repair requests with a thumbnail, repair type, time and a colored status. setData replaces
 * the rows unless the new list is empty, and getData hands out the live row list. getView turns
 * each record's first image URL, type code and status code into the row's picture and text.
 */
package com.dd121.orange.ui.function.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.bean.RepairRecordWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.util.photo.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RepairRecordAdapter extends BaseAdapter {

    private List<RepairRecordWrapperBean.RepairRecordBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;

    public RepairRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * An empty list returns at once and keeps the current rows on screen; a null list throws
     * NullPointerException from size().
     */
    public void setData(List<RepairRecordWrapperBean.RepairRecordBean> data) {
        if (data.size() == 0) {
            return;
        }
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show after the next
     * notifyDataSetChanged.
     */
    public List<RepairRecordWrapperBean.RepairRecordBean> getData() {
        return mData;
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
        // The row's views are inflated and looked up once; a recycled view brings its ViewHolder
        // back through the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.repair_record_item, null);
            holder = new ViewHolder();
            holder.ivRepairImage = convertView.findViewById(R.id.iv_repair_image);
            holder.tvDeviceName = convertView.findViewById(R.id.tv_device_name);
            holder.tvType = convertView.findViewById(R.id.tv_repair_type);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        RepairRecordWrapperBean.RepairRecordBean repairRecordBean = mData.get(position);
        // The literal string "null" is treated the same as a missing URL. When there is no image,
        // the recycled view is cleared.
        if (!TextUtils.isEmpty(repairRecordBean.getImgUrl()) && !repairRecordBean.getImgUrl().equals("null")) {
            // The field can hold several URLs joined by ';' and only the first is loaded. For
            // example, "a.jpg;b.jpg" shows a.jpg, requested at 200 by 200.
            String[] imgUrl = repairRecordBean.getImgUrl().split(";");
            ImageLoader.load(imgUrl[0], holder.ivRepairImage, 200, 200);
        } else {
            // Removes any image left in this recycled view by the record it showed before.
            Glide.clear(holder.ivRepairImage);
        }
        // ProcessType turns the numeric type code into the text that is shown.
        holder.tvType.setText(ProcessType.getRepairStringType(repairRecordBean.getType()));
        holder.tvTime.setText(repairRecordBean.getTimestamp());
        String status;
        // An unknown status leaves color at 0, and then the text color is not changed because 0
        // is not a valid resource id.
        int color = 0;
        // Status 0 shows as unprocessed in red, 1 as processing in orange and 2 as processed in
        // green; any other value shows empty text.
        switch (repairRecordBean.getRepairStatus()) {
            case 0:
                status = MyApplication.getContext().getString(R.string.unprocessed);
                color = R.color.red;
                break;
            case 1:
                status = MyApplication.getContext().getString(R.string.processing);
                color = R.color.orange;
                break;
            case 2:
                status = MyApplication.getContext().getString(R.string.processed);
                color = R.color.green;
                break;
            default:
                status = "";
                break;
        }
        holder.tvStatus.setText(status);
        if (color != 0) {
            holder.tvStatus.setTextColor(MyApplication.getContext().getResources().getColor(color));
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivRepairImage;
        TextView tvDeviceName;
        TextView tvType;
        TextView tvTime;
        TextView tvStatus;
    }
}
