/*
 * Connects MessageFreeActivity to its layout: fills the toolbar, the two switch buttons and their
 * tips, and sends clicks on both switches to OnClick.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

/**
 * Keeps the activity and both switch buttons so that unbind can undo the bind.
 */
public class MessageFreeActivity_ViewBinding implements Unbinder {
  private MessageFreeActivity target;

  private View btnMessageView;

  private View btnAlarmView;

  public MessageFreeActivity_ViewBinding(MessageFreeActivity target) {
    // Binds against the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MessageFreeActivity_ViewBinding(final MessageFreeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'mBtnMessage' and method 'OnClick'");
    target.mBtnMessage = Utils.castView(view, R.id.btn_message, "field 'mBtnMessage'", Button.class);
    btnMessageView = view;
    // Both switches call the same OnClick with the clicked view; a click that follows too closely
    // on a handled one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alarm, "field 'mBtnAlarm' and method 'OnClick'");
    target.mBtnAlarm = Utils.castView(view, R.id.btn_alarm, "field 'mBtnAlarm'", Button.class);
    btnAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The tips are bound as fields only and take no clicks.
    target.mTvMessageTip = Utils.findRequiredViewAsType(source, R.id.tv_message_tip, "field 'mTvMessageTip'", TextView.class);
    target.mTvNotifyTip = Utils.findRequiredViewAsType(source, R.id.tv_notify_tip, "field 'mTvNotifyTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFreeActivity target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mBtnMessage = null;
    target.mBtnAlarm = null;
    target.mTvMessageTip = null;
    target.mTvNotifyTip = null;

    // Removing the listeners stops the buttons from keeping the activity reachable.
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnAlarmView.setOnClickListener(null);
    btnAlarmView = null;
  }
}
