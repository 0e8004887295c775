/*
 * Shows each device bean as a plain row with its name and an icon chosen by
 * ProcessType.getDevIcon, with no click handling of its own.
 */
package com.dd121.orange.ui.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd121.orange.R;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;

public class ZGDevListAdapter extends BaseQuickAdapter<ZGDevListBean.DataResponseBean.DevBean, BaseViewHolder> {


    /**
     * Starts empty, and rows are supplied later through the base adapter.
     */
    public ZGDevListAdapter() {
        super(R.layout.zg_device_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZGDevListBean.DataResponseBean.DevBean item) {
        helper.setText(R.id.tv_zg_dev_name, item.getDevName());
        helper.setImageResource(R.id.iv_zg_dev_icon, ProcessType.getDevIcon(item));
    }

}
