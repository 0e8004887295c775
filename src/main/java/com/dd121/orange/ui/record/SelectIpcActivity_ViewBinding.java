/*
 * Fills the toolbar, device list and loading view fields of the camera selection screen from the
 * layout, and clears them again on unbind.
 */
package com.dd121.orange.ui.record;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.ui.loading.LoadingView;

public class SelectIpcActivity_ViewBinding implements Unbinder {
  private SelectIpcActivity target;

  public SelectIpcActivity_ViewBinding(SelectIpcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectIpcActivity_ViewBinding(SelectIpcActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mLvRoomDevice = Utils.findRequiredViewAsType(source, R.id.lv_room_devices, "field 'mLvRoomDevice'", ListView.class);
    // The loading overlay must be a LoadingView or a subclass, or the lookup throws.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    SelectIpcActivity target = this.target;
    // unbind works only once: the saved target is cleared before the fields, so a repeated call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mLvRoomDevice = null;
    target.mLoadingView = null;
  }
}
