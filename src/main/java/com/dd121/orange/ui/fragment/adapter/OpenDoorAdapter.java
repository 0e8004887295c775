/*
 * Feeds a RecyclerView of door-lock buttons on the unlock screen. setData copies the non-null
 * devices and pads a list of one or two up to three with placeholder devices. With more than three
 * devices, the item count becomes Integer.MAX_VALUE and positions wrap around the list by modulo,
 * giving a looping carousel. Tapping an online device sends an unlock request with a random key.
 * Tapping an offline device with a positive id shows a toast.
 */
package com.dd121.orange.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.util.LogUtil;
import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.dongsdk.DongSDKProxy;
import com.melsatra.jnisdk.InfoDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 首页开锁界面门锁列表的Adapter
 */
public class OpenDoorAdapter extends RecyclerView.Adapter<OpenDoorAdapter.VH> {

    /**
     * setData clears this list and refills it, so each call replaces what was held before.
     */
    private List<DeviceInfo> mData = new ArrayList<>();

    private LayoutInflater mInflater;


    public OpenDoorAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Raises no change notification itself, so the caller has to notify the RecyclerView
     * afterwards.
     */
    public void setData(List<DeviceInfo> data) {
        mData.clear();
        for (DeviceInfo datum : data) {
            if (datum == null) {
                continue;
            }
            mData.add(datum);
        }
        //不足三个时添加空的占位设备
        if (mData.size() == 1) {
            mData.add(0, new DeviceInfo(new InfoDevice(-10)));
            mData.add(2, new DeviceInfo(new InfoDevice(-10)));
        } else if (mData.size() == 2) {
            mData.add(new DeviceInfo(new InfoDevice(-10)));
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.open_door_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Guards the modulo below against division by zero.
        if (mData.size() == 0) {
            return;
        }
        // Wraps the position onto the list. For example, with 5 devices position 7 shows device 2,
        // which is what lets the MAX_VALUE count loop.
        final DeviceInfo deviceInfo = mData.get(position % mData.size());
        holder.tv.setText(deviceInfo.deviceName);
        if (!deviceInfo.isOnline) {
            holder.iv.setBackgroundResource(R.mipmap.icon_unclock_bg_offline);
        } else {
            holder.iv.setBackgroundResource(R.drawable.unlock_bg);
        }
        holder.iv.setOnClickListener(v -> {
            LogUtil.i("OpenDoorAdapter.class->onClick:" + deviceInfo);
            //请求开锁
            if (deviceInfo.isOnline) {
                Random random =new Random();
                short randomKey = (short) (Math.abs(random.nextInt() * 2) % 65535);
                // Hands the device id and the random key to the SDK proxy; this adapter neither
                // waits for nor reads any result.
                DongSDKProxy.requestUnlockRandom(deviceInfo.dwDeviceID, randomKey);
            } else {
                // Offline entries whose id is zero or negative get no toast.
                if (deviceInfo.dwDeviceID > 0) {
                    MyApplication.showToast(R.string.device_offline);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // More than three devices switch to a practically unbounded count so the list can keep
        // scrolling round. Three or fewer show exactly that many.
        return mData.size() > 3 ? Integer.MAX_VALUE : mData.size();
    }

    class VH extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView tv;

        VH(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_device);
            tv = itemView.findViewById(R.id.tv_device_name);
        }
    }
}
