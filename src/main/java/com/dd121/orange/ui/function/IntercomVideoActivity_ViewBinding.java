/*
 * Connects IntercomVideoActivity to its layout. The constructor looks up four views into the
 * activity's fields and sets click listeners on the hands-free, open-door and hang-up views, all
 * of which call the activity's single OnClick method. The three clickable views are kept so that
 * unbind can remove their listeners and clear every bound field, and unbind may run only once.
 */
package com.dd121.orange.ui.function;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class IntercomVideoActivity_ViewBinding implements Unbinder {
  private IntercomVideoActivity target;

  /**
   * The hands-free view, kept only so unbind can remove its listener.
   */
  private View view2131231372;

  /**
   * The open-door view, kept for the same reason.
   */
  private View view2131231402;

  /**
   * The hang-up view, likewise.
   */
  private View view2131231373;

  public IntercomVideoActivity_ViewBinding(IntercomVideoActivity target) {
    // Uses the window's decor view as the root for every lookup, so each required id must be in
    // the activity's content or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public IntercomVideoActivity_ViewBinding(final IntercomVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.tv_hand_free, "field 'mTvHandFree' and method 'OnClick'");
    target.mTvHandFree = Utils.castView(view, R.id.tv_hand_free, "field 'mTvHandFree'", TextView.class);
    view2131231372 = view;
    // ButterKnife's debouncing listener passes the tapped view to OnClick, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'mRlPhoto'", RelativeLayout.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_door, "method 'OnClick'");
    view2131231402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hang_up, "method 'OnClick'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntercomVideoActivity target = this.target;
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
    target.mTvHandFree = null;
    target.mRlPhoto = null;
    target.mIvPhoto = null;

    // Removing the listeners stops later taps from calling into an activity whose fields are now
    // null.
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
    view2131231402.setOnClickListener(null);
    view2131231402 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
  }
}
