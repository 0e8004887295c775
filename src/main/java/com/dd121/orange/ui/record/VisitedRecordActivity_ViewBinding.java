/*
 * Looks up the four views of VisitedRecordActivity by id and stores them in its fields, then sets
 * them back to null on unbind; ButterKnife.bind(this) creates it from the activity's own window.
 */
package com.dd121.orange.ui.record;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitedRecordActivity_ViewBinding implements Unbinder {
  private VisitedRecordActivity target;

  public VisitedRecordActivity_ViewBinding(VisitedRecordActivity target) {
    // Searches from the window's decor view, so the layout must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public VisitedRecordActivity_ViewBinding(VisitedRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SmartRefreshLayout.class);
    target.mLvVisited = Utils.findRequiredViewAsType(source, R.id.lv_visited, "field 'mLvVisited'", ListView.class);
    target.mNoVisitedView = Utils.findRequiredView(source, R.id.view_no_data, "field 'mNoVisitedView'");
  }

  @Override
  public void unbind() {
    VisitedRecordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mSrRefresh = null;
    target.mLvVisited = null;
    target.mNoVisitedView = null;
  }
}
