/*
 * Binds the rows used to pick device actions for a scene. Each row shows the device name, a
 * selection image and a button whose image follows the device's open state, and it registers
 * clicks on both so the host handles them through the adapter's child-click listener.
 */
package com.dd121.orange.ui.smarthome.bean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd121.orange.R;

public class AddSceneDeviceActionAdapter extends BaseQuickAdapter<AddDevActionBean, BaseViewHolder> {

    public AddSceneDeviceActionAdapter() {
        // Passing null data starts the adapter with an empty list, and rows are supplied later.
        super(R.layout.select_device_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddDevActionBean item) {
        helper.setBackgroundRes(R.id.iv_select, item.isDevOpen() ? R.mipmap.eagle_eye_unauthorized_device_checked : R.mipmap.eagle_eye_unauthorized_device_unchecked);
        // The selection image follows isSelected.
        helper.setBackgroundRes(R.id.iv_select, !item.isSelected() ? R.mipmap.eagle_eye_unauthorized_device_unchecked : R.mipmap.eagle_eye_unauthorized_device_checked);
        helper.addOnClickListener(R.id.iv_select);
        helper.setText(R.id.tv_dev_name, item.getDevName());
        // The state button is visible only on selected rows, so only chosen devices show an action
        // state.
        helper.setVisible(R.id.btn_turn, item.isSelected());
        helper.setBackgroundRes(R.id.btn_turn, item.isDevOpen() ? R.mipmap.intelligent_visitor_car : R.mipmap.intelligent_visitor_no_car);
        helper.addOnClickListener(R.id.btn_turn);
    }
}
