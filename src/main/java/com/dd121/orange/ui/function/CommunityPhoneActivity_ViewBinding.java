/*
 * Binds the toolbar, refresh layout, phone list and empty view from CommunityPhoneActivity's
 * layout into the activity's fields, and unbind nulls them again. No listeners are set, so
 * unbinding only clears references.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityPhoneActivity_ViewBinding implements Unbinder {
  private CommunityPhoneActivity target;

  @UiThread
  public CommunityPhoneActivity_ViewBinding(CommunityPhoneActivity target) {
    // Takes the decor view as the root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPhoneActivity_ViewBinding(CommunityPhoneActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has a different type.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SmartRefreshLayout.class);
    target.mLvPhone = Utils.findRequiredViewAsType(source, R.id.lv_phone, "field 'mLvPhone'", ListView.class);
    // Looked up as a plain View, with no type check.
    target.mViewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'mViewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPhoneActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mSrRefresh = null;
    target.mLvPhone = null;
    target.mViewNoData = null;
  }
}
