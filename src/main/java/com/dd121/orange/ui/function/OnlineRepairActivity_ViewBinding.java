/*
 * Binds OnlineRepairActivity's toolbar, refresh layout, empty-data view and record list from the
 * decor view, and sends clicks on the add-repair view to the activity's OnClick. unbind clears
 * those four fields and the listener, and throws if it is called a second time.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlineRepairActivity_ViewBinding implements Unbinder {
  private OnlineRepairActivity target;

  /**
   * The add-repair view, kept only so unbind can remove its click listener.
   */
  private View view2131230919;

  public OnlineRepairActivity_ViewBinding(OnlineRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineRepairActivity_ViewBinding(final OnlineRepairActivity target, View source) {
    this.target = target;

    View view;
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", Toolbar.class);
    target.mSrlRepairRecord = Utils.findRequiredViewAsType(source, R.id.srl_repair_record, "field 'mSrlRepairRecord'", SmartRefreshLayout.class);
    // Looked up as a plain View because the field is declared as View, so no type cast is needed.
    target.mEmptyDataView = Utils.findRequiredView(source, R.id.view_no_data, "field 'mEmptyDataView'");
    target.mLvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'mLvRecord'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_repair, "method 'OnClick'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineRepairActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call fails here instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle = null;
    target.mSrlRepairRecord = null;
    target.mEmptyDataView = null;
    target.mLvRecord = null;

    view2131230919.setOnClickListener(null);
    view2131230919 = null;
  }
}
