/*
 * Shows an existing household member from the MEMBER_INFO_EDIT extra and lets the viewer remove
 * that member or change a tenant's residence deadline. initData fills the screen from the bean. It
 * uses the IS_HOUSE flag and the member's type code to decide whether the delete button, save
 * label and deadline row are visible or clickable. Tapping the deadline opens a date picker that
 * writes into the label. Save compares that label with the stored residence time and sends it only
 * when it differs. Delete and save both finish the screen on a confirmed success.
 */
package com.dd121.orange.ui.mine;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dd121.orange.bean.MemberWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.photo.ImageLoader;
import com.dd121.orange.widget.timepicker.TimePicker;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MemberInfoEditActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_member_icon)
    ImageView mIvMemberIcon;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_member_phone)
    TextView mTvMemberPhone;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_deadline)
    TextView mTvDeadline;
    @BindView(R.id.rl_deadline)
    RelativeLayout mRLDeadline;
    @BindView(R.id.btn_delete_member)
    Button mBtnDeleteMember;
    @BindView(R.id.v_dead_line)
    View vDeadline;

    /**
     * Set in initData. Every click path reads its uid, type or residence time, so the extra must
     * be supplied.
     */
    private MemberWrapperBean.HouseholdsBean mHouseholdsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info_edit);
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
    }

    private void initData() {
        if (getIntent() != null) {
            mHouseholdsBean = (MemberWrapperBean.HouseholdsBean) getIntent().getSerializableExtra("MEMBER_INFO_EDIT");
            // A missing extra reads as false, which takes the read-only branch below.
            boolean isHouser = getIntent().getBooleanExtra("IS_HOUSE", false);
            LogUtil.i("MemberInfoEditActivity.class->isHouser:" + isHouser);
            ImageLoader.loadWithCircle((AppConfig.mIsFormal ? AppConfig.QN_FORMAL_URL : AppConfig.QN_TEST_URL) + "5-" +
                    mHouseholdsBean.getUid() + ".jpg?v=" + System.currentTimeMillis(), mIvMemberIcon, 64, 64);
            mTvMemberName.setText(mHouseholdsBean.getName());
            mTvMemberPhone.setText(mHouseholdsBean.getMobile());
            // The type arrives as a string and is parsed to an int for ProcessType's label. A
            // non-numeric type throws NumberFormatException here.
            mTvType.setText(ProcessType.getMemberType(Integer.parseInt(mHouseholdsBean.getType())));
            mTvDeadline.setText(mHouseholdsBean.getResidenceTime());
            // With the flag set, every type except "1" gets the delete button, and type "4" also
            // gets the save label and a clickable deadline. Without it, the deadline is made
            // unclickable and loses its compound drawables.
            if (isHouser) {
                if (!mHouseholdsBean.getType().equals("1")) {
                    mBtnDeleteMember.setVisibility(View.VISIBLE);
                }
                if (mHouseholdsBean.getType().equals("4")) {
                    mTvSave.setVisibility(View.VISIBLE);
                    mTvDeadline.setClickable(true);
                }
            } else {
                mTvDeadline.setClickable(false);
                mTvDeadline.setCompoundDrawables(null, null, null, null);
            }
            // Type "4" shows the deadline row regardless of the flag, so a viewer without the flag
            // sees the date but cannot open the picker.
            if (mHouseholdsBean.getType().equals("4")) {
                mRLDeadline.setVisibility(View.VISIBLE);
                vDeadline.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.btn_delete_member, R.id.tv_deadline, R.id.tv_save})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete_member:
                delHouseUser();
                break;
            case R.id.tv_deadline:
                String startTime = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                // The upper bound is two years past the stored residence time. Read as yyyyMMdd
                // plus 20000, 2025-06-30 becomes 20270630.
                String endTime = String.valueOf(Integer.parseInt(mHouseholdsBean.getResidenceTime().replace("-", "")) + 20000);
                // Fixed-position slicing turns 20270630 into 2027-06-30 and assumes an eight-digit
                // result.
                endTime = endTime.substring(0, 4) + "-" + endTime.substring(4, 6) + "-" + endTime.substring(6, 8);
                LogUtil.i("startTime:" + startTime + ",endTime:" + endTime);
                // Only the date part before the first space is written back to the label.
                TimePicker entryTimePicker = new TimePicker(this, selectedTime -> mTvDeadline.setText(selectedTime.split(" ")[0]),
                        startTime + " 00:00", endTime + " 00:00");
                entryTimePicker.setTouchMode(true);
                entryTimePicker.setMode(TimePicker.MODE.YMD);
                entryTimePicker.show();
                break;
            case R.id.tv_save:
                String residenceTime = mTvDeadline.getText().toString();
                // An unchanged date only shows a prompt. The request goes out only when the label
                // differs from the stored residence time.
                if (mHouseholdsBean.getResidenceTime().equals(residenceTime)) {
                    MyApplication.showToast(R.string.please_update_residenceTime);
                } else {
                    saveHouseUser(mTvDeadline.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    private void delHouseUser() {
        // Removes the member by uid from the current room. Here the member uid comes before the
        // room id in the argument list.
        SmartHomeAPI.delHouseUser(String.valueOf(AppConfig.mUser.getId()), mHouseholdsBean.getUid(), String.valueOf(AppConfig.mHouse.getRoomId()), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String message = new String(bytes);
                LogUtil.i("MemberInfoEditActivity.class->delHouseUser()->onSuccess:" + message);
                JSONObject result = JSONObject.parseObject(message);
                int rstCode = result.getIntValue("rstCode");
                // Success needs rstCode 1000 and result true. 1000 with false shows the failure
                // toast, and any other code shows nothing.
                if (rstCode == 1000) {
                    if (result.getBoolean("result")) {
                        MyApplication.showToast(R.string.delete_success);
                        MemberInfoEditActivity.this.finish();
                    } else {
                        MyApplication.showToast(R.string.delete_fail);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A transport failure shows the same toast as a refused delete and leaves the
                // screen open.
                MyApplication.showToast(R.string.delete_fail);
            }
        });
    }

    private void saveHouseUser(String deadline) {
        // Sends the label text as the new deadline, in the yyyy-MM-dd form written by the picker
        // or taken from the bean.
        SmartHomeAPI.setTenantDeadline(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()),
                mHouseholdsBean.getUid(), deadline, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        String message = new String(bytes);
                        LogUtil.i("MemberInfoEditActivity.class->saveHouseUser()->onSuccess:" + message);
                        JSONObject result = JSONObject.parseObject(message);
                        int rstCode = result.getIntValue("rstCode");
                        // Same rule as delete: only 1000 with result true finishes the screen, and
                        // other codes stay silent.
                        if (rstCode == 1000) {
                            if (result.getBoolean("result")) {
                                MyApplication.showToast(R.string.save_success);
                                MemberInfoEditActivity.this.finish();
                            } else {
                                MyApplication.showToast(R.string.save_fail);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        MyApplication.showToast(R.string.save_fail);
                    }
                });
    }

    //返回键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow enabled in initView closes the screen without saving.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
