/*
 * Fills four AppShareActivity fields from the layout: the toolbar, the share content layout, the
 * download code image and the tip text. It nulls them again on unbind. Each lookup is required, so
 * a layout missing any of these ids makes the whole bind throw an exception that names the field.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class AppShareActivity_ViewBinding implements Unbinder {
  private AppShareActivity target;

  public AppShareActivity_ViewBinding(AppShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppShareActivity_ViewBinding(AppShareActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mRlShareContent = Utils.findRequiredViewAsType(source, R.id.rl_share_content, "field 'mRlShareContent'", RelativeLayout.class);
    target.mIvDownloadCode = Utils.findRequiredViewAsType(source, R.id.iv_download_code, "field 'mIvDownloadCode'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    AppShareActivity target = this.target;
    // Unbinding twice throws; after the first call, the activity no longer holds references to
    // these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mRlShareContent = null;
    target.mIvDownloadCode = null;
    target.mTvTip = null;
  }
}
