/*
 * Binds the four views of ZGDevManagerActivity to its fields by id, failing at bind time if any of
 * them is missing, and clears the fields again on unbind.
 */
package com.dd121.orange.ui.smarthome;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.ui.loading.LoadingView;

public class ZGDevManagerActivity_ViewBinding implements Unbinder {

    private ZGDevManagerActivity target;

    public ZGDevManagerActivity_ViewBinding(ZGDevManagerActivity target) {
        // The single-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ZGDevManagerActivity_ViewBinding(ZGDevManagerActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mLvDeviceType = Utils.findRequiredViewAsType(source, R.id.lv_zg_device_type, "field 'mLvDeviceType'", ListView.class);
        target.mRcvDevList = Utils.findRequiredViewAsType(source, R.id.rv_zg_device_list, "field 'mRcvDevList'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        ZGDevManagerActivity target = this.target;
        // Unbind may run only once; a second call throws because the target reference has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mLvDeviceType = null;
        target.mRcvDevList = null;
        target.mLoadingView = null;
    }
}
