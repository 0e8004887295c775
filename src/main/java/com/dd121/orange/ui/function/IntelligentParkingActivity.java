/*
 * Records and lock control share one plate field. The record list is driven by SmartRefreshLayout:
 * a pull refresh resets to page 1 and replaces mRecords, while load-more asks for the next page
 * and appends to it. Both go through getIORecord, whose handler also detects the end of the data.
 * The plate typed into mEtCarNumber filters the records and is the argument of the lock request,
 * whose response sets the button text. Community and user ids come from AppConfig.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.dd121.orange.bean.IORecordBean;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.function.adapter.ParkingIoRecordAdapter;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 智慧停车：锁车/解锁，查看车辆近30天的出入记录
 */
public class IntelligentParkingActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.et_car_number)
    TextView mEtCarNumber;
    @BindView(R.id.btn_lock)
    Button mBtnLock;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mSrRefresh;
    @BindView(R.id.view_no_data)
    View mViewNoData;
    @BindView(R.id.lv_io_record)
    ListView mLvIoRecord;

    private ParkingIoRecordAdapter mAdapter;
    private List<IORecordBean> mRecords = new ArrayList<>();
    /**
     * 页码从1开始，每页15条
     */
    private int mPageIndex = 1;
    /**
     * True once a page came back shorter than 15 records or with code 1015; each refresh clears it
     * again.
     */
    private boolean mIsLoaded;
    /**
     * Last lock state reported by the server; decides whether the button offers locking or
     * unlocking.
     */
    private boolean mIsLocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_parking);
        ButterKnife.bind(this);

        initView();
        refreshAndLoad();
    }

    public void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        mBtnLock.setText(R.string.lock_car);
        mAdapter = new ParkingIoRecordAdapter(this);
        mLvIoRecord.setAdapter(mAdapter);
    }

    private void refreshAndLoad() {
        mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        // Lets load-more trigger even when the few records shown do not fill the list.
        mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);
        mSrRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1 and reopens load-more, which an earlier last page may
            // have closed.
            mPageIndex = 1;
            mIsLoaded = false;
            getIORecord(true);
            refreshLayout.setLoadmoreFinished(false);
        });
        mSrRefresh.setOnLoadmoreListener(refreshLayout -> {
            mPageIndex++;
            getIORecord(false);
            // getIORecord returns before its response arrives, so mIsLoaded here still reflects
            // earlier responses; the handler itself closes load-more when the last page comes in.
            // finishLoadmore is called right away, not when the response arrives.
            refreshLayout.setLoadmoreFinished(mIsLoaded);
            refreshLayout.finishLoadmore();
        });
        // autoRefresh fires the refresh listener above, which makes the first request for page 1.
        mSrRefresh.autoRefresh();
    }

    /**
     * 获取车辆出入记录
     */
    private void getIORecord(boolean isRefresh) {
        // Captures the page this request is for, so the handler can tell whether mPageIndex has
        // moved on since.
        int pageIndex = mPageIndex;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String endTime = format.format(calendar.getTime());
        // The window ends now and starts 30 days earlier at the same time of day; both ends are
        // formatted in the device's default locale.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        String beginTime = format.format(calendar.getTime());
        SmartHomeAPI.getIORecord(String.valueOf(AppConfig.mHouse.getCommunityId()), beginTime, endTime,
                String.valueOf(mPageIndex), mEtCarNumber.getText().toString().trim(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        LogUtil.i("IntelligentParkingActivity.class->getIORecord()->onSuccess:" + result);
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        int rstCode = jsonObject.getIntValue("rstCode");
                        if (isRefresh) {
                            mRecords.clear();
                        }
                        if (rstCode == 1000) {
                            List<IORecordBean> records = JSON.parseArray(jsonObject.getString("records"), IORecordBean.class);
                            if (records != null) {
                                // A page with fewer than 15 records is taken as the last one: 15
                                // records leave load-more open, while 9 records close it.
                                if (records.size() < 15) {
                                    mIsLoaded = true;
                                    mSrRefresh.setLoadmoreFinished(true);
                                }
                                mRecords.addAll(records);
                            }
                        } else if (rstCode == 1015 && (isRefresh || mPageIndex == pageIndex)) {
                            mIsLoaded = true;
                            mSrRefresh.setLoadmoreFinished(true);
                        } else if (!isRefresh && mPageIndex == pageIndex) {
                            mPageIndex--;
                        }
                        // Runs for every successful HTTP response; a refresh answered with an
                        // error code has already emptied mRecords, so the no-data view appears.
                        mAdapter.setData(mRecords);
                        mViewNoData.setVisibility(mRecords.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        if (!isRefresh && mPageIndex == pageIndex) {
                            mPageIndex--;
                        }
                        MyApplication.showToast(R.string.request_timed_out);
                    }

                    @Override
                    public void onFinish() {
                        // Only refreshes are finished here, because load-more is finished in its
                        // own listener.
                        if (isRefresh) {
                            mSrRefresh.finishRefresh();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_lock)
    public void OnClick(View view) {
        // The same plate field also filters the record query in getIORecord.
        String carNumber = mEtCarNumber.getText().toString().trim();
        if (TextUtils.isEmpty(carNumber)) {
            MyApplication.showToast(R.string.please_input_car_number);
            return;
        }
        // 服务器对同一车牌的请求在锁定与解锁之间切换，locked 为切换后的状态
        SmartHomeAPI.lockCar(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getCommunityId()),
                carNumber, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        LogUtil.i("IntelligentParkingActivity.class->lockCar()->onSuccess:" + result);
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        if (jsonObject.getIntValue("rstCode") == 1000) {
                            mIsLocked = jsonObject.getBooleanValue("locked");
                            // The button always offers the opposite of the reported state: a
                            // locked car shows the unlock text.
                            mBtnLock.setText(mIsLocked ? R.string.unlock_car : R.string.lock_car);
                            MyApplication.showToast(mIsLocked ? R.string.lock_car_success : R.string.unlock_car_success);
                        } else {
                            MyApplication.showToast(R.string.operate_fail);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        MyApplication.showToast(R.string.request_timed_out);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
