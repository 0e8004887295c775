/*
 * Binds each device action chosen for a scene to one list row, showing the device name, an open or
 * close label colored by state, and an icon picked from the device type. convert fills the row on
 * every bind and calls getDeviceType, which asks ZGUtil for a numeric type code and maps it to a
 * drawable.
 */
package com.dd121.orange.ui.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd121.orange.R;
import com.dd121.orange.ui.smarthome.bean.AddDevActionBean;
import com.dd121.orange.ui.smarthome.utils.ZGUtil;
import com.dd121.orange.util.LogUtil;

public class ZGAddSceneAdapter extends BaseQuickAdapter<AddDevActionBean, BaseViewHolder> {

    public ZGAddSceneAdapter() {
        // Starts with no row list; rows are supplied later through the adapter's data methods.
        super(R.layout.zg_add_scene_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddDevActionBean item) {
        helper.setText(R.id.tv_zg_dev_name, item.getDevName());
        LogUtil.i("ZGAddSceneAdapter.class->isDevOpen:" + item.isDevOpen());
        // The same isDevOpen flag drives the label text here and its color below, so green always
        // pairs with the open label and grey with close.
        helper.setText(R.id.tv_zg_dev_open, item.isDevOpen() ? R.string.open : R.string.close);
        if (item.isDevOpen()) {
            helper.setTextColor(R.id.tv_zg_dev_open, mContext.getResources().getColor(R.color.green));
        } else {
            helper.setTextColor(R.id.tv_zg_dev_open, mContext.getResources().getColor(R.color.md_grey_400));
        }
        helper.setImageResource(R.id.iv_zg_dev_icon, getDeviceType(item));
    }


    /**
     * Any code outside 1 to 6 and 8, including 7, falls to default and gets the light icon; for
     * example code 8 gives icon_aircleaner.
     */
    private int getDeviceType(AddDevActionBean item) {
        int type = ZGUtil.getDevTypeByAddDev(item);
        int iconId;
        switch (type) {
            case 1:
                iconId = R.mipmap.icon_curtain;
                break;
            case 2:
                iconId = R.mipmap.icon_condition;
                break;
            case 3:
                iconId = R.mipmap.icon_new_trend;
                break;
            case 4:
                iconId = R.mipmap.icon_floor_heat;
                break;
            case 5:
                iconId = R.mipmap.a_icon_jiankong;
                break;
            case 6:
                iconId = R.mipmap.icon_music;
                break;
            case 8:
                iconId = R.mipmap.icon_aircleaner;
                break;
            default:
                iconId = R.mipmap.icon_light;
                break;

        }
        return iconId;
    }
}
