/*
 * Lets the user turn message and alarm do-not-disturb on or off for the current room. The stored
 * combined code in AppConfig.mCfigBean is split into two flags, and each flag picks its button's
 * background. A click flips one flag and its background at once, then both flags are packed back
 * into one code and sent to the server with the user and room IDs. A confirmed success stores the
 * sent code and redraws from it. A false result or a failed request redraws from the unchanged
 * stored code, which undoes the flip on screen.
 */
package com.dd121.orange.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 消息免打扰
 */
public class MessageFreeActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.btn_message)
    Button mBtnMessage;
    @BindView(R.id.btn_alarm)
    Button mBtnAlarm;
    @BindView(R.id.tv_message_tip)
    TextView mTvMessageTip;
    @BindView(R.id.tv_notify_tip)
    TextView mTvNotifyTip;

    /**
     * Button states for messages and alarms. They start false, are set from the stored code in
     * initData and are flipped by clicks.
     */
    private boolean mIsMessage = false;
    private boolean mIsAlarm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_free);
        ButterKnife.bind(this);
        // initView and initData use the bound views, so ButterKnife.bind must run first.
        initView();
        initData();
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        mTvMessageTip.setText(String.format(getString(R.string.message_not_disturb), getString(R.string.app_name)));
        mTvNotifyTip.setText(String.format(getString(R.string.alarm_not_disturb), getString(R.string.app_name)));
    }

    private void initData() {
        // Decodes the stored code: 0 sets both flags true, 1 only messages, 2 only alarms, 3
        // neither. Any other value matches no case and leaves the flags as they were, which on the
        // first call means both false.
        switch (AppConfig.mCfigBean.getMsgSwitch()) {
            case 0:
                mIsMessage = true;
                mIsAlarm = true;
                break;
            case 1:
                mIsMessage = true;
                mIsAlarm = false;
                break;
            case 2:
                mIsMessage = false;
                mIsAlarm = true;
                break;
            case 3:
                mIsMessage = false;
                mIsAlarm = false;
                break;
        }
        // The backgrounds are always redrawn from the flags, so calling this after a server reply
        // resets any flip that the stored code does not match.
        if (mIsMessage) {
            mBtnMessage.setBackgroundResource(R.mipmap.intelligent_visitor_car);
        } else {
            mBtnMessage.setBackgroundResource(R.mipmap.intelligent_visitor_no_car);
        }
        if (mIsAlarm) {
            mBtnAlarm.setBackgroundResource(R.mipmap.intelligent_visitor_car);
        } else {
            mBtnAlarm.setBackgroundResource(R.mipmap.intelligent_visitor_no_car);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_message, R.id.btn_alarm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_message:
                // The background is swapped to show the new state before the flag flips, then the
                // whole pair is sent. The alarm case does the same for its own button.
                if (mIsMessage) {
                    mBtnMessage.setBackgroundResource(R.mipmap.intelligent_visitor_no_car);
                } else {
                    mBtnMessage.setBackgroundResource(R.mipmap.intelligent_visitor_car);
                }
                mIsMessage = !mIsMessage;

                setMessageFree();
                break;
            case R.id.btn_alarm:
                if (mIsAlarm) {
                    mBtnAlarm.setBackgroundResource(R.mipmap.intelligent_visitor_no_car);
                } else {
                    mBtnAlarm.setBackgroundResource(R.mipmap.intelligent_visitor_car);
                }
                mIsAlarm = !mIsAlarm;

                setMessageFree();
                break;
        }
    }

    private void setMessageFree() {
        int msgSwitch = 0;
        // Packs the flags into the code that initData decodes, with 0 covering both true. The last
        // test is reached only when the flags are neither both false nor message-only, so a false
        // message flag there means the alarm flag is true: message false and alarm true gives 2.
        if (!mIsMessage && !mIsAlarm) {
            msgSwitch = 3;
        } else if (mIsMessage && !mIsAlarm) {
            msgSwitch = 1;
        } else if (!mIsMessage) {
            msgSwitch = 2;
        }
        setMessageFree(msgSwitch);
    }

    private void setMessageFree(int msgSwitch) {
        LogUtil.i( "MessageFreeActivity.class->setMessageFree()->msgSwitch:" + msgSwitch);
        int userId = AppConfig.mUser.getId();
        int roomId = AppConfig.mHouse.getRoomId();
        // The callback keeps the exact code that was sent, so that code is what gets stored on
        // success.
        int finalMsgSwitch = msgSwitch;
        SmartHomeAPI.setMessageFree(String.valueOf(userId), String.valueOf(roomId), String.valueOf(msgSwitch), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                LogUtil.i( "MessageFreeActivity.class->setMessageFree()->onSuccess:" + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                int rstCode = jsonObject.getIntValue("rstCode");
                // Only rstCode 1000 is acted on. Any other code shows no toast and leaves the
                // stored code and the flipped button as they are.
                if (rstCode == 1000) {
                    if (jsonObject.getBooleanValue("result")) {
                        // The stored code must be updated before initData, because initData
                        // redraws from it.
                        AppConfig.mCfigBean.setMsgSwitch(finalMsgSwitch);
                        initData();
                        MyApplication.showToast(R.string.set_success);
                    } else {
                        initData();
                        MyApplication.showToast(R.string.set_fail);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request redraws from the stored code, reverting the button the user
                // flipped.
                initData();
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
