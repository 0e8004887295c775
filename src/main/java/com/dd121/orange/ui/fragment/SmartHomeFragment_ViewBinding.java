/*
 * Binds SmartHomeFragment's views from the layout: nine views are assigned to fields, and two
 * clickable image views send their taps to the fragment's OnClick through ButterKnife's
 * DebouncingOnClickListener. Those two views are kept in this object so unbind can detach their
 * listeners, since the message button has no fragment field to reach it by. unbind clears every
 * field and both listeners, and calling it twice throws IllegalStateException.
 */
package com.dd121.orange.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.ui.loading.LoadingView;
import com.google.android.material.tabs.TabLayout;

public class SmartHomeFragment_ViewBinding implements Unbinder {
  private SmartHomeFragment target;

  private View mSelectEntranceView;

  private View mHouseHoldMessageView;

  public SmartHomeFragment_ViewBinding(final SmartHomeFragment target, View source) {
    this.target = target;

    target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_zg_temperature, "field 'mTvTemperature'", TextView.class);
    target.mTvHumidityAndPm = Utils.findRequiredViewAsType(source, R.id.tv_zg_humidity_and_pm, "field 'mTvHumidityAndPm'", TextView.class);
    View view;
    // The same view serves as both a field and a click source; findRequiredView throws if the id
    // is missing from the layout, and castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_zg_select_entrance, "field 'mIvSelectEntrance' and method 'OnClick'");
    target.mIvSelectEntrance = Utils.castView(view, R.id.iv_zg_select_entrance, "field 'mIvSelectEntrance'", ImageView.class);
    mSelectEntranceView = view;
    // The debouncing wrapper ignores rapid repeat taps before they reach target.OnClick, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRcvScene = Utils.findRequiredViewAsType(source, R.id.rv_zg_scene, "field 'mRcvScene'", RecyclerView.class);
    target.mTlZGDevType = Utils.findRequiredViewAsType(source, R.id.tl_zg_dev_type, "field 'mTlZGDevType'", TabLayout.class);
    target.mVpZGDevPanel = Utils.findRequiredViewAsType(source, R.id.vp_zg_dev_panel, "field 'mVpZGDevPanel'", ViewPager.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    // This view is bound only for its click, so it is held in mHouseHoldMessageView because no
    // fragment field refers to it.
    view = Utils.findRequiredView(source, R.id.iv_house_hold_message, "method 'OnClick'");
    mHouseHoldMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmartHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind hits the exception above.
    this.target = null;

    target.mTvTemperature = null;
    target.mTvHumidityAndPm = null;
    target.mIvSelectEntrance = null;
    target.mRcvScene = null;
    target.mTlZGDevType = null;
    target.mVpZGDevPanel = null;
    target.mLlNoData = null;
    target.mTvTip = null;
    target.mLoadingView = null;

    // The listeners are removed so these views no longer call into the fragment after unbinding.
    mSelectEntranceView.setOnClickListener(null);
    mSelectEntranceView = null;
    mHouseHoldMessageView.setOnClickListener(null);
    mHouseHoldMessageView = null;
  }
}
