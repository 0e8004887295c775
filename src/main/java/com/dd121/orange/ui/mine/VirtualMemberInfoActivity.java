/*
 * Shows a virtual member in one of two modes chosen by an intent flag and lets the user add that
 * member to the current house. In the first mode, a passed member bean fills read-only fields; in
 * the second, an editable form is prefilled with an id card number. mIsHave, set in initView,
 * decides both which layout is visible and where addHouseUser reads the name and number. The
 * result is reported only through toasts.
 */
package com.dd121.orange.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.dd121.orange.bean.MemberInfoWrapperBean;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.DataCheckUtil;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.StringUtil;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.ixdavo.evertalk.util.NetWorkUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class VirtualMemberInfoActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.et_member_name)
    EditText mEtMemberName;
    @BindView(R.id.et_member_id_card)
    EditText mEtMemberIdCard;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_member_id_card)
    TextView mTvMemberIdCard;
    @BindView(R.id.ll_have_member)
    LinearLayout mLlHaveMember;
    @BindView(R.id.ll_not_have_member)
    LinearLayout mLlNotHaveMember;
    @BindView(R.id.tv_not_have_tip)
    TextView mTvNotHaveTip;

    /**
     * Set once in initView from the intent; it selects the read-only fields or the editable form
     * in addHouseUser.
     */
    private boolean mIsHave;
    /**
     * Assigned only when mIsHave is true; otherwise it stays null.
     */
    private MemberInfoWrapperBean.UsersBean mUsersBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_member_info);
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

        Intent intent = getIntent();
        // The assignment happens inside the condition: the flag is stored and tested in a single
        // step.
        if (mIsHave = intent.getBooleanExtra("VIRTUAL_MEMBER_INFO_TYPE", false)) {
            // When the flag is true, the caller must also pass the member bean, because the next
            // line dereferences it.
            mUsersBean = (MemberInfoWrapperBean.UsersBean) intent.getSerializableExtra("VIRTUAL_MEMBER_INFO_EDIT");
            mTvMemberName.setText(mUsersBean.getName());
            mTvMemberIdCard.setText(mUsersBean.getMobile());

            mLlHaveMember.setVisibility(View.VISIBLE);
        } else {
            // A missing extra gives null, and setText(null) leaves the id card field empty.
            String idCard = intent.getStringExtra("VIRTUAL_MEMBER_INFO_ID_CARD");
            mLlNotHaveMember.setVisibility(View.VISIBLE);
            mTvNotHaveTip.setVisibility(View.VISIBLE);
            mEtMemberIdCard.setText(idCard);
        }
    }

    @OnClick(R.id.btn_add_member)
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_add_member) {
            if (!NetWorkUtils.isNetworkConnected(this)) {
                MyApplication.showToast(R.string.no_net_work);
            } else {
                addHouseUser();
            }
        }
    }

    /**
     * 校验姓名和身份证号后，将成员添加到当前房屋
     */
    private void addHouseUser() {
        String name;
        String idCard;
        // An existing member's values are used as displayed, without the empty and id-format
        // checks.
        if (mIsHave) {
            name = mTvMemberName.getText().toString();
            idCard = mTvMemberIdCard.getText().toString();
        } else {
            name = mEtMemberName.getText().toString().trim();
            idCard = mEtMemberIdCard.getText().toString().trim();
            // The checks run in order: empty name, empty id card, then id card format. The first
            // one that fails shows its toast and stops the request.
            if (TextUtil.isEmpty(name)) {
                MyApplication.showToast(R.string.empty_personal_name);
                return;
            }
            if (TextUtil.isEmpty(idCard)) {
                MyApplication.showToast(R.string.empty_id_card);
                return;
            }
            if (!DataCheckUtil.CheckIdCard(idCard)) {
                MyApplication.showToast(R.string.error_id_card_format);
                return;
            }
        }

        // The special-character check applies in both modes, including to names taken from an
        // existing member.
        if (StringUtil.isContainSpecial(name)) {
            MyApplication.showToast(R.string.error_personal_name_content);
            return;
        }

        // The id card value fills two parameters. The call dereferences AppConfig.mUser and
        // AppConfig.mHouse, so both must be set.
        SmartHomeAPI.addHouseUser(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()),
                name, "0", idCard, idCard, "2", "2029-12-30", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The body is decoded with the platform default charset before being
                        // parsed as JSON.
                        String response = new String(responseBody);
                        LogUtil.i("MemberInfoActivity.class->addRoomUser()->onSuccess:" + response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        int rstCode = jsonObject.getIntValue("rstCode");
                        // Code 1000 means the member was added and 1010 means they are already a
                        // family member; any other code shows no toast.
                        if (rstCode == 1000) {
                            MyApplication.showToast(R.string.add_success);
                        } else if (rstCode == 1010) {
                            MyApplication.showToast(R.string.is_family_member);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Every failure callback shows the same timed-out message, whatever the
                        // status code or error.
                        MyApplication.showToast(R.string.request_timed_out);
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
