/*
 * Holds two fixed sets of server addresses and keys, a flag for choosing between them, and the
 * signed-in session's user, config, house and door-device state. The session state lives in public
 * static fields that any class can read and write. A singleton made on first request keeps only
 * the application Context and hands it out through getContext, which ApiHttpClient.getCookie uses
 * to open its cookie store.
 */
package com.dd121.orange;

import android.content.Context;

import com.dd121.orange.bean.HouseWrapperBean;
import com.dd121.orange.bean.UserWrapper;
import com.melsatra.dongsdk.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Server addresses and keys, and the state of the signed-in session. mIsFormal chooses the formal
 * or the test set; the test set points at the stand-in server on this machine.
 */
public class AppConfig {

    /**
     * Starts false, so the test set is the one chosen until code sets it; as a plain static it
     * resets whenever the process restarts.
     */
    public static boolean mIsFormal = false;

    // 正式环境
    public static final String WEB_FORMAL_URL = "http://api.formal.example/api/";
    /**
     * Compile-time constants like these are inlined into the classes that read them, so changing
     * one means rebuilding those classes too.
     */
    public static final String WEB_FORMAL_API_KEY = "YOUR_API_KEY";
    public static final String WEB_FORMAL_SECRET_KEY = "YOUR_API_SECRET";
    public static final String QN_FORMAL_URL = "http://images.formal.example/";
    public static final String QR_CODE_FORMAL_URL = "http://qr.formal.example/qrcode";
    public static final String SERVICE_AGREEMENT_FORMAL_URL = "http://h5.formal.example/agreement/service.html";
    public static final String PRIVATE_AGREEMENT_FORMAL_URL = "http://h5.formal.example/agreement/privacy.html";
    public static final String USER_GUIDE_FORMAL_URL = "http://h5.formal.example/guide/index.html";
    public static final String COMMUNITY_FUNCTION_FORMAL_URL = "http://h5.formal.example/function/index.html";
    public static final String APP_DOWNLOAD_FORMAL_URL = "http://h5.formal.example/download/index.html";

    // 测试环境（本机的替身服务器，地址可由设置 stub.server 指定）
    public static final String STUB_SERVER = System.getProperty("stub.server", "http://127.0.0.1:18080");
    public static final String WEB_TEST_URL = STUB_SERVER + "/api";
    /**
     * Unlike the URLs around it, the test key and secret are literals and do not follow
     * stub.server.
     */
    public static final String WEB_TEST_API_KEY = "orange-test-key";
    public static final String WEB_TEST_SECRET_KEY = "orange-test-secret";
    public static final String QN_TEST_URL = STUB_SERVER + "/img/";
    public static final String QR_CODE_TEST_URL = STUB_SERVER + "/qrcode";
    public static final String SERVICE_AGREEMENT_TEST_URL = STUB_SERVER + "/h5/agreement/service.html";
    public static final String PRIVATE_AGREEMENT_TEST_URL = STUB_SERVER + "/h5/agreement/privacy.html";
    public static final String USER_GUIDE_TEST_URL = STUB_SERVER + "/h5/guide/index.html";
    public static final String COMMUNITY_FUNCTION_TEST_URL = STUB_SERVER + "/h5/function/index.html";
    public static final String APP_DOWNLOAD_TEST_URL = STUB_SERVER + "/h5/download/index.html";

    // 当前登录的用户、配置与房屋
    public static UserWrapper.UserBean mUser;
    /**
     * These stay null until the session is stored, so code that runs before sign-in must allow for
     * null.
     */
    public static UserWrapper.CfigBean mCfigBean;
    public static HouseWrapperBean.House mHouse;
    // 门口机设备
    public static List<DeviceInfo> mDeviceInfoLIst = new ArrayList<>();
    /**
     * Null until a door device is chosen; the two flags below start false.
     */
    public static String mDeviceId;
    public static boolean mIsHaveSdkDevice;
    public static boolean mIsMonitoring;
    // 摄像头播放token
    public static String mPlayToken;
    // 头像已更新
    public static boolean mUpdatePic;

    /**
     * Built by the first getAppConfig call and reused for the rest of the process.
     */
    private static AppConfig sAppConfig;

    private Context mContext;

    private AppConfig(Context context) {
        mContext = context;
    }

    public static AppConfig getAppConfig(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (sAppConfig == null) {
            // Keeps the application context rather than the caller's, so this long-lived object
            // does not hold an Activity. A null context on the first call throws
            // NullPointerException.
            sAppConfig = new AppConfig(context.getApplicationContext());
        }
        return sAppConfig;
    }

    public Context getContext() {
        return mContext;
    }
}
