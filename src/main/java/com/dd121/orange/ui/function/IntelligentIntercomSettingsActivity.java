/*
 * Shows two on/off toggles for the intercom, incoming-call ringing and image display, restoring
 * both from the "ixdavo_yunduijiang" preferences in initView. The image toggle is local only and is
 * saved as soon as it is tapped. The call toggle flips the button and field at once, then
 * setMessageFree sends the new state to the server with a user id and uuid read from the same
 * preferences. Only a reply with isSuccess equal to 1 writes the call state back to preferences,
 * and every tap is refused with a toast while there is no network.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.SPUtils;
import com.ixdavo.evertalk.util.NetWorkUtils;
import com.ixdavo.evertalk.util.net.HttpResultBack;
import com.ixdavo.evertalk.util.net.HttpTaskListener;

public class IntelligentIntercomSettingsActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.btn_call)
    Button mBtnCall;
    @BindView(R.id.btn_image)
    Button mBtnImage;
    //来电响
    private boolean mIsCall = false;
    //图片显示
    private boolean mIsImage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_intercom_setting);
        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        setSupportActionBar(mTlHead);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        // The call switch is stored as an int, and any nonzero value is treated as on.
        int sipSwitch = (int) SPUtils.getParam(IntelligentIntercomSettingsActivity.this,
            "ixdavo_yunduijiang", "ixdavo_share_app_sip_switch", 0);
        if (sipSwitch == 0) {
            mIsCall = false;
        } else {
            mIsCall = true;
        }
        // intelligent_visitor_car marks on and intelligent_visitor_no_car marks off, the same pair
        // of images used for both toggles.
        if (mIsCall) {
            mBtnCall.setBackgroundResource(R.mipmap.intelligent_visitor_car);
        } else {
            mBtnCall.setBackgroundResource(R.mipmap.intelligent_visitor_no_car);
        }

        // The image switch is stored as a boolean, unlike the int call switch, and defaults to
        // off.
        mIsImage = (boolean) SPUtils.getParam(IntelligentIntercomSettingsActivity.this,
            "ixdavo_yunduijiang", "ixdavo_share_app_image_switch", false);
        if (mIsImage) {
            mBtnImage.setBackgroundResource(R.mipmap.intelligent_visitor_car);
        } else {
            mBtnImage.setBackgroundResource(R.mipmap.intelligent_visitor_no_car);
        }
    }

    @OnClick({R.id.btn_call, R.id.rl_call, R.id.btn_image, R.id.rl_image})
    public void OnClick(View view) {
        // The network check comes before both toggles, so even the local-only image toggle is
        // blocked while offline.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            MyApplication.showToast(R.string.no_net_work);
            return;
        }

        switch (view.getId()) {
            //来电铃声开关
            case R.id.btn_call:
            case R.id.rl_call:
                // The button and mIsCall flip before the request is sent; the preference changes
                // only on a confirmed reply, so after a failed reply the two can differ until
                // initView next reads the preference.
                if (mIsCall) {
                    mBtnCall.setBackgroundResource(R.mipmap.intelligent_visitor_no_car);
                } else {
                    mBtnCall.setBackgroundResource(R.mipmap.intelligent_visitor_car);
                }
                mIsCall = !mIsCall;
                // 1 means on and 0 means off, the same values later saved under
                // ixdavo_share_app_sip_switch.
                setMessageFree(mIsCall ? 1 : 0);
                break;
            //显示图片开关
            case R.id.btn_image:
            case R.id.rl_image:
                if (mIsImage) {
                    mBtnImage.setBackgroundResource(R.mipmap.intelligent_visitor_no_car);
                } else {
                    mBtnImage.setBackgroundResource(R.mipmap.intelligent_visitor_car);
                }
                mIsImage = !mIsImage;
                // The image state is written straight away with no server call, so the success
                // toast is unconditional.
                SPUtils.setParam(IntelligentIntercomSettingsActivity.this, "ixdavo_yunduijiang",
                    "ixdavo_share_app_image_switch", mIsImage);
                MyApplication.showToast(R.string.set_success);
                break;
        }
    }

    /**
     * 设置来电开关状态
     *
     * @param setState 1 开启，0 关闭
     */
    private void setMessageFree(int setState) {
        // Both identity values come from preferences, defaulting to 0 and "" when absent, and are
        // sent exactly as read.
        int appUserId = (int) SPUtils.getParam(this, "ixdavo_yunduijiang", "ixdavo_share_app_user_id", 0);
        String uuId = (String) SPUtils.getParam(this, "ixdavo_yunduijiang", "ixdavo_share_app_uuid", "");
        LogUtil.i("IntelligentIntercomSettingsActivity.class->setMessageFree()->appUserId:" + appUserId
            + ",uuId:" + uuId + ",sipSwitch:" + setState);
        HttpResultBack.setCallSwitchState(this, String.valueOf(appUserId), setState, uuId, new HttpTaskListener() {

            @Override
            public void NotNet() {

            }

            @Override
            public void onSuccess(final String content) {
                LogUtil.i("IntelligentIntercomSettingsActivity.class->setMessageFree()->content:" + content);
                // An empty reply shows no toast and saves nothing.
                if (!TextUtils.isEmpty(content)) {
                    JSONObject callResponse = JSONObject.parseObject(content);
                    // getIntValue yields 0 when isSuccess is missing, which takes the failure
                    // branch.
                    if (callResponse.getIntValue("isSuccess") == 1) {
                        MyApplication.showToast(R.string.set_success);
                        //保存结果
                        SPUtils.setParam(IntelligentIntercomSettingsActivity.this,
                            "ixdavo_yunduijiang", "ixdavo_share_app_sip_switch", setState);
                    } else {
                        MyApplication.showToast(R.string.set_fail);
                    }
                }
            }

            @Override
            public void fail() {
                // A failed request leaves the saved preference as it was.
                MyApplication.showToast(R.string.set_fail);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
