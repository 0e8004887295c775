/*
 * Connects AboutActivity to its layout: fills the toolbar, icon, version and build labels and the
 * three agreement links, and sends clicks on the links and the advice row to OnClick.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

/**
 * Keeps the activity and each clicked view so that unbind can undo exactly what the constructor
 * set.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvCancelAgreeView;

  private View tvPrivateAgreeView;

  private View tvServiceAgreeView;

  private View tvAdviceView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window, so setContentView must have run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field or method when
    // the id is missing or the view has another type, so a layout mismatch fails at bind time.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvBuildTime = Utils.findRequiredViewAsType(source, R.id.tv_build_time, "field 'mTvBuildTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_agree, "field 'mTvCancel' and method 'OnClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel_agree, "field 'mTvCancel'", TextView.class);
    // Kept apart from the activity field so that unbind can still remove the listener after
    // mTvCancel is cleared.
    tvCancelAgreeView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled. All
    // four views call the same OnClick, and the passed view is the only sign of which was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_agree, "field 'mTvPrivate' and method 'OnClick'");
    target.mTvPrivate = Utils.castView(view, R.id.tv_private_agree, "field 'mTvPrivate'", TextView.class);
    tvPrivateAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agree, "field 'mTvService' and method 'OnClick'");
    target.mTvService = Utils.castView(view, R.id.tv_service_agree, "field 'mTvService'", TextView.class);
    tvServiceAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The advice row is bound for its click only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_advice, "method 'OnClick'");
    tvAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mIvIcon = null;
    target.mTvVersion = null;
    target.mTvBuildTime = null;
    target.mTvCancel = null;
    target.mTvPrivate = null;
    target.mTvService = null;

    // Removing the listeners ends the link from the views back to the activity.
    tvCancelAgreeView.setOnClickListener(null);
    tvCancelAgreeView = null;
    tvPrivateAgreeView.setOnClickListener(null);
    tvPrivateAgreeView = null;
    tvServiceAgreeView.setOnClickListener(null);
    tvServiceAgreeView = null;
    tvAdviceView.setOnClickListener(null);
    tvAdviceView = null;
  }
}
