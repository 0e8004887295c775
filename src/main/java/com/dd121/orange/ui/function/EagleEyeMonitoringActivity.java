/*
 * Shows two camera lists for the current house. Authorized cameras open for viewing on tap; the
 * community's remaining cameras can be ticked and submitted for authorization. Loading is chained:
 * onCreate calls getAuthDevices, whose success fills mAuthDevices and then calls
 * getCommunityDevices, which drops those ids from the community list. Each successful application
 * removes that device from mCheckList and restarts the chain, so both lists reload. User and house
 * are read from AppConfig.mUser and AppConfig.mHouse, which must be set before this screen opens.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.AuthDevWrapperBean;
import com.dd121.orange.bean.ComDevWrapperBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.function.adapter.EagleEyeUnauthorizedDeviceAdapter;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区监控：已授权的摄像头点击即看；未授权的可勾选后申请授权
 */
public class EagleEyeMonitoringActivity extends BaseActivity {

    /**
     * Holds only the authorized devices' names, added in mAuthDevices order, so a list position
     * indexes straight into mAuthDevices.
     */
    private ArrayAdapter<String> mAuthAdapter;
    private EagleEyeUnauthorizedDeviceAdapter mUnauthorizedAdapter;
    private List<AuthDevWrapperBean.AuthDevice> mAuthDevices = new ArrayList<>();
    /**
     * Community devices whose id is not among the authorized ids; rebuilt on every community
     * response.
     */
    private List<ComDevWrapperBean.ComDevice> mUnauthorizedDevices = new ArrayList<>();
    /**
     * 勾选的未授权设备id
     */
    private List<String> mCheckList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eagle_eye_monitoring);

        initView();
        getAuthDevices();
    }

    public void initView() {
        Toolbar toolbar = findViewById(R.id.tl_head);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        ListView lvAuth = findViewById(R.id.lv_auth_device);
        // Starts empty; getAuthDevices refills it after each successful response.
        mAuthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvAuth.setAdapter(mAuthAdapter);
        lvAuth.setOnItemClickListener((parent, view, position, id) ->
                UIHelper.showEagleEyeVideoActivity(this, mAuthDevices.get(position)));

        ListView lvUnauthorized = findViewById(R.id.lv_device_and_status);
        mUnauthorizedAdapter = new EagleEyeUnauthorizedDeviceAdapter(this);
        // The adapter receives mCheckList, which the click handler below edits in place before
        // calling notifyDataSetChanged to redraw the ticks.
        mUnauthorizedAdapter.setCheck(mCheckList);
        lvUnauthorized.setAdapter(mUnauthorizedAdapter);
        lvUnauthorized.setOnItemClickListener((parent, view, position, id) -> {
            // Ids are compared and stored as strings, the same form applyForDevices sends to the
            // server.
            String deviceId = String.valueOf(mUnauthorizedAdapter.getItem(position).getId());
            // remove returns false when the id was not ticked, so one tap ticks a device and the
            // next unticks it; no id is ever added twice.
            if (!mCheckList.remove(deviceId)) {
                mCheckList.add(deviceId);
            }
            mUnauthorizedAdapter.notifyDataSetChanged();
        });

        findViewById(R.id.btn_apply).setOnClickListener(v -> applyForDevices());
    }

    /**
     * 获取本房屋已授权的设备
     */
    private void getAuthDevices() {
        SmartHomeAPI.getAuthDevices(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        LogUtil.i("EagleEyeMonitoringActivity.class->getAuthDevices()->onSuccess:" + result);
                        // Cleared before the code check, so a response whose rstCode is not 1000
                        // leaves no authorized devices shown.
                        mAuthDevices.clear();
                        if (JSONObject.parseObject(result).getIntValue("rstCode") == 1000) {
                            List<AuthDevWrapperBean.AuthDevice> devices = JSON.parseObject(result, AuthDevWrapperBean.class).getAuthDevices();
                            // A success code with no device array leaves the list empty instead of
                            // failing.
                            if (devices != null) {
                                mAuthDevices.addAll(devices);
                            }
                        }
                        mAuthAdapter.clear();
                        for (AuthDevWrapperBean.AuthDevice device : mAuthDevices) {
                            mAuthAdapter.add(device.getName());
                        }
                        // The community request starts only here, once mAuthDevices is final,
                        // because its filtering needs the authorized ids. A failed auth request
                        // never reaches this line, so the unauthorized list keeps its previous
                        // content.
                        getCommunityDevices();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        MyApplication.showToast(R.string.request_timed_out);
                    }
                });
    }

    /**
     * 获取小区的设备，去掉已授权的即为未授权设备
     */
    private void getCommunityDevices() {
        SmartHomeAPI.getCommunityDevices(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getCommunityId()),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        LogUtil.i("EagleEyeMonitoringActivity.class->getCommunityDevices()->onSuccess:" + result);
                        mUnauthorizedDevices.clear();
                        if (JSONObject.parseObject(result).getIntValue("rstCode") == 1000) {
                            List<ComDevWrapperBean.ComDevice> devices = JSON.parseObject(result, ComDevWrapperBean.class).getComDevices();
                            // Example: authorized ids 3 and 7 with community devices 3, 5, 7 and 9
                            // leave 5 and 9 as unauthorized.
                            List<String> authIds = new ArrayList<>();
                            for (AuthDevWrapperBean.AuthDevice device : mAuthDevices) {
                                authIds.add(String.valueOf(device.getId()));
                            }
                            if (devices != null) {
                                for (ComDevWrapperBean.ComDevice device : devices) {
                                    if (!authIds.contains(String.valueOf(device.getId()))) {
                                        mUnauthorizedDevices.add(device);
                                    }
                                }
                            }
                        }
                        // Runs for every successful HTTP response, so a code other than 1000 shows
                        // an empty unauthorized list.
                        mUnauthorizedAdapter.setData(mUnauthorizedDevices);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        MyApplication.showToast(R.string.request_timed_out);
                    }
                });
    }

    /**
     * 为勾选的设备申请授权
     */
    private void applyForDevices() {
        if (mCheckList.isEmpty()) {
            MyApplication.showToast(R.string.please_select_device);
            return;
        }
        // Iterates a copy because each successful response removes its id from mCheckList. One
        // request is sent per ticked device, and each request reports its own result.
        for (String deviceId : new ArrayList<>(mCheckList)) {
            SmartHomeAPI.applyForDeviceUrl(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getCommunityId()),
                    deviceId, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = new String(responseBody);
                            LogUtil.i("EagleEyeMonitoringActivity.class->applyForDeviceUrl()->onSuccess:" + result);
                            if (JSONObject.parseObject(result).getIntValue("rstCode") == 1000) {
                                // Only succeeded ids are unticked; failed ones stay ticked, so
                                // pressing apply again resends just those.
                                mCheckList.remove(deviceId);
                                MyApplication.showToast(R.string.apply_submitted);
                                // Each success reloads both lists, so with several ticked devices
                                // the reload runs once per success.
                                getAuthDevices();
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
