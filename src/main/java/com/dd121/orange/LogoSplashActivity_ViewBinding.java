/*
 * Binds LogoSplashActivity's views with Butter Knife. The constructor looks up the logo layout,
 * picture and jump button under a root view, stores them in the activity's fields and sends button
 * clicks to the activity's OnClick. unbind undoes all of this and can succeed only once per
 * binding.
 */
package com.dd121.orange;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LogoSplashActivity_ViewBinding implements Unbinder {
  private LogoSplashActivity target;

  /**
   * Kept apart from target.mBtnJumpTip because unbind nulls that field but still needs the view to
   * remove its listener.
   */
  private View viewBtnJumpTip;

  @UiThread
  public LogoSplashActivity_ViewBinding(LogoSplashActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoSplashActivity_ViewBinding(final LogoSplashActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has a different type.
    target.mRlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'mRlLogo'", RelativeLayout.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_jump_tip, "field 'mBtnJumpTip' and method 'OnClick'");
    target.mBtnJumpTip = Utils.castView(view, R.id.btn_jump_tip, "field 'mBtnJumpTip'", Button.class);
    viewBtnJumpTip = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoSplashActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlLogo = null;
    target.mIvPicture = null;
    target.mBtnJumpTip = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewBtnJumpTip.setOnClickListener(null);
    viewBtnJumpTip = null;
  }
}
