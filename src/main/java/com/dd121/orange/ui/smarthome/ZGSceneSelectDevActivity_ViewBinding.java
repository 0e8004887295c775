/*
 * Connects ZGSceneSelectDevActivity's fields to the views in its layout, and sends clicks on the
 * finish view to its OnClick method. The constructor looks up each view by id and fails if a view
 * is missing or has the wrong type. unbind() undoes all of this and may be called just once.
 */
package com.dd121.orange.ui.smarthome;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.ui.loading.LoadingView;
import com.google.android.material.tabs.TabLayout;

public class ZGSceneSelectDevActivity_ViewBinding implements Unbinder {
    private ZGSceneSelectDevActivity target;

    private View tvFinishView;

    public ZGSceneSelectDevActivity_ViewBinding(ZGSceneSelectDevActivity target) {
        // With only the activity given, views are searched under its window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ZGSceneSelectDevActivity_ViewBinding(final ZGSceneSelectDevActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mTlFurnitureType = Utils.findRequiredViewAsType(source, R.id.tl_zg_dev_type, "field 'mTlFurnitureType'", TabLayout.class);
        target.mVpFurnitureControl = Utils.findRequiredViewAsType(source, R.id.vp_zg_dev_panel, "field 'mVpFurnitureControl'", ViewPager.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);

        View view;
        // The view is kept in a field so that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'OnClick'");
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZGSceneSelectDevActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mTlFurnitureType = null;
        target.mVpFurnitureControl = null;
        target.mLoadingView = null;

        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}
