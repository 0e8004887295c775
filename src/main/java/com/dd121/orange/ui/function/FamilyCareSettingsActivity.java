/*
 * Shows the current house's address and the members of its room, lets the user tap members to
 * toggle whether they are cared for, and sends the chosen member ids to the server on save.
 * onCreate binds the views, initView fills the toolbar and address from AppConfig.mHouse, and
 * initData starts getRoomUsers, whose success callback creates mFamilyCareAdapter and wires the
 * tap toggle. Taps change the HouseholdsBean objects held by the adapter, and setCareMember later
 * reads those same objects back through getData. Both requests identify the user and room through
 * AppConfig.mUser and AppConfig.mHouse.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.dd121.orange.bean.MemberWrapperBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.function.adapter.FamilyCareAdapter;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class FamilyCareSettingsActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_house_name)
    TextView mTvHouseName;
    @BindView(R.id.lv_family_member)
    ListView mLvFamilyMember;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    /**
     * Assigned only in the getRoomUsers success path when rstCode is 1000, and stays null until
     * then; setCareMember reads its data.
     */
    private FamilyCareAdapter mFamilyCareAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_care_setting);
        // Binding has to come before initView, which dereferences mTlHead and mTvHouseName.
        ButterKnife.bind(this);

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

        // With no house selected the address text is left as the layout set it.
        if (AppConfig.mHouse != null) {
            // The room string is appended to the pattern itself, so the five name parts are joined
            // by hyphens and the room text follows the last one; for community A, zone B, building
            // 3, unit 2 and room 101 the text is "A-B-3-2-101" plus that room text.
            mTvHouseName.setText(String.format("%s-%s-%s-%s-%s" + getString(R.string.room),
                AppConfig.mHouse.getCommunityName(),
                AppConfig.mHouse.getZoneName(),
                AppConfig.mHouse.getBuildingName(),
                AppConfig.mHouse.getUnitName(),
                AppConfig.mHouse.getRoomName()));
        }
    }

    private void initData() {
        getRoomUsers();
    }

    @OnClick({R.id.tv_agreement, R.id.btn_save})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                UIHelper.showAgreementActivity(FamilyCareSettingsActivity.this, getString(R.string.family_care_agree));
                break;
            case R.id.btn_save:
                setCareMember();
                break;
        }
    }

    //获取房间用户信息
    private void getRoomUsers() {
        if (AppConfig.mHouse == null) {
            return;
        }
        // The request runs asynchronously and the callbacks below fire later; the fixed strings
        // "0" and "50" are passed along with the user and room ids.
        SmartHomeAPI.getRoomUsers(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()),"0","50",new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String userInfoResult = new String(responseBody);
                LogUtil.i("FamilyCareSettingsActivity.class->getRoomUsers()->onSuccess:" + userInfoResult);
                // fastjson's getIntValue yields 0 when rstCode is absent, so such a reply takes no
                // branch and the list stays as it was.
                JSONObject jsonObject = JSONObject.parseObject(userInfoResult);
                int rstCode = jsonObject.getIntValue("rstCode");
                if (rstCode == 1000) {
                    MemberWrapperBean wrapperBean = JSON.parseObject(userInfoResult, MemberWrapperBean.class);
                    List<MemberWrapperBean.HouseholdsBean> householdsBeans = wrapperBean.getHouseholds();
                    // A new adapter is built on every accepted response, and it gets the very list
                    // instance that the tap listener below indexes into.
                    mFamilyCareAdapter = new FamilyCareAdapter(FamilyCareSettingsActivity.this);
                    mFamilyCareAdapter.setData(householdsBeans);

                    mLvFamilyMember.setAdapter(mFamilyCareAdapter);
                    //按子项重新计算ListView的高度
                    FamilyCareAdapter.setListViewHeightBasedOnChildren(mLvFamilyMember);
                    //点击条目切换关爱状态
                    mLvFamilyMember.setOnItemClickListener((parent, view, position, id) -> {
                        // position maps straight onto householdsBeans, because the adapter shows
                        // that same list in the same order.
                        MemberWrapperBean.HouseholdsBean bean = householdsBeans.get(position);
                        // Any value other than "0" becomes "0", so after a tap the field holds
                        // only "0" or "1".
                        if (bean.getCareMember().equals("0")) {
                            bean.setCareMember("1");
                        } else {
                            bean.setCareMember("0");
                        }
                        // Only the row display is refreshed; nothing is sent to the server until
                        // the save button is pressed.
                        mFamilyCareAdapter.notifyDataSetChanged();
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyApplication.showToast(R.string.request_timed_out);
            }
        });
    }

    /**
     * 设置关爱成员
     */
    private void setCareMember() {
        if (mFamilyCareAdapter == null) {
            return;
        }
        // These are the beans whose careMember flags were changed by taps, so the save reflects
        // the current on-screen state.
        List<MemberWrapperBean.HouseholdsBean> householdsBeans = mFamilyCareAdapter.getData();
        List<String> careUserIds = new ArrayList<>();
        for (MemberWrapperBean.HouseholdsBean householdsBean : householdsBeans) {
            if (householdsBean.getCareMember().equals("1")) {
                careUserIds.add(householdsBean.getUid());
            }
        }
        LogUtil.i("FamilyCareSettingsActivity.class->setCareMember()->careUserId:" + StringUtil.listToString(careUserIds, "-"));
        String userIds;
        // When nobody is selected the server gets "0" rather than an empty string; otherwise the
        // uids are joined with "-", so uids 12 and 34 become "12-34".
        if (careUserIds.size() != 0) {
            userIds = StringUtil.listToString(careUserIds, "-");
        } else {
            userIds = "0";
        }
        SmartHomeAPI.setCareMember(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()),
            userIds, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String settingResult = new String(responseBody);
                    LogUtil.i("FamilyCareSettingsActivity.class->setCareMember()->onSuccess:" + settingResult);
                    JSONObject jsonObject = JSONObject.parseObject(settingResult);
                    int rstCode = jsonObject.getIntValue("rstCode");
                    if (rstCode == 1000) {
                        // Which toast appears depends on the boolean "result"; a rstCode other
                        // than 1000 shows no toast at all.
                        if (jsonObject.getBoolean("result")) {
                            MyApplication.showToast(R.string.save_success);
                        } else {
                            MyApplication.showToast(R.string.save_fail);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    MyApplication.showToast(R.string.save_fail);
                }
            });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow configured in initView arrives as android.R.id.home and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
