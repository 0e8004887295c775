/*
 * Binds the CircleRecyclerView with id crv_device into OpenDoorFragment.mCrvDevice and clears it
 * again in unbind; a second unbind throws IllegalStateException.
 */
package com.dd121.orange.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.widget.circlerecyclerview.CircleRecyclerView;

public class OpenDoorFragment_ViewBinding implements Unbinder {
  private OpenDoorFragment target;

  public OpenDoorFragment_ViewBinding(OpenDoorFragment target, View source) {
    this.target = target;

    target.mCrvDevice = Utils.findRequiredViewAsType(source, R.id.crv_device, "field 'mCrvDevice'", CircleRecyclerView.class);
  }

  @Override
  public void unbind() {
    OpenDoorFragment target = this.target;
    // target is nulled below before the field is cleared, so this check catches a repeated unbind
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrvDevice = null;
  }
}
