/*
 * Lets a user set a new password for the phone number passed in the launching intent. A click on
 * the reset button runs local checks and then hands the password and phone to
 * DongSDKProxy.requestSetSecret. The answer comes back later through the inner register callback,
 * which is attached only between onResume and onPause. A zero result opens a modal dialog whose
 * single action returns to login and closes the other non-login screens; any other result shows a
 * failure toast.
 */
package com.dd121.orange.ui.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.AppManager;
import com.dd121.orange.util.EmojiFilter;
import com.dd121.orange.util.StringUtil;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.melsatra.dongsdk.AbstractDongCallbackProxy;
import com.melsatra.dongsdk.DongSDKProxy;
import com.ixdavo.evertalk.util.NetWorkUtils;

/**
 * 重置密码界面
 */

public class ResetPasswordActivity extends BaseActivity {

  @BindView(R.id.tl_head)
  Toolbar mTlHead;
  @BindView(R.id.et_password)
  EditText mEtPassword;
  @BindView(R.id.et_confirm_password)
  EditText mEtConfirmPassword;
  @BindView(R.id.btn_reset)
  Button mBtnReset;

  /**
   * Phone number read from the "PHONE" intent extra; getStringExtra gives null if the caller left
   * it out, and the value is sent unchanged with the new password.
   */
  private String mPhone;
  /**
   * Created once with the activity, so the very same object is registered in onResume and
   * unregistered in onPause.
   */
  private DongRegisterProxy mDongRegisterProxy = new DongRegisterProxy();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_password);
    ButterKnife.bind(this);
    setSupportActionBar(mTlHead);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle("");
    }

    mPhone = getIntent().getStringExtra("PHONE");
    initView();
  }

  private void initView() {
    // Checks run in a fixed order and stop at the first failure, each with its own toast: network,
    // forbidden characters, length, empty confirmation, then mismatch. Both fields are trimmed
    // first, so "  abc12  " counts as 5 characters and fails the length rule.
    mBtnReset.setOnClickListener(v -> {
      if (!NetWorkUtils.isNetworkConnected(this)) {
        MyApplication.showToast(R.string.no_net_work, Gravity.TOP);
        return;
      }
      String password = mEtPassword.getText().toString().trim();
      String newPassword = mEtConfirmPassword.getText().toString().trim();
      if (EmojiFilter.containsEmoji(password) || StringUtil.isContainChinese(password)) {
        MyApplication.showToast(R.string.error_pwd_content, Gravity.TOP);
        return;
      }
      if (password.length() < 6) {
        MyApplication.showToast(R.string.error_pwd_length, Gravity.TOP);
        return;
      }
      // Checking for an empty confirmation before comparing gives a blank second field its own
      // message instead of the mismatch one.
      if (TextUtil.isEmpty(newPassword)) {
        MyApplication.showToast(R.string.empty_confirm_pwd, Gravity.TOP);
        return;
      }
      if (!password.equals(newPassword)) {
        MyApplication.showToast(R.string.error_pwd_same, Gravity.TOP);
        return;
      }
      // Only sends the request; the outcome arrives later in onSetSecret.
      DongSDKProxy.requestSetSecret(password, mPhone);
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Registered on every resume, so this screen's callback is attached only while it is in the
    // foreground.
    DongSDKProxy.registerDongRegisterCallback(mDongRegisterProxy);
  }

  @Override
  protected void onPause() {
    super.onPause();
    DongSDKProxy.unRegisterDongRegisterCallback(mDongRegisterProxy);
  }

  /**
   * Receives the answer to requestSetSecret: code 0 is treated as success and every other value as
   * failure, and 0 is returned in both cases.
   */
  private class DongRegisterProxy extends AbstractDongCallbackProxy.DongRegisterCallbackImp {
    @Override
    public int onSetSecret(int psec_code) {
      if (psec_code == 0) {//设置密码成功
        //tip：需要用户返回登录界面重新登录。
        showUpdatePwdSuccessDialog();
      } else {
        //设置密码失败
        MyApplication.showToast(R.string.update_pwd_fail, Gravity.TOP);
      }
      return 0;
    }

  }

  /**
   * The dialog is shown before its window content is replaced with the custom layout. It is made
   * non-cancelable so back presses and outside touches can't close it, which leaves the to-login
   * text as the only way out.
   */
  private void showUpdatePwdSuccessDialog() {
    AlertDialog updatePwdSuccessDialog = new AlertDialog.Builder(ResetPasswordActivity.this)
        .create();
    updatePwdSuccessDialog.show();
    updatePwdSuccessDialog.setCancelable(false);
    Window updatePwdSuccessDialogWindow = updatePwdSuccessDialog.getWindow();
    if (updatePwdSuccessDialogWindow != null) {
      //加载XML文件，注意前面是 window
      updatePwdSuccessDialogWindow.setContentView(R.layout.update_pwd_success_dialog);
      updatePwdSuccessDialogWindow.setGravity(Gravity.CENTER);
      TextView toLogin = updatePwdSuccessDialogWindow.findViewById(R.id.tv_to_login);
      toLogin.setOnClickListener(v -> {
        updatePwdSuccessDialog.dismiss();
        UIHelper.showLoginActivity(ResetPasswordActivity.this);
        //关闭非登录退出的其他界面
        AppManager.getAppManager().finishNOTLoginActivity();
      });
    }
  }

  /**
   * The toolbar's up arrow simply finishes this screen.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home://返回
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
