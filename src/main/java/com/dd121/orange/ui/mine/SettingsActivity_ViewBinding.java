/*
 * Connects SettingsActivity to its layout: fills the toolbar and the logout button, and sends
 * clicks on every settings row and on the logout button to OnClick.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

/**
 * Implements Butterknife's Unbinder: the constructor binds one activity's fields and ten click
 * targets, and unbind releases them once.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null means bound; unbind nulls it so a second unbind throws.
   */
  private SettingsActivity target;

  private View rlAccountPasswordView;

  private View rlCheckUpdateView;

  /**
   * Held apart from mBtnLoginOut because unbind nulls that activity field before it detaches this
   * view's listener.
   */
  private View btnLoginOutView;

  private View rlShareView;

  private View rlAboutView;

  private View rlCallNotifyView;

  private View rlRoomPasswordView;

  private View rlMessageFreeView;

  private View rlCallSettingView;

  private View rlAccountAndSecurityView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class makes the required lookup throw, with the quoted text
    // naming the field.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    // One lookup serves both the field and the click binding, so the message names both.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginOut' and method 'OnClick'");
    // castView checks the already found view is a Button before it is stored in the activity's
    // field.
    target.mBtnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'mBtnLoginOut'", Button.class);
    btnLoginOutView = view;
    // The debouncing listener ignores a second click while the first is being handled, so a double
    // tap on logout runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The logout button and all nine rows share one OnClick with the clicked view, so the
        // activity must branch on the view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_password, "method 'OnClick'");
    rlAccountPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'OnClick'");
    rlCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'OnClick'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'OnClick'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_notify, "method 'OnClick'");
    rlCallNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_password, "method 'OnClick'");
    rlRoomPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_free, "method 'OnClick'");
    rlMessageFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_setting, "method 'OnClick'");
    rlCallSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_and_security, "method 'OnClick'");
    rlAccountAndSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and nulling the field first makes any later unbind fail at the null check.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's toolbar and button fields are null; its code must not use them
    // after unbind.
    target.mTlHead = null;
    target.mBtnLoginOut = null;

    // Detaching each listener drops its reference to the captured activity.
    rlAccountPasswordView.setOnClickListener(null);
    rlAccountPasswordView = null;
    rlCheckUpdateView.setOnClickListener(null);
    rlCheckUpdateView = null;
    // The logout listener is cleared through the view held here, since the activity's mBtnLoginOut
    // is already null.
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlCallNotifyView.setOnClickListener(null);
    rlCallNotifyView = null;
    rlRoomPasswordView.setOnClickListener(null);
    rlRoomPasswordView = null;
    rlMessageFreeView.setOnClickListener(null);
    rlMessageFreeView = null;
    rlCallSettingView.setOnClickListener(null);
    rlCallSettingView = null;
    rlAccountAndSecurityView.setOnClickListener(null);
    rlAccountAndSecurityView = null;
  }
}
