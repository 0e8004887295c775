/*
 * Binds VisitorPictureActivity's toolbar, refresh layout, list and empty view to its fields and
 * clears them on unbind. Each lookup throws, naming the field, if its id is missing or the view is
 * of the wrong class.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorPictureActivity_ViewBinding implements Unbinder {
  private VisitorPictureActivity target;

  public VisitorPictureActivity_ViewBinding(VisitorPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorPictureActivity_ViewBinding(VisitorPictureActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SmartRefreshLayout.class);
    target.mLvVisitorPicture = Utils.findRequiredViewAsType(source, R.id.lv_visitor_picture, "field 'mLvVisitorPicture'", ListView.class);
    // Bound as a plain View with no type check, so view_no_data may be any kind of view.
    target.mViewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'mViewNoData'");
  }

  @Override
  public void unbind() {
    VisitorPictureActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mSrRefresh = null;
    target.mLvVisitorPicture = null;
    target.mViewNoData = null;
  }
}
