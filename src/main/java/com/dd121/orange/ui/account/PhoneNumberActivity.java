/*
 * Takes a phone number, checks it, and asks the Dong SDK to look it up before moving on to the
 * auth-code screen. A tap on mTvNext validates the text, registers DongRegisterProxy with the SDK
 * and sends the query. The answer arrives in onQueryUser, which either shows a toast or opens
 * AuthCodeActivity with the same number.
 */
package com.dd121.orange.ui.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.DataCheckUtil;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.melsatra.dongsdk.AbstractDongCallbackProxy;
import com.melsatra.dongsdk.DongSDKProxy;

/**
 * 手机号输入界面
 */

public class PhoneNumberActivity extends BaseActivity
{
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        ButterKnife.bind(this);
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        mTvNext.setOnClickListener(view ->
        {
            // The trimmed text is stored in mPhone here, so the callback later passes on the
            // number that was actually queried.
            mPhone = mEtUsername.getText().toString().trim();
            if (TextUtil.isEmpty(mPhone))
            {
                MyApplication.showToast(R.string.empty_phone, Gravity.TOP);
            } else if ((mPhone.length() != 11) || (!DataCheckUtil.isMobile(mPhone)))
            {
                // A number is accepted only if it has exactly 11 characters and
                // DataCheckUtil.isMobile also accepts it. For example, a 10-digit entry is
                // rejected by the length test alone.
                MyApplication.showToast(R.string.error_phone_format, Gravity.TOP);
            } else
            {
                // The callback is handed to the SDK right before each query, so it is in place
                // when the answer comes.
                DongSDKProxy.intDongRegister(mDongRegisterProxy);
                DongSDKProxy.requestQueryUser(mPhone);
            }
        });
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

    private DongRegisterProxy mDongRegisterProxy = new DongRegisterProxy();

    /**
     * 查询用户回调
     */
    private class DongRegisterProxy extends AbstractDongCallbackProxy.DongRegisterCallbackImp
    {
        @Override
        public int onQueryUser(int nReason)
        {
            LogUtil.i("RegisterActivity.clazz--->>>OnQueryUser........nReason:" + nReason);
            // Reason 0 keeps the user on this screen and shows the unregister_phone toast. Any
            // other value continues to the auth-code step.
            if (nReason == 0)
            {
                MyApplication.showToast(R.string.unregister_phone, Gravity.TOP);
            } else
            {
                UIHelper.showAuthCodeActivity(PhoneNumberActivity.this, mPhone);
            }
            return 0;
        }
    }
}
