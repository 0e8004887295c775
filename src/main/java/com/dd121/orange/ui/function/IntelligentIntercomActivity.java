/*
 * Lists the user's intercom devices and opens video for a device when it is tapped and online.
 * initData shows the shared AppConfig.mDeviceInfoLIst at once and calls getDeviceByApp only when
 * that list is empty. The response rebuilds the same shared list in the order ProcessType returns
 * and refreshes the adapter. A tap stores the chosen DeviceInfo in DongConfiguration.mDeviceInfo
 * before the video screen opens, and a settings link leads to IntelligentIntercomSettingsActivity.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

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
import com.dd121.orange.bean.DeviceInfoWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.function.adapter.DeviceInfoAdapter;
import com.dd121.orange.util.LogUtil;
import com.melsatra.configuration.DongConfiguration;
import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.jnisdk.InfoDevice;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class IntelligentIntercomActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.lv_intercom_record)
    ListView mLvIntercomRecord;
    @BindView(R.id.view_no_data)
    View mNoDataView;

    private DeviceInfoAdapter mInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_intercom);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    public void initView() {
        setSupportActionBar(mTlHead);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
    }

    private void initData() {
        //设置设备列表适配器
        mInfoAdapter = new DeviceInfoAdapter(this);
        // The adapter is handed the shared list itself, so refilling that list in getDeviceByApp
        // changes what the adapter shows once it is notified.
        mInfoAdapter.setData(AppConfig.mDeviceInfoLIst);
        mLvIntercomRecord.setAdapter(mInfoAdapter);

        // A non-empty cached list is shown as it is, and no request is made to refresh it.
        if (AppConfig.mDeviceInfoLIst.size() == 0) {
            getDeviceByApp();
        }
        //设置ListView点击
        mLvIntercomRecord.setOnItemClickListener((parent, view, position, id) -> {
            // The choice travels through the static DongConfiguration.mDeviceInfo field; position
            // indexes the same shared list the adapter holds.
            DongConfiguration.mDeviceInfo = AppConfig.mDeviceInfoLIst.get(position);
            if (DongConfiguration.mDeviceInfo.isOnline) {
                UIHelper.showVideoViewActivity(this, true, "");
            } else {
                // An offline device only produces a toast and does not open the video screen.
                MyApplication.showToast(R.string.device_offline);
            }

        });
    }

    /**
     * 获取当前用户的设备列表
     */
    private void getDeviceByApp() {
        SmartHomeAPI.getDeviceByApp(String.valueOf(AppConfig.mUser.getId()), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String deviceResult = new String(responseBody);
                LogUtil.i("IntelligentIntercomActivity.class->onSuccess:" + deviceResult);
                // A literal "null" body is dropped before JSON parsing, leaving the list
                // unchanged.
                if (deviceResult.equals("null")) {
                    return;
                }
                JSONObject titleInfoJson = JSONObject.parseObject(deviceResult);
                int rstCode = titleInfoJson.getIntValue("rstCode");
                if (rstCode == 1000) {
                    DeviceInfoWrapperBean wrapperBean = JSON.parseObject(deviceResult, DeviceInfoWrapperBean.class);
                    if (wrapperBean != null) {
                        List<DeviceInfoWrapperBean.DeviceInfoBean> orderDeviceList = ProcessType.getOrderDeviceList(wrapperBean.getDevices());
                        // The shared list is emptied just before refilling, so repeated responses
                        // do not stack duplicate entries.
                        AppConfig.mDeviceInfoLIst.clear();
                        for (DeviceInfoWrapperBean.DeviceInfoBean deviceInfoBean : orderDeviceList) {
                            //添加到设备列表
                            AppConfig.mDeviceInfoLIst.add(new DeviceInfo(new InfoDevice(Integer.parseInt(deviceInfoBean.getDeviceId()), 0, 0,
                                0, deviceInfoBean.getOnline() != 0, deviceInfoBean.getDeviceName(), deviceInfoBean.getDeviceSn(),
                                null, "", 0, 0, new Short("1"), new Short("1"), 0, "", null)));
                        }
                        mInfoAdapter.setData(AppConfig.mDeviceInfoLIst);
                        mInfoAdapter.notifyDataSetChanged();
                    }
                } else if (rstCode == 1015) {
                    MyApplication.showToast(R.string.no_talk_device);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyApplication.showToast(R.string.request_timed_out);
            }
        });
    }

    @OnClick({R.id.tv_intercom_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_intercom_setting:
                UIHelper.showIntelligentIntercomSettingsActivity(this);
                break;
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
