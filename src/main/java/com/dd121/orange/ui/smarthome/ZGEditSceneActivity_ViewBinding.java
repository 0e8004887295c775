/*
 * Binds the views of ZGEditSceneActivity to its fields and sends taps on three views to its single
 * OnClick method, undoing both on unbind. The scene icon is both a field and a click source; the
 * save and device-setting views are click sources only.
 */
package com.dd121.orange.ui.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.ui.loading.LoadingView;

public class ZGEditSceneActivity_ViewBinding implements Unbinder {

    private ZGEditSceneActivity target;

    /**
     * The click sources in binding order are the scene icon, save and device setting; they are
     * kept so unbind can detach their listeners.
     */
    private View view;
    private View view2;
    private View view3;

    public ZGEditSceneActivity_ViewBinding(ZGEditSceneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZGEditSceneActivity_ViewBinding(ZGEditSceneActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mTvFunName = Utils.findRequiredViewAsType(source, R.id.tv_function_name, "field 'mTvFunName'", TextView.class);
        // The list field binds to R.id.lv_device_and_status and the name field to
        // R.id.et_zg_dev_name, so the scene layout must define those ids.
        target.mRcvDevList = Utils.findRequiredViewAsType(source, R.id.lv_device_and_status, "field 'mRcvDevList'", RecyclerView.class);
        target.mEtSceneName = Utils.findRequiredViewAsType(source, R.id.et_zg_dev_name, "field 'mEtSceneName'", EditText.class);
        // The icon is found once and then cast, so the same view backs both the field and the
        // click handler.
        view = Utils.findRequiredView(source, R.id.iv_zg_scene_icon, "field 'mIvSceneIcon' and method 'OnClick'");
        target.mIvSceneIcon = Utils.castView(view, R.id.iv_zg_scene_icon, "field 'mIvSceneIcon'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
        view2 = Utils.findRequiredView(source, R.id.tv_save_scene, "method 'OnClick'");
        // All three listeners pass the tapped view to target.OnClick, so OnClick must tell them
        // apart by view id; ButterKnife's debounce flag is shared, so a tap on one briefly blocks
        // the others too.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.iv_device_setting, "method 'OnClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ZGEditSceneActivity target = this.target;
        // Unbind may run only once; a second call throws because the target reference has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mTvFunName = null;
        target.mRcvDevList = null;
        target.mEtSceneName = null;
        target.mIvSceneIcon = null;
        target.mLoadingView = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
