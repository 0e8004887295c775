/*
 * Shows each scene as a name and an icon, with no click handling of its own.
 */
package com.dd121.orange.ui.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd121.orange.R;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.smarthome.bean.ZGSceneListBean.DataResponseBean.SceneBean;

/**
 * The adapter for the scene list.
 */
public class ZGSceneListAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    /**
     * Passes no initial data; the rows come from the list the owner supplies.
     */
    public ZGSceneListAdapter() {
        super(R.layout.zg_scene_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SceneBean sceneBean) {
        viewHolder.setText(R.id.tv_zg_scene_name, sceneBean.getSceneName());
        // The icon resource comes from ProcessType's lookup of the scene's icon sign, so the icon
        // mapping is kept there rather than here.
        viewHolder.setImageResource(R.id.iv_zg_scene_icon, ProcessType.getHouseholdSceneIcon(sceneBean.getIconSign()));
    }
}
