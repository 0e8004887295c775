/*
 * Finds the four views of VisitingRecordActivity by id and writes them into its fields; unbind
 * sets them back to null so the activity no longer holds them.
 */
package com.dd121.orange.ui.record;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitingRecordActivity_ViewBinding implements Unbinder {
  private VisitingRecordActivity target;

  public VisitingRecordActivity_ViewBinding(VisitingRecordActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public VisitingRecordActivity_ViewBinding(VisitingRecordActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SmartRefreshLayout.class);
    target.mLvVisiting = Utils.findRequiredViewAsType(source, R.id.lv_visiting, "field 'mLvVisiting'", ListView.class);
    // view_no_data is taken as a plain View with no type check, while the other three lookups also
    // check the view's type.
    target.mNoVisitingView = Utils.findRequiredView(source, R.id.view_no_data, "field 'mNoVisitingView'");
  }

  @Override
  public void unbind() {
    VisitingRecordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mSrRefresh = null;
    target.mLvVisiting = null;
    target.mNoVisitingView = null;
  }
}
