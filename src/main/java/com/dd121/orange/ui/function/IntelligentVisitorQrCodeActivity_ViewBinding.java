/*
 * Wires an IntelligentVisitorQrCodeActivity's toolbar, pass layout, QR image and three labels to
 * its fields and routes clicks on the share button to its onClick method. Lookups go by resource
 * id and throw if a required view is missing or has the wrong type. unbind clears those fields,
 * detaches the share button's listener, and throws if called a second time.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class IntelligentVisitorQrCodeActivity_ViewBinding implements Unbinder {
  private IntelligentVisitorQrCodeActivity target;

  private View viewBtnShareQrCode;

  /**
   * Uses the decor view as the search root, so setContentView must already have run.
   */
  public IntelligentVisitorQrCodeActivity_ViewBinding(IntelligentVisitorQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentVisitorQrCodeActivity_ViewBinding(final IntelligentVisitorQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mLlQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'mLlQrCode'", LinearLayout.class);
    target.mTvVisitorName = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'mTvVisitorName'", TextView.class);
    target.mTvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'mTvVillageName'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The share button has no field on the target; it is kept in viewBtnShareQrCode only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_share_qr_code, "method 'onClick'");
    viewBtnShareQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is nulled before anything else, so a repeated unbind hits the null check and throws
    // instead of clearing twice.
    IntelligentVisitorQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mLlQrCode = null;
    target.mTvVisitorName = null;
    target.mTvVillageName = null;
    target.mIvQrCode = null;
    target.mTvTime = null;

    // Removing the listener drops the anonymous handler holding the final target, so the button no
    // longer references the activity.
    viewBtnShareQrCode.setOnClickListener(null);
    viewBtnShareQrCode = null;
  }
}
