/*
 * Shows a prospective room member passed in through the intent as a serialized users bean, and
 * sends a request to add that user to the current room. onCreate binds the views and sets up the
 * toolbar. It then fills in the avatar, name, phone and a deadline label preset to today. The
 * member type picked in a dialog is kept in mMemberType. That type decides whether the deadline
 * row is shown and which residence time addRoomUser sends. On a confirmed success the screen opens
 * the member list and closes both itself and the add-member screen.
 */
package com.dd121.orange.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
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
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.photo.ImageLoader;
import com.dd121.orange.widget.timepicker.TimePicker;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MemberInfoActivity extends BaseActivity {

    @BindView(R.id.ll_member_info)
    LinearLayout mLlMemberInfo;
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.iv_add_member_icon)
    ImageView mIvAddMemberIcon;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_member_phone)
    TextView mTvMemberPhone;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rl_member_type)
    RelativeLayout mRlMemberType;
    @BindView(R.id.rl_deadline)
    RelativeLayout mRlDeadline;
    @BindView(R.id.tv_deadline)
    TextView mTvDeadline;
    @BindView(R.id.v_dead_line)
    View vDeadline;
    private PopupWindow mPopupWindow;

    /**
     * Set once in initData from the MEMBER_INFO extra. The avatar URL and addRoomUser both read
     * its id, so the extra must be supplied.
     */
    private MemberInfoWrapperBean.UsersBean mUsersBean;
    /**
     * Member type code sent to the server. It starts as "3", matching the first dialog item, and
     * changes only in showSelectMemberType; getResidenceTime maps it to the date sent with it.
     */
    private String mMemberType = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        ButterKnife.bind(this);

        // Both helpers read the bound view fields, so they must run after ButterKnife.bind.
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
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mUsersBean = (MemberInfoWrapperBean.UsersBean) intent.getSerializableExtra("MEMBER_INFO");
            // Avatar URL is the formal or test base chosen by AppConfig.mIsFormal, then "5-", the
            // member id and ".jpg". The current time is added as the v parameter, so the URL
            // differs on every load.
            ImageLoader.loadWithCircle((AppConfig.mIsFormal ? AppConfig.QN_FORMAL_URL : AppConfig.QN_TEST_URL) + "5-"
                    + mUsersBean.getId() + ".jpg?v=" + System.currentTimeMillis(), mIvAddMemberIcon, 64, 64);
            mTvMemberName.setText(mUsersBean.getName());
            mTvMemberPhone.setText(mUsersBean.getMobile());
            // Presets the deadline label to today in yyyy-MM-dd form. If the picker is never used,
            // this text is the residence time sent for a tenant.
            mTvDeadline.setText(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
        }
    }

    @OnClick({R.id.btn_add_member, R.id.rl_deadline, R.id.rl_member_type})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_member:
                addRoomUser();
                break;
            case R.id.rl_deadline:
                String startTime = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                // The upper bound treats today as the number yyyyMMdd and adds 1000, which lands
                // on the month digits. For example, 20240115 becomes 20241115.
                String endTime = String.valueOf(Integer.parseInt(startTime.replace("-", "")) + 1000);
                // Slices the sum back into yyyy-MM-dd by fixed positions, so 20241115 becomes
                // 2024-11-15. This relies on the sum having exactly eight digits.
                endTime = endTime.substring(0, 4) + "-" + endTime.substring(4, 6) + "-" + endTime.substring(6, 8);
                LogUtil.i("startTime:" + startTime + ",endTime:" + endTime);
                // The picker reports a date and time, and only the text before the first space is
                // kept in the label. Both bounds get " 00:00" appended to fit that date-time form.
                TimePicker entryTimePicker = new TimePicker(this, selectedTime ->
                        mTvDeadline.setText(selectedTime.split(" ")[0]), startTime + " 00:00", endTime + " 00:00");
                entryTimePicker.setTouchMode(true);
                entryTimePicker.setMode(TimePicker.MODE.YMD);
                entryTimePicker.show();
                break;
            case R.id.rl_member_type:
                showSelectMemberType();
                break;
            default:
                break;
        }
    }

    private void addRoomUser() {
        LogUtil.i("MemberInfoActivity.class->addRoomUser()->mMemberType:" + mMemberType);
        // Sends the current user id, the current house's room id, the member id, the type code and
        // its residence time in one request. The outcome arrives on the handler's callbacks.
        SmartHomeAPI.addRoomUser(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()), mUsersBean.getId(),
                mMemberType, getResidenceTime(mMemberType), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        // The body is decoded with the platform default charset and parsed as a
                        // JSON object carrying rstCode and result.
                        String message = new String(bytes);
                        LogUtil.i("MemberInfoActivity.class->addRoomUser()->onSuccess:" + message);
                        JSONObject result = JSONObject.parseObject(message);
                        int rstCode = result.getIntValue("rstCode");
                        // Only rstCode 1000 with result true counts as success. 1000 with false
                        // shows the failure toast, 1010 shows the is_family_member toast, and any
                        // other code shows nothing.
                        if (rstCode == 1000) {
                            if (result.getBoolean("result")) {
                                MyApplication.showToast(R.string.send_invitation_success);
                                // Opens the member list, then finishes the add-member screen
                                // through its static mInstance and finishes this screen, so back
                                // returns to neither.
                                UIHelper.showMyMemberActivity(MemberInfoActivity.this);
                                if (AddMemberActivity.mInstance != null) {
                                    AddMemberActivity.mInstance.finish();
                                }
                                MemberInfoActivity.this.finish();
                            } else {
                                MyApplication.showToast(R.string.send_invitation_fail);
                            }
                        } else if (rstCode == 1010) {
                            MyApplication.showToast(R.string.is_family_member);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        MyApplication.showToast(R.string.send_invitation_fail);
                    }
                });
    }

    private String getResidenceTime(String memberType) {
        // Family (code "3") always gets the fixed date below, and tenant (code "4") gets whatever
        // the deadline label holds. Any other code yields null.
        switch (memberType) {
            case "3": // 家人
                return "2029-12-30";
            case "4": // 租户
                return mTvDeadline.getText().toString();
            default:
                return null;
        }
    }

    //弹窗选择成员身份
    public void showSelectMemberType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = {getString(R.string.relatives), getString(R.string.lease)};
        // The tapped index picks the type. Index 0 sets code "3" and hides the deadline row and
        // vDeadline; index 1 sets code "4" and shows them. The type label takes the item's text.
        builder.setTitle(R.string.please_select_member_type).setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    mMemberType = "3";
                    mRlDeadline.setVisibility(View.GONE);
                    vDeadline.setVisibility(View.GONE);
                    mTvType.setText(items[0]);
                    break;
                case 1:
                    mMemberType = "4";
                    mRlDeadline.setVisibility(View.VISIBLE);
                    vDeadline.setVisibility(View.VISIBLE);
                    mTvType.setText(items[1]);
                    break;
                default:
                    break;
            }
        });
        builder.create().show();
    }

    //返回键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow enabled in initView closes the screen; other items fall through
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
