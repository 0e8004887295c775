/*
 * Looks up the four views of the reset-password screen, stores them into the activity's fields,
 * and clears them again on unbind.
 */
package com.dd121.orange.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {

  private ResetPasswordActivity target;

  /**
   * Searches from the activity window's decor view, so it only finds the views after
   * setContentView has run.
   */
  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the expected type, naming the
   * field in the message.
   */
  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
    target.mBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'mBtnReset'", Button.class);
  }

  /**
   * Can run only once: target is nulled first, so a second call throws.
   */
  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTlHead = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mBtnReset = null;
  }
}
