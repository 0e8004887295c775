/*
 * Hosts the four bottom tabs in one container. It switches between them by hiding the visible
 * fragment and then showing or adding the chosen one, so each tab keeps its state instead of being
 * rebuilt. On creation it fetches the logged-in user's device list into the shared AppConfig list.
 * When a pushed device id is waiting and no monitoring is running, it polls once a second for the
 * SDK device flag that MyApplication's account callback raises, then opens that device's video
 * screen. A door button opens the unlock screen after network, login and house checks, and the
 * back key goes through a double-press exit helper.
 */
package com.dd121.orange;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.DeviceInfoWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseFragment;
import com.dd121.orange.ui.fragment.CommunityFragment;
import com.dd121.orange.ui.fragment.HomeFragment;
import com.dd121.orange.ui.fragment.MineFragment;
import com.dd121.orange.ui.fragment.RecordFragment;
import com.dd121.orange.util.AppManager;
import com.dd121.orange.util.DoubleClickExitHelper;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.StatusBarCompatUtils;
import com.dd121.orange.widget.ScreenUtils;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.jnisdk.InfoDevice;
import com.ixdavo.evertalk.util.NetWorkUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.rg_tabs)
    RadioGroup mRgTabs;

    /**
     * Index into fragments of the selected tab: 0 home, 1 record, 2 community, 3 mine, matching
     * the order in which initFragment adds them.
     */
    private int position = 0;

    //fragment集合
    private ArrayList<BaseFragment> fragments;
    /**
     * The fragment currently shown; switchFragment reads it to decide what to hide and overwrites
     * it before committing.
     */
    private Fragment tempFragment;

    private DoubleClickExitHelper mDoubleClickExit;

    /**
     * Created only when a pushed device id is pending; onDestroy clears its queue so the retry
     * loop cannot outlive the activity.
     */
    private Handler mPushHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, because window features can only be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置状态栏
        StatusBarCompatUtils.setTranslucentStatus(this);
        AppManager.getAppManager().addActivity(this);
        ScreenUtils.initScreen(this);
        mDoubleClickExit = new DoubleClickExitHelper(this);
        setContentView(R.layout.activity_main);
        // Views must be bound before initFragment and initListener touch the container and
        // mRgTabs.
        ButterKnife.bind(this);
        initFragment();
        initListener();

        // Only a logged-in user has an id to query devices with; otherwise the shared device list
        // is left as it is.
        if (AppConfig.mUser != null) {
            getDeviceByApp();
        }
        // A pending push is handled only when a device id was stored and no monitoring session is
        // already running.
        if (!TextUtil.isEmpty(AppConfig.mDeviceId) && !AppConfig.mIsMonitoring) {
            mPushHandler = new Handler();
            // Runs at once, then reposts itself every 1000 ms while the SDK flag is false. The
            // counter lives in the runnable, so runs 1 to 10 raise count to 1 through 10 and
            // repost. Run 11 makes count 11, which exceeds 10, so the connect error is shown after
            // about ten seconds of waiting.
            mPushHandler.postDelayed(new Runnable() {
                int count = 0;

                @Override
                public void run() {
                    Log.i("OffPush", "MainActivity.class->onCreate()->mIsHaveSdkDevice:" + AppConfig.mIsHaveSdkDevice
                            + ",AppConfig.mDeviceId:" + AppConfig.mDeviceId);
                    if (AppConfig.mIsHaveSdkDevice) {
                        mPushHandler.removeCallbacks(this);
                        // The id is cleared right after this call, so a later onCreate in this
                        // process finds it empty and does not open the same video again.
                        UIHelper.showVideoViewActivity(MainActivity.this, false, AppConfig.mDeviceId);
                        //注意是否清掉此种推送
                        AppConfig.mDeviceId = "";
                    } else {
                        count++;
                        if (count > 10) {
                            mPushHandler.removeCallbacks(this);
                            MyApplication.showToast(R.string.error_connect_device);
                        } else {
                            mPushHandler.postDelayed(this, 1000);
                        }
                    }
                }
            }, 0);
        }
    }

    @OnClick({R.id.iv_door})
    public void OnClick(View v) {
        if (v.getId() == R.id.iv_door) {
            // Checks run in this order: network first, then login, then a selected house. A
            // missing user is sent to login and every non-login activity is closed.
            if (!NetWorkUtils.isNetworkConnected(this)) {
                MyApplication.showToast(R.string.no_net_work);
                return;
            }
            if (AppConfig.mUser == null) {
                UIHelper.showLoginActivity(this);
                AppManager.getAppManager().finishNOTLoginActivity();
                return;
            }
            if (AppConfig.mHouse == null) {
                MyApplication.showToast(R.string.no_house);
                return;
            }
            UIHelper.showOpenDoorActivity(this);
            // Follows the start call so the slide-up animation applies to this transition.
            overridePendingTransition(R.anim.up_in, R.anim.up_out);
        }
    }

    private void initListener() {
        //设置默认选中首页
        mRgTabs.check(R.id.rb_home_tab);
        // The default label shares the home case, so an unrecognised id falls back to tab 0.
        mRgTabs.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                default:
                case R.id.rb_home_tab:
                    position = 0;
                    break;
                case R.id.rb_record_tab:
                    position = 1;
                    break;
                case R.id.rb_community_tab:
                    position = 2;
                    break;
                case R.id.rb_me_tab:
                    position = 3;
                    break;
            }
            BaseFragment showFragment = getFragment(position);
            // Passes the old tempFragment as the one to hide; switchFragment then replaces it with
            // the new one.
            switchFragment(tempFragment, showFragment);
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new RecordFragment());
        fragments.add(new CommunityFragment());
        fragments.add(new MineFragment());

        // tempFragment is still null here, so nothing is hidden and the home fragment is simply
        // added.
        BaseFragment baseFragment = getFragment(0);
        switchFragment(tempFragment, baseFragment);
    }

    /**
     * 根据位置绘制相应的fragment
     */
    private BaseFragment getFragment(int position) {
        // Callers pass 0 to 3, the indexes initFragment fills; null comes back only before that
        // list exists.
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }

    /**
     * 添加和加载当前的Fragment
     */
    private void switchFragment(Fragment fromFragment, BaseFragment nextFragment) {
        // Choosing the fragment already shown does nothing. Each fragment is added to the
        // container once, on first selection, and later switches only hide and show, so views and
        // state survive tab changes.
        if (tempFragment != nextFragment) {
            tempFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                //判断nextFragment是否添加
                if (!nextFragment.isAdded()) {
                    //隐藏当前的Fragment
                    if (fromFragment != null) {
                        ft.hide(fromFragment);
                    }
                    //添加Fragment
                    ft.add(R.id.fl_container, nextFragment).commit();
                } else {
                    //隐藏当前的Fragment
                    if (fromFragment != null) {
                        ft.hide(fromFragment);
                    }
                    //展示Fragment
                    ft.show(nextFragment).commit();
                }
            }
        }
    }

    private void getDeviceByApp() {
        // A body of the literal text null means no data and returns before the shared list is
        // touched.
        SmartHomeAPI.getDeviceByApp(String.valueOf(AppConfig.mUser.getId()), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String content = new String(responseBody);
                LogUtil.i("MainActivity.class->onSuccess:" + content);
                if (content.equals("null")) {
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(content);
                int rstCode = jsonObject.getIntValue("rstCode");
                // Only rstCode 1000 replaces the list; any other code keeps the previous entries.
                if (rstCode == 1000) {
                    DeviceInfoWrapperBean bean = JSON.parseObject(content, DeviceInfoWrapperBean.class);
                    if (bean != null) {
                        List<DeviceInfoWrapperBean.DeviceInfoBean> deviceInfoList = bean.getDevices();
                        DeviceInfoWrapperBean.DeviceInfoBean bean_ = null;
                        // Cleared just before refilling, so the shared list mirrors exactly this
                        // response, in the order ProcessType returns.
                        AppConfig.mDeviceInfoLIst.clear();
                        deviceInfoList = ProcessType.getOrderDeviceList(deviceInfoList);
                        for (int i = 0; i < deviceInfoList.size(); i++) {
                            bean_ = deviceInfoList.get(i);
                            // Each server entry becomes an SDK DeviceInfo with only id, online
                            // state, name and serial filled. Any non-zero online value counts as
                            // online, and deviceId must be a decimal integer or parseInt throws.
                            AppConfig.mDeviceInfoLIst.add(new DeviceInfo(
                                    new InfoDevice(Integer.parseInt(bean_.getDeviceId()), 0, 0, 0,
                                            bean_.getOnline() != 0, bean_.getDeviceName(), bean_.getDeviceSn(), null,
                                            "", 0, 0, new Short("1"), new Short("1"), 0, "", null)));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyApplication.showToast(R.string.get_device_list_timed_out);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is never passed to the superclass here, so the default finish on back
            // does not run; the helper's result is returned instead.
            return mDoubleClickExit.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mPushHandler != null) {
            // The null token removes every pending runnable and message on this handler, stopping
            // the push retry loop if it is still waiting.
            mPushHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
