/*
 * Lists the room's devices. When one is tapped, it looks for recordings on that device around an
 * alarm time passed in the intent, then opens playback. The device list comes from one server
 * request made at startup, and the alarm time string goes both to the adapter and to the record
 * query. A tap shows the loading view, and getVideoRecord builds a window 30 either side of the
 * alarm timestamp. It queries the device's stored records on a pooled worker thread, then either
 * starts the video screen at a chosen start time or hides the loading view with a no-video
 * message. Every loading view change from the worker goes through runOnUiThread.
 */
package com.dd121.orange.ui.record;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.RoomDevicesBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.loading.LoadingView;
import com.dd121.orange.ui.record.adapter.RoomDeviceAdapter;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.TaskPoolHelper;
import com.dd121.orange.util.TimeFormat;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class SelectIpcActivity extends BaseActivity {
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.lv_room_devices)
    ListView mLvRoomDevice;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    private RoomDeviceAdapter mRoomDeviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ipc);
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
        // ALARM_TIME must be in yyyy-MM-dd HH:mm:ss form, the pattern getVideoRecord parses it
        // with.
        String alarm_time = getIntent().getStringExtra("ALARM_TIME");
        // The response comes back through a callback after this method goes on, and onSuccess
        // relies on mRoomDeviceAdapter having been set just below.
        getRoomDevices(alarm_time);
        mRoomDeviceAdapter = new RoomDeviceAdapter(this);
        mLvRoomDevice.setAdapter(mRoomDeviceAdapter);
        mLvRoomDevice.setOnItemClickListener((parent, view, position, id) -> {
            mLoadingView.setVisibility(View.VISIBLE);
            // Clearing the click listener leaves the loading view with no tap action while the
            // query runs.
            mLoadingView.setOnClickListener(null);
            mLoadingView.setText(R.string.loading);
            mLoadingView.showLoading();
            // The device at the tapped position supplies the serial number and name used for the
            // query and for the playback screen.
            RoomDevicesBean roomDevicesBean = mRoomDeviceAdapter.getData().get(position);
            getVideoRecord(alarm_time, roomDevicesBean.getSn(), roomDevicesBean.getName());
        });
    }

    private void getRoomDevices(final String alarmTime) {
        SmartHomeAPI.getRoomDevices(AppConfig.mHouse.getRoomId(), 4, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                LogUtil.i("RecordGroupedListAdapter.class->getRoomDevices()->onSuccess:" + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                int rstCode = jsonObject.getIntValue("rstCode");
                if (rstCode == 1000) {
                    // The devices field holds a JSON array, which is parsed into beans and handed
                    // to the adapter together with the alarm time. Codes other than 1000 leave the
                    // list unchanged.
                    String devices = jsonObject.getString("devices");
                    List<RoomDevicesBean> roomDevicesBeans = JSON.parseArray(devices, RoomDevicesBean.class);
                    mRoomDeviceAdapter.setData(roomDevicesBeans,alarmTime);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyApplication.showToast(R.string.request_timed_out);
            }
        });
    }

    private void getVideoRecord(String alarmTime, final String deviceSn, final String deviceName) {
        // Example: if the alarm time converts to timestamp T, the query window runs from T-30 to
        // T+30, and both ends are turned back into yyyy-MM-dd HH:mm:ss strings.
        long alarm_time = Long.parseLong(TimeFormat.date2TimeStamp(alarmTime, "yyyy-MM-dd HH:mm:ss"));
        final String beginTime = TimeFormat.timeStamp2Date(String.valueOf(alarm_time-30), "yyyy-MM-dd HH:mm:ss");
        final String endTime = TimeFormat.timeStamp2Date(String.valueOf(alarm_time+30), "yyyy-MM-dd HH:mm:ss");
        // The SDK request waits for its answer, so it runs as a pooled task rather than on the UI
        // thread.
        TaskPoolHelper.addTask(new TaskPoolHelper.RunnableTask("real") {
            @Override
            public void run() {
                try {
                    QueryLocalRecords query = new QueryLocalRecords();
                    query.data.beginTime = beginTime;
                    query.data.endTime = endTime;
                    // The query targets channel 0 of the tapped device, with a fixed range and the
                    // play token from AppConfig.
                    query.data.channelId = "0";
                    query.data.deviceId = deviceSn;
                    query.data.queryRange = "1-30";
                    query.data.token = AppConfig.mPlayToken;
                    // A null response, or one without data, falls through to the no-video message
                    // below.
                    QueryLocalRecords.Response response = (QueryLocalRecords.Response) LCOpenSDK_Api.request(query, 15000);
                    if (response != null && response.data != null) {
                        List<QueryLocalRecords.ResponseData.RecordsElement> elementList = response.data.records;
                        LogUtil.i("SelectIpcActivity.class->elementList:" + elementList.size());
                        if (elementList.size() == 0) {
                            runOnUiThread(() -> {
                                mLoadingView.setVisibility(View.GONE);
                                MyApplication.showToast(R.string.not_have_video);
                            });
                        } else {
                            // start playback at the later of the window start and the first record's start
                            long getBeiginTime = Long.parseLong(TimeFormat.date2TimeStamp(beginTime, "yyyy-MM-dd HH:mm:ss"));
                            long beiginTime2 = Long.parseLong(TimeFormat.date2TimeStamp(elementList.get(0).beginTime, "yyyy-MM-dd HH:mm:ss"));
                            // Example: with a window start of 100 and a first record starting at
                            // 110, playback starts at 110. If the record began at 90, it starts at
                            // 100.
                            String ttt = (getBeiginTime < beiginTime2) ? elementList.get(0).beginTime : beginTime;
                            runOnUiThread(()->mLoadingView.setVisibility(View.GONE));
                            // The video screen is opened from the worker thread with the
                            // application context, after the loading view's hide has been posted
                            // to the UI thread.
                            UIHelper.showVideoRecordActivity(MyApplication.getContext(), ttt, deviceSn, deviceName);
                        }
                    } else {
                        runOnUiThread(() -> {
                            mLoadingView.setVisibility(View.GONE);
                            MyApplication.showToast(R.string.not_have_video);
                        });
                    }
                } catch (Exception e) {
                    // An exception here, such as a parse failure, prints its stack trace, hides the
                    // loading view and tells the user.
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        mLoadingView.setVisibility(View.GONE);
                        MyApplication.showToast(R.string.not_have_video);
                    });
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
