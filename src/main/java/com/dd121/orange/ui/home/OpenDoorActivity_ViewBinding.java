/*
 * Connects OpenDoorActivity's toolbar and carousel fields to the views in its layout and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and each
 * lookup throws if the view is missing or of the wrong type.
 */
package com.dd121.orange.ui.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.widget.circlerecyclerview.CircleRecyclerView;

/**
 * OpenDoorActivity_ViewBinding Class.
 */

public class OpenDoorActivity_ViewBinding implements Unbinder {
  private OpenDoorActivity target;

  public OpenDoorActivity_ViewBinding(OpenDoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenDoorActivity_ViewBinding(OpenDoorActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mCrvDevice = Utils.findRequiredViewAsType(source, R.id.crv_device, "field 'mCrvDevice'", CircleRecyclerView.class);
  }

  @Override
  public void unbind() {
    OpenDoorActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTlHead = null;
    target.mCrvDevice = null;
  }
}
