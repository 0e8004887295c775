/*
 * Verifies a phone number with a six-digit SMS code before opening the reset-password screen. The
 * code is generated here and kept in mRandomCode, and DongSDKProxy.requestSmsAuth sends it to the
 * phone from the PHONE extra. The SDK's answer arrives in DongRegisterProxy.onSmsAuth, which
 * starts the 60-second TimeCount on success. The callback is registered only between onResume and
 * onPause, and the timer is cancelled in onDestroy.
 */
package com.dd121.orange.ui.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.melsatra.dongsdk.AbstractDongCallbackProxy;
import com.melsatra.dongsdk.DongSDKProxy;
import com.ixdavo.evertalk.util.NetWorkUtils;

import java.security.SecureRandom;

/**
 * 验证码
 */
public class AuthCodeActivity extends BaseActivity
{
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_identity_code)
    EditText mEtIdentityCode;
    @BindView(R.id.btn_identity_code)
    Button mBtnIdentityCode;
    private TimeCount mTime;
    private String mRandomCode;
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_code);
        ButterKnife.bind(this);
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        mPhone = getIntent().getStringExtra("PHONE");
        // The pattern keeps the first three and the last four of eleven consecutive digits, so
        // 13812345678 is shown as 138****5678. A string without eleven consecutive digits is shown
        // unchanged.
        mTvPhone.setText(mPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // The timer runs for 60 000 ms and ticks every 1 000 ms. It is created here but started
        // only in onSmsAuth.
        mTime = new AuthCodeActivity.TimeCount(60 * 1000, 1000);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Because the callback is registered in onResume and removed in onPause, SMS results that
        // arrive while the screen is not in the foreground are not handled here.
        DongSDKProxy.registerDongRegisterCallback(mDongRegisterProxy);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        DongSDKProxy.unRegisterDongRegisterCallback(mDongRegisterProxy);
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling the timer stops onTick and onFinish from touching the button after the
        // activity has been destroyed.
        if (mTime != null)
        {
            mTime.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_identity_code, R.id.tv_submit})
    public void OnClick(View view)
    {
        // Both buttons do nothing without a network connection except show a toast, before any
        // code is generated or compared.
        if (!NetWorkUtils.isNetworkConnected(this))
        {
            MyApplication.showToast(R.string.no_net_work, Gravity.TOP);
            return;
        }
        switch (view.getId())
        {
            case R.id.btn_identity_code:
                SecureRandom random = new SecureRandom();
                // nextInt(900000) yields 0 to 899999, so adding 100000 gives 100000 to 999999,
                // which is always six digits. Each tap replaces mRandomCode, so only the latest
                // code is accepted.
                int randomNumber = random.nextInt(900000) + 100000;
                mRandomCode = randomNumber + "";
                DongSDKProxy.requestSmsAuth(mRandomCode + "", mPhone);
                break;
            case R.id.tv_submit:
                // The checks run in order: empty input first, then a mismatch with mRandomCode,
                // then a match. Before any code has been requested mRandomCode is null, so every
                // non-empty entry counts as a mismatch.
                String code = mEtIdentityCode.getText().toString().trim();
                if (TextUtil.isEmpty(code))
                {
                    MyApplication.showToast(R.string.empty_auth_code, Gravity.TOP);
                } else if (!code.equals(mRandomCode))
                {
                    MyApplication.showToast(R.string.error_auth_code, Gravity.TOP);
                } else
                {
                    UIHelper.showResetPasswordActivity(this, mPhone);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private AuthCodeActivity.DongRegisterProxy mDongRegisterProxy = new AuthCodeActivity.DongRegisterProxy();

    /**
     * 获取AuthCode请求回调
     */
    private class DongRegisterProxy extends AbstractDongCallbackProxy.DongRegisterCallbackImp
    {
        @Override
        public int onSmsAuth(int nReason)
        {
            // A non-zero reason shows the failure toast and leaves the countdown stopped, so the
            // button stays usable. The countdown starts only for reason 0.
            if (nReason != 0)
            {
                MyApplication.showToast(R.string.get_auth_code_fail, Gravity.TOP);
            } else
            {
                mTime.start();
            }
            LogUtil.i("RegisterActivity.clazz--->>>OnSmsAuth........nReason:" + nReason);
            return 0;
        }
    }

    //   验证码倒计时
    private class TimeCount extends CountDownTimer
    {
        private TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {// 计时完毕
            mBtnIdentityCode.setText(com.dd121.orange.R.string.get_auth_code);
            mBtnIdentityCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {// 计时过程
            // The button is disabled on every tick and enabled again only in onFinish. For
            // example, 59 000 ms remaining divides to 59 and is shown as "59s".
            mBtnIdentityCode.setClickable(false);
            mBtnIdentityCode.setText(String.format("%s", (millisUntilFinished / 1000) + "s"));
        }
    }
}
