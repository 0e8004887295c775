/*
 * Sets up process-wide state when the app starts: the shared context and file path, the intercom
 * SDK and its account callback, and both HTTP clients with a persisted cookie store. It also
 * registers a receiver for incoming call broadcasts and keeps a counter of started activities.
 * Static toast helpers let any class show messages through the application context. The account
 * callback object reacts to SDK events: it stores login info and push settings and raises the
 * has-SDK-device flag that MainActivity waits on. It also turns alarm and change notices into
 * dialogs or broadcasts, and on a login elsewhere it tears the session down and returns to login,
 * with dialogs placed on AppManager's current activity.
 */
package com.dd121.orange;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.dd121.orange.api.ApiHttpClient;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.util.AppManager;
import com.dd121.orange.util.ContextUtil;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.MenuHelper;
import com.dd121.orange.util.RingUtil;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.util.StringUtil;
import com.dd121.orange.util.TokenUtil;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.melsatra.configuration.DongConfiguration;
import com.melsatra.dongsdk.AbstractDongCallbackProxy;
import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.dongsdk.DongSDK;
import com.melsatra.dongsdk.DongSDKProxy;
import com.melsatra.jnisdk.InfoUser;
import com.ixdavo.evertalk.service.SmartHomeService;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.lzy.okgo.OkGo;
import com.melvirex.DongPushMsgManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    /**
     * Static handles filled in onCreate; mContext is the application context, so toasts and
     * broadcasts built from it do not depend on any activity.
     */
    public static AppConfig mAppConfig;
    public static Context mContext;
    // 文件保存路径（内部存储）
    public static String mSaveFileRootPath;
    //Activity 生命周期数量
    public static int mActivityCount = 0;

    /**
     * Kept so registerSipRegStateReceiver registers at most once per process.
     */
    private BroadRcvRegStatus receiver = null;
    /**
     * The last incoming-call dialog, kept so a newer call can close it first.
     */
    private AlertDialog mDialog;

    /**
     * The only instance, since the constructor is private; it is registered with the SDK in
     * onCreate.
     */
    public static DongAccountProxy mDongAccountProxy = new DongAccountProxy();

    @Override
    public void onCreate() {
        super.onCreate();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 24) {
            builder.detectFileUriExposure();
        }
        ContextUtil.init(getApplicationContext());
        LogUtil.init();
        if (!MenuHelper.hasEverInit()) {
            MenuHelper.init();
        }
        mAppConfig = AppConfig.getAppConfig(this);
        mContext = getApplicationContext();
        // Internal files directory; it is also the base for the SDK's device XML path set below.
        mSaveFileRootPath = mContext.getFilesDir().getAbsolutePath();
        //初始化东大大华sdk
        DongSDK.initDongSDK(this);
        //设置东大大华sdk的验证验证初始化回调
        DongSDKProxy.registerAccountCallback(mDongAccountProxy);
        //设置SDK资源存储的SD卡子路径
        DongConfiguration.CAP_PIC_PATH = getExternalCacheDir() + "/temp";
        DongConfiguration.SAP_XML_PATH = mSaveFileRootPath + "/device/";
        DongConfiguration.WEB_RTC_PATH = getExternalCacheDir() + "/webRtc/";

        OkGo.init(this);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

        //使用PersistentCookieStore 作为实现Cookie存储
        PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
        asyncHttpClient.setCookieStore(myCookieStore);
        // The timeout is in milliseconds, so requests through this client give up after 15
        // seconds.
        asyncHttpClient.setTimeout(15000);
        ApiHttpClient.setHttpClient(asyncHttpClient);
        // Restores the cookie saved in AppConfig so requests after a restart carry the earlier
        // session.
        ApiHttpClient.setCookie(ApiHttpClient.getCookie(MyApplication.mAppConfig));
        // The second SDK's host is set only once the ACCEPT_AGREE preference is true; until then
        // this step is skipped on each start.
        if ((Boolean) SPUtils.getParam("ACCEPT_AGREE", false)) {
            LCOpenSDK_Api.setHost("openapi.lorreno.cn:443");
        }
        //注册设备登录呼入观察者
        registerSipRegStateReceiver();
        TokenUtil.getPlayToken();

        // Only start and stop are counted; the other callbacks are left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                mActivityCount++;
                Log.i(TAG, "onActivityStarted()->mActivityCount:" + mActivityCount);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                mActivityCount--;
                Log.i(TAG, "onActivityStopped()->mActivityCount:" + mActivityCount);
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    public static Context getContext() {
        return mContext;
    }

    public static void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int argument is a Gravity value passed with zero offsets, so the toast sits right at
     * that edge or centre.
     */
    public static void showToast(String text, int or) {
        Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        toast.setGravity(or, 0, 0);
        toast.show();
    }

    public static void showToast(int resid) {
        // Resource ids resolve through mContext, so these overloads work only after onCreate has
        // set it.
        Toast.makeText(mContext, mContext.getString(resid), Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resid, int or) {
        Toast toast = Toast.makeText(mContext, mContext.getString(resid), Toast.LENGTH_SHORT);
        toast.setGravity(or, 0, 0);
        toast.show();
    }

    /**
     * 注册广播接收者，监听设备呼叫请求
     */
    private void registerSipRegStateReceiver() {
        // A second call returns early and never registers another receiver.
        if (receiver != null) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixdavo.evertalk.alarmAction");
        receiver = new BroadRcvRegStatus();
        // Not exported, so other apps' broadcasts are not delivered to it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 广播接受者，记录呼叫时间并弹出接听提示
     */
    private class BroadRcvRegStatus extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.ixdavo.evertalk.alarmAction".equals(action)) {
                if (AppConfig.mUser != null) {
                    // Call history is a comma-separated list of timestamps, newest first, stored
                    // in preferences under INTERCOM_RECORD with the user id as key.
                    String name = (String) SPUtils.getParam("INTERCOM_RECORD", String.valueOf(AppConfig.mUser.getId()), "");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String data = dateFormat.format(new Date(System.currentTimeMillis()));
                    if (!TextUtil.isEmpty(name)) {
                        String[] names = name.split(",");
                        // Keeps at most 9 older entries, so the list never exceeds 10. With 10
                        // stored, the new time plus the first 9 gives 10; with 9 stored, all are
                        // kept, also giving 10.
                        if (names.length >= 10) {
                            data = data + "," + StringUtil.listToString(new ArrayList<>(Arrays.asList(names).subList(0, 9)), ",");
                        } else {
                            data = data + "," + name;
                        }
                    }
                    SPUtils.setParam("INTERCOM_RECORD", String.valueOf(AppConfig.mUser.getId()), data);
                }
                String deviceSip = intent.getStringExtra("device_sip");
                // The history is written before this check, so a call is recorded even when no
                // dialog appears.
                if (AppManager.getAppManager().currentActivity().isFinishing()) {
                    return;
                }
                // An older call dialog still on screen is closed and its ring stopped before the
                // new ring starts, so only one ring plays.
                if (mDialog != null && mDialog.isShowing()) {
                    RingUtil.stopMusic();
                    mDialog.dismiss();
                }
                RingUtil.playMusic(1);
                AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.getAppManager().currentActivity());
                // Not cancelable, so the ring stops only through the answer or reject button.
                builder.setMessage(R.string.video_and_call_request_tip).setCancelable(false)
                        .setPositiveButton(R.string.answer, (dialog, which) -> {
                            RingUtil.stopMusic();
                            UIHelper.showIntercomVideoActivity(AppManager.getAppManager().currentActivity(), deviceSip);
                        })
                        .setNegativeButton(R.string.reject, (dialog, which) -> RingUtil.stopMusic());
                mDialog = builder.create();
                mDialog.show();
            }
        }
    }

    public static class DongAccountProxy extends AbstractDongCallbackProxy.DongAccountCallbackImp {

        private DongAccountProxy() {
        }

        @Override
        public int onAuthenticate(InfoUser infoUser) {
            //这边获得用户登录成功后的用户信息
            LogUtil.i("DongAccountProxy.class->onAuthenticate()->infoUser:" + infoUser);
            DongConfiguration.mUserInfo = infoUser;
            SPUtils.setParam("getui_cid", infoUser.userID + "" + System.currentTimeMillis());
            //设置推送
            DongSDKProxy.requestSetPushInfo(1, DongPushMsgManager.getPushInfoList());
            return 0;
        }

        @Override
        public int onUserError(int nErrNo) {
            //用户网络连接失败时的状态变化通知
            LogUtil.i("DongAccountProxy.class->onUserError()->nErrNo:" + nErrNo);
            return 0;
        }

        @Override
        public int onNewListInfo() {
            org.linphone.ms2.Log.i("MyApplication.class->onNewListInfo");
            //账户自身信息改变时的消息通知，如添加了新的设备
            List<DeviceInfo> list = DongSDKProxy.requestGetDeviceListFromCache();
            for (DeviceInfo info : list) {
                if (info.dwDeviceID > 0) {
                    AppConfig.mIsHaveSdkDevice = true;
                    break;
                }
            }
            return 0;
        }

        @Override
        public int onCall(ArrayList<DeviceInfo> deviceInfoList) {
            LogUtil.i("DongAccountProxy.class->onCall()");
            for (DeviceInfo deviceInfo : deviceInfoList) {
                LogUtil.i("DongAccountProxy.class->onCall()->type:" + deviceInfo.alarmTye + ",msg:" + deviceInfo.msg);
                switch (deviceInfo.alarmTye) {
                    default:
                        RingUtil.playMusic(2);
                        new AlertDialog.Builder(AppManager.getAppManager().currentActivity()).setTitle(ProcessType.getNotifyType(deviceInfo.alarmTye))
                                .setMessage(deviceInfo.msg).setCancelable(false)
                                .setPositiveButton(R.string.sure, (dialog, which) -> RingUtil.stopMusic()).show();
                        break;
                    case 8:
                        // Type 8 polls every 1000 ms until the SDK device flag is set, then passes
                        // the message on; unlike MainActivity's loop there is no retry limit.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AppConfig.mIsHaveSdkDevice) {
                                    handler.removeCallbacks(this);
                                    String msg = deviceInfo.msg;
                                    DongPushMsgManager.pushMessageChangeOnline(MyApplication.getContext(), msg);
                                } else {
                                    handler.postDelayed(this, 1000);
                                }
                            }
                        }, 0);
                        break;
                    case 108:
                        // Types 108 and 109 only send an app-wide broadcast with their action
                        // string, with no ring or dialog.
                        Intent intent_ = new Intent("ACTION_INVITE_CHANGE");
                        MyApplication.mContext.sendBroadcast(intent_);
                        break;
                    case 109:
                        Intent intent = new Intent("ACTION_HOUSE_CHANGE");
                        MyApplication.mContext.sendBroadcast(intent);
                        break;
                }
            }
            return 0;
        }

        @Override
        public int onTunnelUnlock(int nResult) {
            // The SDK reports 0 when the door opened; any other result shows the failure toast.
            if (nResult == 0) {
                showToast(R.string.open_door_success);
            } else {
                showToast(R.string.open_door_fail);
            }
            return 0;
        }

        @Override
        public int onLoginOtherPlace(String loginTime) {
            LogUtil.i("DongAccountProxy.class->onLoginOtherPlace()->time:" + loginTime);
            // Tears down in a fixed order. The push list with flag 0 goes out while the SDK is
            // still logged in, then the SDK logs out, the background service stops and auto-login
            // is switched off. User and house are cleared before the login screen opens with the
            // other login's time and the remaining activities close.
            DongSDKProxy.requestSetPushInfo(0, DongPushMsgManager.getPushInfoList());
            DongSDKProxy.loginOut();
            Intent service = new Intent(mContext, SmartHomeService.class);
            mContext.stopService(service);
            SPUtils.setParam("AUTO_LOGIN", false);
            AppConfig.mUser = null;
            AppConfig.mHouse = null;

            UIHelper.showLoginActivity(mContext, loginTime);
            AppManager.getAppManager().finishNOTLoginActivity();
            return 0;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes kept in secondary dex files can
        // be loaded when onCreate needs them.
        MultiDex.install(this);
    }
}
