/*
 * Shows the user's door devices in a horizontal circular carousel, and the toolbar's up button
 * closes the screen with a slide-down animation. onCreate binds the views, initView sets up the
 * toolbar and layout manager, and initData hands the static AppConfig.mDeviceInfoLIst to an
 * OpenDoorAdapter. If that list is empty and a user is logged in, getDeviceByApp asks the server
 * for the devices. It then clears the list, refills it in place and notifies the adapter.
 * AppConfig keeps the same list object throughout, so other code reading it also sees the
 * refreshed devices.
 */
package com.dd121.orange.ui.home;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.DeviceInfoWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.fragment.adapter.OpenDoorAdapter;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.widget.circlerecyclerview.CircleRecyclerView;
import com.dd121.orange.widget.circlerecyclerview.CircularHorizontalMode;
import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.jnisdk.InfoDevice;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * OpenDoorActivity Class.
 */

public class OpenDoorActivity extends BaseActivity {

  @BindView(R.id.tl_head)
  Toolbar mTlHead;
  @BindView(R.id.crv_device)
  CircleRecyclerView mCrvDevice;

  /**
   * Created in initData and reused by the network callback, which pushes the refilled list into it
   * and notifies it.
   */
  OpenDoorAdapter mOpenDoorAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_door);
    ButterKnife.bind(this);
    initView();
    initData();
  }

  /**
   * Every exit, including the toolbar up button, goes through here, so the slide-down transition
   * replaces the default animation for all of them.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.down_in, R.anim.dowm_out);
  }

  private void initView() {
    setSupportActionBar(mTlHead);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.mipmap.open_door_back);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle("");
    }
    // The layout runs in horizontal, non-reversed order; the circular view mode is set after the
    // layout manager.
    mCrvDevice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL
      , false));
    mCrvDevice.setViewMode(new CircularHorizontalMode());

  }

  private void initData() {
    mOpenDoorAdapter = new OpenDoorAdapter(this);
    mOpenDoorAdapter.setData(AppConfig.mDeviceInfoLIst);
    mCrvDevice.setAdapter(mOpenDoorAdapter);

    for (DeviceInfo deviceInfo : AppConfig.mDeviceInfoLIst) {
      LogUtil.i("OpenDoorActivity.class->deviceInfo:" + deviceInfo.deviceName);
    }

    // With devices already cached, no request is made. The carousel is shown and, with more than
    // three devices, scrolled far from the start. For example, 5 devices give position 5 * 1000 =
    // 5000, always a multiple of the list size. With one to three devices it stays at position 0.
    if (AppConfig.mDeviceInfoLIst.size() > 0) {
      mCrvDevice.setVisibility(View.VISIBLE);
      if (AppConfig.mDeviceInfoLIst.size() > 3){
        //RecyclerView无限循环滑动
        mCrvDevice.scrollToPosition(AppConfig.mDeviceInfoLIst.size()*1000);
      }
    }else {
      //门禁列表为空时，从服务器获取设备列表
      if (AppConfig.mUser != null) {
        // getDeviceByApp reads mUser.getId(), so it is only reached behind this null check. With
        // no user, nothing is fetched and the carousel keeps the visibility set in its layout.
        getDeviceByApp();
      }
    }
  }

  /**
   * Fetches the current user's devices and rebuilds the shared list from the reply. Precondition:
   * AppConfig.mUser is non-null. The handler's callbacks update the adapter and the carousel views
   * directly.
   */
  private void getDeviceByApp() {
    SmartHomeAPI.getDeviceByApp(String.valueOf(AppConfig.mUser.getId())
        , new AsyncHttpResponseHandler() {
          @Override
          public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String result = new String(responseBody);
            LogUtil.i("OpenDoorActivity.class->onSuccess:" + result);
            // A body that is the literal text null counts as no data and leaves the list and the
            // visibility untouched.
            if (result.equals("null")) {
              return;
            }
            JSONObject jsonObject = JSONObject.parseObject(result);
            int rstCode = jsonObject.getIntValue("rstCode");
            // Only code 1000 rebuilds the list and only code 1015 hides the carousel. Any other
            // code is ignored.
            if (rstCode == 1000) {
              DeviceInfoWrapperBean deviceInfoWrapperBean = JSON.parseObject(result, DeviceInfoWrapperBean.class);
              if (deviceInfoWrapperBean != null) {
                List<DeviceInfoWrapperBean.DeviceInfoBean> devices = deviceInfoWrapperBean.getDevices();
                //先清空数据
                AppConfig.mDeviceInfoLIst.clear();
                // Entries are taken in the order ProcessType.getOrderDeviceList returns. Each
                // becomes a DeviceInfo that wraps an InfoDevice built from its id, name and
                // serial, with the other constructor arguments fixed. Its online flag becomes true
                // for any non-zero value.
                for (DeviceInfoWrapperBean.DeviceInfoBean deviceInfoBean : ProcessType.getOrderDeviceList(devices)) {
                  AppConfig.mDeviceInfoLIst.add(new DeviceInfo(new InfoDevice(
                      Integer.parseInt(deviceInfoBean.getDeviceId())
                      , 0
                      , 0
                      , 0
                      , deviceInfoBean.getOnline() != 0
                      , deviceInfoBean.getDeviceName()
                      , deviceInfoBean.getDeviceSn()
                      ,null
                      , ""
                      , 0
                      , 0
                      , new Short("1")
                      , new Short("1")
                      , 0
                      , ""
                      ,null)));
                }
                // After the refill, visibility mirrors initData, except that an empty reply here
                // hides the carousel.
                mOpenDoorAdapter.setData(AppConfig.mDeviceInfoLIst);
                mOpenDoorAdapter.notifyDataSetChanged();
                if (AppConfig.mDeviceInfoLIst.size() > 0) {
                  mCrvDevice.setVisibility(View.VISIBLE);
                  if (AppConfig.mDeviceInfoLIst.size() > 3){
                    //RecyclerView无限循环滑动
                    mCrvDevice.scrollToPosition(AppConfig.mDeviceInfoLIst.size()*1000);
                  }
                }else {
                  mCrvDevice.setVisibility(View.GONE);
                }
              }
            } else if (rstCode == 1015) {
              mCrvDevice.setVisibility(View.GONE);
            }
          }

          @Override
          public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Any transport failure, not only a timeout, shows the same timed-out message, and the
            // list is left as it was.
            MyApplication.showToast(R.string.get_device_list_timed_out);
          }
        });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: // 返回按钮的ID
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

}
