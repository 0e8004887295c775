/*
 * Backs a list of devices where each row shows a check icon, the device name, a status label and a
 * divider. setData replaces the rows and setCheck supplies the ids to mark, and both refresh the
 * list. getView compares each device id, as a string, with the check list to choose the icon.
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
import com.dd121.orange.bean.ComDevWrapperBean;

import java.util.ArrayList;
import java.util.List;

public class EagleEyeUnauthorizedDeviceAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The adapter's own copy of the rows; setData clears and refills it rather than keeping the
     * caller's list.
     */
    private List<ComDevWrapperBean.ComDevice> mDataList = new ArrayList<>();
    /**
     * Device ids, as strings, of the checked rows. It is null until setCheck is called and is kept
     * by reference, so later edits to the caller's list show on the next refresh.
     */
    private List<String> mCheckList;

    public EagleEyeUnauthorizedDeviceAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The old rows are cleared before addAll runs, so a null list throws only after the adapter
     * has already been emptied.
     */
    public void setData(List<ComDevWrapperBean.ComDevice> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setCheck(List<String> list) {
        mCheckList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ComDevWrapperBean.ComDevice getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eagle_eye_unauthorized_device_item, null);
            holder = new ViewHolder();
            holder.mIvCheck = convertView.findViewById(R.id.iv_check);
            holder.mTvCameraName = convertView.findViewById(R.id.tv_camera_name);
            holder.mTvStatus = convertView.findViewById(R.id.tv_status);
            holder.vLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null check list and an empty one both give the unchecked icon; otherwise device id 7
        // is marked only if the list holds the string "7".
        ComDevWrapperBean.ComDevice device = mDataList.get(position);
        if (mCheckList != null) {
            if (mCheckList.size() != 0) {
                if (mCheckList.contains(String.valueOf(device.getId()))) {
                    holder.mIvCheck.setBackgroundResource(R.mipmap.eagle_eye_unauthorized_device_checked);
                } else {
                    holder.mIvCheck.setBackgroundResource(R.mipmap.eagle_eye_unauthorized_device_unchecked);
                }
            } else {
                holder.mIvCheck.setBackgroundResource(R.mipmap.eagle_eye_unauthorized_device_unchecked);
            }
        } else {
            holder.mIvCheck.setBackgroundResource(R.mipmap.eagle_eye_unauthorized_device_unchecked);
        }
        holder.mTvCameraName.setText(device.getName());
        // Only status 1 shows the status label; every other value hides it with GONE so it takes
        // no space in the row.
        holder.mTvStatus.setVisibility(device.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // The divider is hidden under the last row only; it is set both ways because a recycled
        // view may come from either case.
        if (position == mDataList.size() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvCheck;
        TextView mTvCameraName;
        TextView mTvStatus;
        View vLine;
    }
}
