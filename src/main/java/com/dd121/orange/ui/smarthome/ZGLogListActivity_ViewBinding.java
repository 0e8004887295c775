/*
 * Binds the four @BindView fields of ZGLogListActivity by looking up each id under a root view and
 * casting it to the field's type, and unbind sets them back to null.
 */
package com.dd121.orange.ui.smarthome;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZGLogListActivity_ViewBinding implements Unbinder {
  private ZGLogListActivity target;

  public ZGLogListActivity_ViewBinding(ZGLogListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ZGLogListActivity_ViewBinding(ZGLogListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has a different type.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SmartRefreshLayout.class);
    target.mTlLogStatus = Utils.findRequiredViewAsType(source, R.id.tl_log_status, "field 'mTlLogStatus'", TabLayout.class);
    target.mVpLog = Utils.findRequiredViewAsType(source, R.id.vp_log, "field 'mVpLog'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ZGLogListActivity target = this.target;
    // Unbinding works only once, and a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mSrRefresh = null;
    target.mTlLogStatus = null;
    target.mVpLog = null;
  }
}
