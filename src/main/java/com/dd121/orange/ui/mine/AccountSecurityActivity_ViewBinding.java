/*
 * Connects an AccountSecurityActivity to its layout. It looks up the title toolbar into the
 * activity's mTbTitle and sends clicks on the password and cancel rows to the activity's OnClick.
 * It keeps both row views so unbind can detach their listeners. Every lookup is required, so
 * binding fails if the layout lacks any of these ids.
 */
package com.dd121.orange.ui.mine;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View rlAccountPasswordView;

  private View rlAccountCancelView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_account_password, "method 'OnClick'");
    rlAccountPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_cancel, "method 'OnClick'");
    rlAccountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Clearing target makes a second unbind throw here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle = null;

    rlAccountPasswordView.setOnClickListener(null);
    rlAccountPasswordView = null;
    rlAccountCancelView.setOnClickListener(null);
    rlAccountCancelView = null;
  }
}
