/*
 * Links the alarm screen's ButterKnife-annotated fields to views in its layout, one lookup per
 * field, and clears them again on unbind. Each typed lookup throws if the id is missing or the
 * view has another class, so the layout and these ids must agree.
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

public class AlarmRecordActivity_ViewBinding implements Unbinder {
  private AlarmRecordActivity target;

  @UiThread
  public AlarmRecordActivity_ViewBinding(AlarmRecordActivity target) {
    // Searches from the window's decor view, so setContentView must have run first, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmRecordActivity_ViewBinding(AlarmRecordActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mStickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'mStickyLayout'", StickyHeaderLayout.class);
    target.mRvAlarm = Utils.findRequiredViewAsType(source, R.id.rcv_alarm_record, "field 'mRvAlarm'", RecyclerView.class);
    target.mSrAlarm = Utils.findRequiredViewAsType(source, R.id.sr_alarm, "field 'mSrAlarm'", SmartRefreshLayout.class);
    // mViewNoData is a plain View, so the lookup needs only the id to exist.
    target.mViewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'mViewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmRecordActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mStickyLayout = null;
    target.mRvAlarm = null;
    target.mSrAlarm = null;
    target.mViewNoData = null;
  }
}
