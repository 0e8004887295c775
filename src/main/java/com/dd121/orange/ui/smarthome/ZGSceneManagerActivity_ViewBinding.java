/*
 * Binds the scene manager's toolbar, swipe list and loading view into its fields and routes taps
 * on the add button to its OnClick method, undoing both on unbind.
 */
package com.dd121.orange.ui.smarthome;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.ui.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ZGSceneManagerActivity_ViewBinding implements Unbinder {
    private ZGSceneManagerActivity target;

    private View view7f0802c0;

    public ZGSceneManagerActivity_ViewBinding(ZGSceneManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZGSceneManagerActivity_ViewBinding(ZGSceneManagerActivity target, View source) {
        this.target = target;

        View view;
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_scene, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.tv_scene_add, "method 'OnClick'");
        // Keeps the add button in view7f0802c0 so unbind can detach its listener later.
        view7f0802c0 = view;
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread's
        // next pass, so a fast double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ZGSceneManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;

        // Removing the listener stops a later tap from reaching an activity whose bound fields are
        // now null.
        view7f0802c0.setOnClickListener(null);
        view7f0802c0 = null;
    }
}
