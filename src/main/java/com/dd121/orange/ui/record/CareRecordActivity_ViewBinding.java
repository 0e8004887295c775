/*
 * Links the care screen's annotated fields to views found under a root view and sets them to null
 * on unbind. Each lookup throws when an id is missing or, for typed fields, when the view is of
 * another class, so the layout and ids must match.
 */
package com.dd121.orange.ui.record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CareRecordActivity_ViewBinding implements Unbinder {
  private CareRecordActivity target;

  @UiThread
  public CareRecordActivity_ViewBinding(CareRecordActivity target) {
    // Using the decor view as the root means the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareRecordActivity_ViewBinding(CareRecordActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mStickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'mStickyLayout'", StickyHeaderLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv_care_record, "field 'mRcv'", RecyclerView.class);
    target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SmartRefreshLayout.class);
    // A plain View field, so any view with this id satisfies the lookup.
    target.mViewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'mViewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CareRecordActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mStickyLayout = null;
    target.mRcv = null;
    target.mSrRefresh = null;
    target.mViewNoData = null;
  }
}
