/*
 * Runs phone-number sign-up against the SDK in two rounds. Requesting a code checks the network
 * and the phone, then asks the SDK whether the number exists. The inner proxy answers by creating
 * a six-digit code, sending it by SMS and starting a 60-second countdown on the code button.
 * Registering checks the phone, the entered code against the stored code and number, the password
 * rules and the agreement box, then asks the SDK to set the password; on success it saves the
 * username and closes.
 */
package com.dd121.orange.ui.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.DataCheckUtil;
import com.dd121.orange.util.EmojiFilter;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.util.StringUtil;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.melsatra.dongsdk.AbstractDongCallbackProxy;
import com.melsatra.dongsdk.DongSDKProxy;
import com.ixdavo.evertalk.util.NetWorkUtils;

import java.security.SecureRandom;
import java.util.Random;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText mEtUserName; // 用户名
    @BindView(R.id.et_identity_code)
    EditText mEtIdentityCode; // 验证码
    @BindView(R.id.et_password)
    EditText mEtPassword; // 密码
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword; // 确认密码
    @BindView(R.id.iv_pwd_visible)
    ImageView mIvPwdVisible; // 密码是否可见
    @BindView(R.id.btn_identity_code)
    Button mBtnIdentityCode; // 获取验证码
    @BindView(R.id.iv_load)
    ImageView mIvLoad; // 同意协议的勾选框
    @BindView(R.id.tv_service_agreement)
    TextView mTvServiceAgreement; // 服务协议
    @BindView(R.id.tv_private_agreement)
    TextView mTvPrivateAgreement; // 隐私协议
    @BindView(R.id.tl_head)
    Toolbar mTlHead;

    /**
     * Trimmed username text, refreshed at the start of every OnClick call and read by the SDK
     * callbacks.
     */
    private String mPhone;
    /**
     * Registration is refused if the number was edited after the code was requested.
     */
    private String mGetCodePhone; // 获取验证码的手机号码
    private boolean mPwdIsVisible = false; // 密码是否明文
    private boolean mIsAgree = false; // 是否同意协议
    /**
     * Null until the SDK reports the number as unregistered; until then any entered code fails the
     * match at registration.
     */
    private String mRandomCode; // 生成的验证码
    /**
     * Created in initData, so onSmsAuth and onDestroy rely on onCreate having run.
     */
    private TimeCount mTime;

    private DongRegisterProxy mDongRegisterProxy = new DongRegisterProxy();

    /**
     * Receives the SDK's registration results; every handler returns 0, and a reason of 0 means
     * success where a handler branches on it.
     */
    private class DongRegisterProxy extends AbstractDongCallbackProxy.DongRegisterCallbackImp {

        @Override
        public int onRegisterError(int nReason) {
            // Errors are only logged; the user sees no message from here.
            LogUtil.i("RegisterActivity.clazz--->>>OnRegisterError........nReason:" + nReason);
            return 0;
        }

        @Override
        public int onQueryUser(int nReason) {
            LogUtil.i("RegisterActivity.clazz--->>>OnQueryUser........nReason:" + nReason);
            // 0 means the number is not registered yet, so a code is created; any other reason
            // means the number is taken.
            if (nReason == 0) {
                // 不存在就发送短信
                Random random = new SecureRandom();
                // nextInt(900000) gives 0 to 899999, so the code is always six digits, 100000 to
                // 999999; for example 42 becomes 100042.
                int i = random.nextInt(900000) + 100000;
                mRandomCode = i + "";
                // The code is kept in mRandomCode for the local check in the register branch and
                // sent to the number read on the last click.
                DongSDKProxy.requestSmsAuth(mRandomCode + "", mPhone);
            } else {
                MyApplication.showToast(R.string.registered_phone, Gravity.TOP);
            }

            return 0;
        }

        @Override
        public int onSmsAuth(int nReason) {
            if (nReason == 0) { // 发送成功
                // Started only after the SMS succeeded, so a failed send leaves the button
                // clickable for another try.
                mTime.start(); // 开始倒数
            } else {
                MyApplication.showToast(R.string.get_auth_code_fail, Gravity.TOP);
            }
            LogUtil.i("RegisterActivity.clazz--->>>OnSmsAuth........nReason:" + nReason);
            return 0;
        }

        @Override
        public int onSetSecret(int nReason) {
            if (nReason == 0) {
                MyApplication.showToast(R.string.register_success, Gravity.TOP);
                // Saves the registered number as the stored username before closing.
                SPUtils.setParam("USERNAME", mPhone);
                finish();
            } else {
                MyApplication.showToast(R.string.register_fail, Gravity.TOP);
            }
            return 0;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        // mIsAgree starts false and is not read back from storage, so each new screen begins with
        // the box unchecked.
        mIvLoad.setBackgroundResource(mIsAgree ? R.mipmap.eagle_eye_unauthorized_device_checked : R.mipmap.eagle_eye_unauthorized_device_unchecked);
    }

    private void initData() {
        // 60000 ms in steps of 1000 ms, so roughly sixty ticks before onFinish.
        mTime = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.iv_pwd_visible, R.id.btn_identity_code, R.id.iv_load, R.id.tv_service_agreement, R.id.tv_private_agreement, R.id.btn_register})
    public void OnClick(View view) {
        // Read on every click, so the callbacks and the checks below all see the current trimmed
        // number.
        mPhone = mEtUserName.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_pwd_visible: // 密码是否明文
                if (mPwdIsVisible) {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdVisible.setImageResource(R.mipmap.pwd_invisible);
                } else {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPwdVisible.setImageResource(R.mipmap.pwd_visible);
                }
                // Puts the cursor back at the end of each field after the switch.
                mEtPassword.setSelection(mEtPassword.getText().toString().length());
                mEtConfirmPassword.setSelection(mEtConfirmPassword.getText().toString().length());
                // Flipped last, so the branch above tests the state from before this click.
                mPwdIsVisible = !mPwdIsVisible;
                break;
            case R.id.btn_identity_code: // 获取验证码
                // 检测网络连接
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    MyApplication.showToast(R.string.no_net_work, Gravity.TOP);
                    return;
                }
                // Copied before validation, so even a rejected entry replaces the earlier number,
                // and a code sent before that no longer matches.
                mGetCodePhone = mPhone;
                // 判空-手机号
                if (TextUtil.isEmpty(mGetCodePhone)) {
                    MyApplication.showToast(R.string.empty_phone, Gravity.TOP);
                    return;
                }
                // 判断手机号码格式
                if (mPhone.length() != 11 || !DataCheckUtil.isMobile(mPhone)) {
                    MyApplication.showToast(R.string.error_phone_format, Gravity.TOP);
                    return;
                }
                // 开始请求sdk
                DongSDKProxy.intDongRegister(mDongRegisterProxy);
                DongSDKProxy.requestQueryUser(mPhone);

                break;
            case R.id.iv_load: // 是否选择同意协议
                mIsAgree = !mIsAgree;
                // The choice is also stored through SPUtils under ACCEPT_AGREE.
                SPUtils.setParam("ACCEPT_AGREE", mIsAgree);
                mIvLoad.setBackgroundResource(mIsAgree ? R.mipmap.eagle_eye_unauthorized_device_checked : R.mipmap.eagle_eye_unauthorized_device_unchecked);
                break;
            case R.id.tv_service_agreement: // 服务协议
                // Passes the link's visible text to the agreement screen.
                UIHelper.showAgreementActivity(RegisterActivity.this, mTvServiceAgreement.getText().toString());
                break;
            case R.id.tv_private_agreement: // 隐私协议
                UIHelper.showAgreementActivity(RegisterActivity.this, mTvPrivateAgreement.getText().toString());
                break;
            case R.id.btn_register:
                // 检测网络连接
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    MyApplication.showToast(R.string.no_net_work, Gravity.TOP);
                    return;
                }

                // Values are trimmed, so surrounding spaces never count toward the six-character
                // password minimum.
                String password = mEtPassword.getText().toString().trim();
                String confirmPassword = mEtConfirmPassword.getText().toString().trim();
                String identifyCode = mEtIdentityCode.getText().toString().trim();
                // 判空-手机号
                if (TextUtil.isEmpty(mPhone)) {
                    MyApplication.showToast(R.string.empty_phone, Gravity.TOP);
                    return;
                }
                // 判断手机号码格式
                if (mPhone.length() != 11 || !DataCheckUtil.isMobile(mPhone)) {
                    MyApplication.showToast(R.string.error_phone_format, Gravity.TOP);
                    return;
                }
                // 判空-验证码
                if (TextUtil.isEmpty(identifyCode)) {
                    MyApplication.showToast(R.string.empty_auth_code, Gravity.TOP);
                    return;
                }
                // 验证码验证
                if (!identifyCode.equals(mRandomCode) || !mPhone.equals(mGetCodePhone)) {
                    MyApplication.showToast(R.string.error_auth_code, Gravity.TOP);
                    return;
                }
                // 判断密码，是否为空，是否含表情或中文，是否不少于6个字符
                if (TextUtil.isEmpty(password)) {
                    MyApplication.showToast(R.string.empty_pwd, Gravity.TOP);
                    return;
                }
                if (EmojiFilter.containsEmoji(password) || StringUtil.isContainChinese(password)) {
                    MyApplication.showToast(R.string.error_pwd_content, Gravity.TOP);
                    return;
                }
                // Checked after the content rule: for example "abc12" passes the emoji and Chinese
                // checks, then fails here with five characters.
                if (password.length() < 6) {
                    MyApplication.showToast(R.string.error_pwd_length, Gravity.TOP);
                    return;
                }
                // 判断两次密码是否一致
                if (TextUtil.isEmpty(confirmPassword)) {
                    MyApplication.showToast(R.string.empty_confirm_pwd, Gravity.TOP);
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    MyApplication.showToast(R.string.error_pwd_same, Gravity.TOP);
                    return;
                }

                // 判断是否同意协议
                if (!mIsAgree) {
                    MyApplication.showToast("请先阅读并同意相关协议", Gravity.TOP);
                    return;
                }

                // The outcome arrives in onSetSecret, which saves the username and finishes on
                // success.
                DongSDKProxy.requestSetSecret(password, mPhone);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so the proxy is registered only while the
        // screen is in the foreground.
        DongSDKProxy.registerDongRegisterCallback(mDongRegisterProxy);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DongSDKProxy.unRegisterDongRegisterCallback(mDongRegisterProxy);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so no later tick writes to the code button of a destroyed
        // screen.
        mTime.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drives the code button during the wait: each tick disables it and shows the seconds left,
     * and onFinish restores the label and clickability.
     */
    private class TimeCount extends CountDownTimer {

        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnIdentityCode.setText(R.string.get_auth_code);
            mBtnIdentityCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnIdentityCode.setClickable(false);
            // Whole seconds are truncated, so 59400 ms left shows "59s".
            mBtnIdentityCode.setText(String.format("%s", (millisUntilFinished / 1000 + "s")));
        }
    }

}
