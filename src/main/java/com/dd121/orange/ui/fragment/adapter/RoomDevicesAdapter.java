/*
 * Lists a room's devices by name and opens the monitor screen for the tapped one. The constructor
 * registers the adapter as its own item click listener, so callers need no wiring for taps. It
 * starts with no data until the caller supplies some.
 */
package com.dd121.orange.ui.fragment.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.bean.RoomDevicesBean;
import com.dd121.orange.ui.UIHelper;

/**
 * 房间设备列表适配器
 */

public class RoomDevicesAdapter extends BaseQuickAdapter<RoomDevicesBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


    public RoomDevicesAdapter() {
        super(R.layout.room_devices_item, null);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomDevicesBean item) {
        helper.setText(R.id.tv_dev_name, item.getName());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the bean by adapter position in the adapter's own data and starts the monitor
        // screen from the application context.
        UIHelper.showMonitorActivity(MyApplication.getContext(), getData().get(position));
    }
}
