/*
 * Collects a visitor's name, sex, visit window and optional licence plate, sends them to the
 * server as a new visitor and, when the server returns the success code, opens the pass QR screen.
 * initView fills in the current house and a default one-day window. The sex and driving flags hold
 * the state behind the buttons, and showSex and showDriving redraw the buttons from those flags
 * after each click. Both time views hold text in mFormat's minute pattern: the picker writes into
 * them, and addVisitor reads them back, appends seconds and converts them to timestamps, so all
 * three places must agree on the pattern.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.loading.LoadingView;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.TimeFormat;
import com.dd121.orange.widget.timepicker.TimePicker;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 智慧访客：填写访客信息，生成访客通行证
 */
public class IntelligentVisitorActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_current_house)
    TextView mTvCurrentHouse;
    @BindView(R.id.et_visitor_name)
    EditText mEtVisitorName;
    @BindView(R.id.btn_female)
    Button mBtnFemale;
    @BindView(R.id.btn_male)
    Button mBtnMale;
    @BindView(R.id.tv_visitor_time)
    TextView mTvVisitorTime;
    @BindView(R.id.tv_deadline)
    TextView mTvDeadline;
    @BindView(R.id.btn_driving)
    Button mBtnDriving;
    @BindView(R.id.et_license_plate)
    EditText mEtLicensePlate;
    @BindView(R.id.btn_generate_pass)
    Button mBtnGeneratePass;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    /**
     * One minute-precision pattern serves the default times, the picker bounds and the text
     * addVisitor parses. Changing it means changing the ":00" suffix and the parse pattern in
     * addVisitor together.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Selected sex, male by default; sent to the server as "1" for male and "0" for female.
     */
    private boolean mIsMale = true;
    /**
     * Whether the visitor drives; while false the plate field is disabled and an empty plate is
     * sent.
     */
    private boolean mIsDriving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_visitor);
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
        // Joins community, zone, building, unit and room names with no separator, followed by the
        // room suffix text from resources.
        mTvCurrentHouse.setText(String.format("%s%s%s%s%s" + getString(R.string.room),
                AppConfig.mHouse.getCommunityName(), AppConfig.mHouse.getZoneName(),
                AppConfig.mHouse.getBuildingName(), AppConfig.mHouse.getUnitName(), AppConfig.mHouse.getRoomName()));
        // 默认从现在起一天内有效
        Calendar calendar = Calendar.getInstance();
        mTvVisitorTime.setText(mFormat.format(calendar.getTime()));
        // Adding to DAY_OF_MONTH rolls over month and year, so a visit starting on the last day of
        // a month gets a deadline on the first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        mTvDeadline.setText(mFormat.format(calendar.getTime()));
        showSex();
        showDriving();
    }

    /**
     * Exactly one of the two buttons ends up selected and drawn in the main colour; the other is
     * grey.
     */
    private void showSex() {
        mBtnMale.setSelected(mIsMale);
        mBtnFemale.setSelected(!mIsMale);
        mBtnMale.setTextColor(getResources().getColor(mIsMale ? R.color.main_bg_color : R.color.md_grey_400));
        mBtnFemale.setTextColor(getResources().getColor(mIsMale ? R.color.md_grey_400 : R.color.main_bg_color));
    }

    /**
     * The car icon and the plate field's enabled state both follow mIsDriving; the plate text
     * itself is kept when driving is switched off.
     */
    private void showDriving() {
        mBtnDriving.setBackgroundResource(mIsDriving ? R.mipmap.intelligent_visitor_car : R.mipmap.intelligent_visitor_no_car);
        mEtLicensePlate.setEnabled(mIsDriving);
    }

    /**
     * 选择时间，可选范围为现在起30天内
     */
    private void selectTime(TextView textView) {
        Calendar calendar = Calendar.getInstance();
        String startTime = mFormat.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        String endTime = mFormat.format(calendar.getTime());
        // Bounds run from the moment the picker opens to 30 days later, both formatted with
        // mFormat. The chosen string goes straight into the given view, where addVisitor later
        // parses it.
        TimePicker timePicker = new TimePicker(this, time -> textView.setText(time), startTime, endTime);
        timePicker.setTouchMode(true);
        timePicker.show();
    }

    /**
     * Female and male set the flag rather than toggle it, driving toggles, each time row opens the
     * picker for its own view, and the pass button submits.
     */
    @OnClick({R.id.btn_female, R.id.btn_male, R.id.btn_driving, R.id.btn_generate_pass, R.id.rl_visitor_time, R.id.rl_deadline})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_female:
                mIsMale = false;
                showSex();
                break;
            case R.id.btn_male:
                mIsMale = true;
                showSex();
                break;
            case R.id.btn_driving:
                mIsDriving = !mIsDriving;
                showDriving();
                break;
            case R.id.rl_visitor_time:
                selectTime(mTvVisitorTime);
                break;
            case R.id.rl_deadline:
                selectTime(mTvDeadline);
                break;
            case R.id.btn_generate_pass:
                addVisitor();
                break;
        }
    }

    /**
     * 新增访客，成功后展示通行二维码
     */
    private void addVisitor() {
        // The name is trimmed, so a name of only spaces is rejected with a toast and nothing is
        // sent.
        String visitorName = mEtVisitorName.getText().toString().trim();
        if (TextUtils.isEmpty(visitorName)) {
            MyApplication.showToast(R.string.please_input_visitor_name);
            return;
        }
        // When driving, the plate is sent as typed after trimming, even if it is empty.
        String carNumber = mIsDriving ? mEtLicensePlate.getText().toString().trim() : "";
        // 二维码界面使用 yyyy-MM-dd HH:mm:ss，服务器使用秒级时间戳
        String startTime = mTvVisitorTime.getText().toString() + ":00";
        String endTime = mTvDeadline.getText().toString() + ":00";
        // The loading view is shown before the request; both callbacks hide it again.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showLoading();
        // Sends user, room and community ids as strings from AppConfig, plus the name, sex code,
        // plate and both times converted with the seconds pattern. The string forms of the times
        // stay in startTime and endTime for the QR screen.
        SmartHomeAPI.addVisitor(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()),
                String.valueOf(AppConfig.mHouse.getCommunityId()), visitorName, mIsMale ? "1" : "0", carNumber,
                TimeFormat.date2TimeStamp(startTime, "yyyy-MM-dd HH:mm:ss"),
                TimeFormat.date2TimeStamp(endTime, "yyyy-MM-dd HH:mm:ss"), "", 0, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        mLoadingView.setVisibility(View.GONE);
                        String result = new String(responseBody);
                        LogUtil.i("IntelligentVisitorActivity.class->addVisitor()->onSuccess:" + result);
                        // Only rstCode 1000 counts as success. A missing rstCode reads as 0 in
                        // fastjson's getIntValue and so takes the failure branch.
                        if (JSONObject.parseObject(result).getIntValue("rstCode") == 1000) {
                            // The QR screen receives the readable time strings with seconds, not
                            // the timestamps that were sent to the server.
                            UIHelper.showIntelligentVisitorQrCodeActivity(IntelligentVisitorActivity.this, visitorName,
                                    mIsMale, "", startTime, endTime);
                        } else {
                            MyApplication.showToast(R.string.generate_pass_fail);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Every HTTP failure, whatever its cause, shows the timed-out message.
                        mLoadingView.setVisibility(View.GONE);
                        MyApplication.showToast(R.string.request_timed_out);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
