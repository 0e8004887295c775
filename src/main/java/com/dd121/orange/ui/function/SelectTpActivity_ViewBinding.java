/*
 * Binds SelectTpActivity's toolbar, title text and type list to views in the window when
 * ButterKnife.bind(this) runs, and nulls them again on unbind. No click listeners are set here,
 * because the activity attaches its list listener itself.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class SelectTpActivity_ViewBinding implements Unbinder {
  private SelectTpActivity target;

  public SelectTpActivity_ViewBinding(SelectTpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTpActivity_ViewBinding(SelectTpActivity target, View source) {
    this.target = target;

    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'mLvType'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectTpActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle = null;
    target.mTvTitle = null;
    target.mLvType = null;
  }
}
