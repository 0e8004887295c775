/*
 * Shows each scene's name and icon for management and exposes one edit icon per row, whose taps go
 * to the owner's child-click listener.
 */
package com.dd121.orange.ui.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd121.orange.R;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.smarthome.bean.ZGSceneListBean.DataResponseBean.SceneBean;

public class ZGSceneManagerAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    public ZGSceneManagerAdapter() {
        super(R.layout.zg_scene_manager_item, null);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SceneBean sceneBean) {
        viewHolder.setText(R.id.tv_zg_scene_name, sceneBean.getSceneName());
        viewHolder.setImageResource(R.id.iv_zg_scene_icon, ProcessType.getHouseholdSceneIcon(sceneBean.getIconSign()));
        // This class sets no child-click listener itself, so edit taps are handled only if the
        // owner registers one.
        viewHolder.addOnClickListener(R.id.iv_scene_edit);
    }
}
