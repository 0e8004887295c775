/*
 * Binds the door record detail screen's views to the activity's fields and releases them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id under the given source view and stores the typed view in the matching field.
 * unbind drops the activity reference, then nulls each field.
 */
package com.dd121.orange.ui.record;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class DoorRecordDetailActivity_ViewBinding implements Unbinder {
  private DoorRecordDetailActivity target;

  public DoorRecordDetailActivity_ViewBinding(DoorRecordDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public DoorRecordDetailActivity_ViewBinding(DoorRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must hold all nine ids with these types.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mTvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'mTvRoomNumber'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'mTvMan'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRlVisited = Utils.findRequiredViewAsType(source, R.id.rl_visited, "field 'mRlVisited'", RelativeLayout.class);
    target.mTvVisitorName = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'mTvVisitorName'", TextView.class);
  }

  @Override
  public void unbind() {
    DoorRecordDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mTvRoomNumber = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvDeviceName = null;
    target.mTvMan = null;
    target.mTvPhone = null;
    target.mRlVisited = null;
    target.mTvVisitorName = null;
  }
}
