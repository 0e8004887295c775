/*
 * Lets the user look up another account by mobile number to add as a member of the current room.
 * The number comes from either the keyboard's search action or the search button. Both paths hide
 * the keyboard and check that the trimmed text is non-empty and a valid mobile number before
 * calling searchUser. searchUser sends the number with the current user's id and room id from
 * AppConfig. When a user is found, it opens the member info screen for the first returned user.
 */
package com.dd121.orange.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.MemberInfoWrapperBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.DataCheckUtil;
import com.dd121.orange.util.KeyBoardTools;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class AddMemberActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    /**
     * Points at the most recently created instance, assigned in onCreate after binding and
     * cleared in onDestroy while it still refers to that instance. Being
     * public and static, it can be reached from outside this class.
     */
    public static AddMemberActivity mInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);
        mInstance = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        // Handles only the keyboard's search action and returns true so the action is consumed;
        // any other action returns false and keeps the default behaviour. The checks match those
        // in OnClick, so any change to validation belongs in both places.
        mEtPhone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardTools.hideKeyBoard(AddMemberActivity.this, mEtPhone);
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyApplication.showToast(R.string.empty_phone);
                } else if (!DataCheckUtil.isMobile(phone)) {
                    MyApplication.showToast(R.string.error_phone_format);
                } else {
                    searchUser(phone);
                }
                return true;
            }
            return false;
        });
    }

    private void searchUser(String mobilePhone) {
        // AppConfig.mUser and AppConfig.mHouse must already be set, because their ids are read
        // here and sent as strings with the phone number.
        SmartHomeAPI.searchUser(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()),
                mobilePhone, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String response = new String(responseBody);
                        LogUtil.i("AddMemberActivity.class->searchUser()->onSuccess:" + response);
                        // rstCode decides the outcome: 1000 parses the whole body into
                        // MemberInfoWrapperBean and opens the first user, 1015 shows the not-found
                        // toast, and any other value, including 0 when the key is absent, shows
                        // nothing.
                        int iRstCode = JSONObject.parseObject(response).getIntValue("rstCode");
                        if (iRstCode == 1000) {
                            MemberInfoWrapperBean json = JSON.parseObject(response, MemberInfoWrapperBean.class);
                            // Only the first entry of users is used, so a 1000 reply is expected
                            // to carry at least one user.
                            MemberInfoWrapperBean.UsersBean user = json.getUsers().get(0);

                            UIHelper.showMemberInfoActivity(AddMemberActivity.this, user);

                        } else if (iRstCode == 1015) {
                            MyApplication.showToast(R.string.not_found_this_phone);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Every request failure, whatever its status code or cause, shows the same
                        // timed-out message.
                        MyApplication.showToast(R.string.request_timed_out);
                    }
                });
    }

    @OnClick(R.id.tv_search)
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_search) {
            KeyBoardTools.hideKeyBoard(this, mEtPhone);
            String phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                MyApplication.showToast(R.string.empty_phone);
            } else if (!DataCheckUtil.isMobile(phone)) {
                MyApplication.showToast(R.string.error_phone_format);
            } else {
                searchUser(phone);
            }
        }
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
