/*
 * Finds the toolbar, refresh layout, record list and empty-data view of the open door record
 * screen and stores them in the activity's fields. unbind nulls those fields again.
 */
package com.dd121.orange.ui.record;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenDoorRecordActivity_ViewBinding implements Unbinder {
  private OpenDoorRecordActivity target;

  public OpenDoorRecordActivity_ViewBinding(OpenDoorRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenDoorRecordActivity_ViewBinding(OpenDoorRecordActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SmartRefreshLayout.class);
    target.mLvOpenDoorRecord = Utils.findRequiredViewAsType(source, R.id.lv_open_door_record, "field 'mLvOpenDoorRecord'", ListView.class);
    // The empty-data view is taken as a plain View, so only its presence is checked, not its type.
    target.mViewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'mViewNoData'");
  }

  @Override
  public void unbind() {
    OpenDoorRecordActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mSrRefresh = null;
    target.mLvOpenDoorRecord = null;
    target.mViewNoData = null;
  }
}
