/*
 * Connects SmartHomeActivity's fields to views found under the window's decor view and routes two
 * clicks to its OnClick method. The constructor looks up each view by id and checks its type. It
 * installs a debouncing listener on the entrance-select image and on the household message view.
 * The message view has no field, so only its listener is kept. unbind reverses all of this once,
 * clearing the fields and detaching both listeners.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.ui.loading.LoadingView;
import com.google.android.material.tabs.TabLayout;

public class SmartHomeActivity_ViewBinding implements Unbinder {
  private SmartHomeActivity target;

  /**
   * These references are kept only so that unbind can remove the listeners from these views.
   */
  private View ivSelectEntranceClickView;
  private View ivHouseHoldMessageClickView;

  public SmartHomeActivity_ViewBinding(SmartHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartHomeActivity_ViewBinding(final SmartHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_zg_temperature, "field 'mTvTemperature'", TextView.class);
    target.mTvHumidityAndPm = Utils.findRequiredViewAsType(source, R.id.tv_zg_humidity_and_pm, "field 'mTvHumidityAndPm'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_zg_select_entrance, "field 'mIvSelectEntrance' and method 'OnClick'");
    target.mIvSelectEntrance = Utils.castView(view, R.id.iv_zg_select_entrance, "field 'mIvSelectEntrance'", ImageView.class);
    ivSelectEntranceClickView = view;
    // Debouncing drops quick repeat taps, so OnClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRcvScene = Utils.findRequiredViewAsType(source, R.id.rv_zg_scene, "field 'mRcvScene'", RecyclerView.class);
    target.mTlZGDevType = Utils.findRequiredViewAsType(source, R.id.tl_zg_dev_type, "field 'mTlZGDevType'", TabLayout.class);
    target.mVpZGDevPanel = Utils.findRequiredViewAsType(source, R.id.vp_zg_dev_panel, "field 'mVpZGDevPanel'", ViewPager.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mRlShade = Utils.findRequiredViewAsType(source, R.id.rl_shade, "field 'mRlShade'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    // Only the listener is wanted for this view, so there is no castView and no activity field to
    // assign.
    view = Utils.findRequiredView(source, R.id.iv_house_hold_message, "method 'OnClick'");
    ivHouseHoldMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartHomeActivity target = this.target;
    // After the first call target is null, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mTvTemperature = null;
    target.mTvHumidityAndPm = null;
    target.mIvSelectEntrance = null;
    target.mRcvScene = null;
    target.mTlZGDevType = null;
    target.mVpZGDevPanel = null;
    target.mRlNoData = null;
    target.mTvTip = null;
    target.mRlShade = null;
    target.mLoadingView = null;

    // Both saved views must still be non-null here, because the constructor always sets them
    // before unbind can run.
    ivSelectEntranceClickView.setOnClickListener(null);
    ivSelectEntranceClickView = null;
    ivHouseHoldMessageClickView.setOnClickListener(null);
    ivHouseHoldMessageClickView = null;
  }
}
