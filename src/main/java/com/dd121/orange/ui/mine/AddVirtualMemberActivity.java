/*
 * Looks up a person by ID card number to add as a virtual member of the current room. Input from
 * the keyboard's search action or the search button is trimmed and checked with
 * DataCheckUtil.CheckIdCard. It is then passed to searchUser, which uses the same
 * SmartHomeAPI.searchUser call as phone lookups. Both handled server replies open the virtual
 * member info screen: a found user is passed as a bean, and a not-found reply passes the entered
 * ID card text instead.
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

public class AddVirtualMemberActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_virtual_member);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        // Only IME_ACTION_SEARCH is handled, and it is consumed by returning true; other actions
        // return false. Empty input and a bad ID card format each stop with their own toast before
        // any request is sent.
        mEtIdCard.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardTools.hideKeyBoard(AddVirtualMemberActivity.this, mEtIdCard);
                String idCard = mEtIdCard.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    MyApplication.showToast(R.string.empty_id_card);
                } else if (!DataCheckUtil.CheckIdCard(idCard)) {
                    MyApplication.showToast(R.string.error_id_card_format);
                } else {
                    searchUser(idCard);
                }
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.tv_search)
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_search) {
            KeyBoardTools.hideKeyBoard(this, mEtIdCard);
            String idCard = mEtIdCard.getText().toString().trim();
            if (TextUtils.isEmpty(idCard)) {
                MyApplication.showToast(R.string.empty_id_card);
            } else if (!DataCheckUtil.CheckIdCard(idCard)) {
                MyApplication.showToast(R.string.error_id_card_format);
            } else {
                searchUser(idCard);
            }
        }
    }

    /**
     * The mobilePhone parameter receives the validated ID card text from both callers. It is sent
     * as the search value together with the user and room ids read from AppConfig.
     */
    private void searchUser(String mobilePhone) {
        SmartHomeAPI.searchUser(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()),
                mobilePhone, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String response = new String(responseBody);
                        LogUtil.i("AddMemberActivity.class->searchUser()->onSuccess:" + response);
                        int iRstCode = JSONObject.parseObject(response).getIntValue("rstCode");
                        // For 1000, the first user in the parsed list is shown, so at least one
                        // user is expected. For 1015, the overload that takes a String opens the
                        // same screen with the searched ID card, so this case continues instead of
                        // ending in a toast. Other codes, including 0 for a missing rstCode, do
                        // nothing.
                        if (iRstCode == 1000) {
                            MemberInfoWrapperBean json = JSON.parseObject(response, MemberInfoWrapperBean.class);
                            MemberInfoWrapperBean.UsersBean user = json.getUsers().get(0);

                            UIHelper.showVirtualMemberInfoActivity(AddVirtualMemberActivity.this, user);

                        } else if (iRstCode == 1015) {

                            UIHelper.showVirtualMemberInfoActivity(AddVirtualMemberActivity.this, mobilePhone);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Any failure shows the timed-out toast, whatever the cause.
                        MyApplication.showToast(R.string.request_timed_out);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; other menu items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
