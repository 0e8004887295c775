/*
 * Finds the toolbar, the screen title and the notice title, body and time views in
 * CommunityNoticeDetailActivity's layout and assigns them to the activity's fields; unbind sets
 * them back to null. The views are only looked up here, with no listeners attached, so unbinding
 * has nothing else to detach.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class CommunityNoticeDetailActivity_ViewBinding implements Unbinder {
  private CommunityNoticeDetailActivity target;

  @UiThread
  public CommunityNoticeDetailActivity_ViewBinding(CommunityNoticeDetailActivity target) {
    // Uses the decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityNoticeDetailActivity_ViewBinding(CommunityNoticeDetailActivity target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a Toolbar.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
    target.mTvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'mTvNoticeContent'", TextView.class);
    target.mTvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'mTvNoticeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityNoticeDetailActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mTvTitle = null;
    target.mTvNoticeTitle = null;
    target.mTvNoticeContent = null;
    target.mTvNoticeTime = null;
  }
}
