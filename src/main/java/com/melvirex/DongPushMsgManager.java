/*
 * Registers this app with one vendor push channel, chosen from the device ROM, using keys read
 * from the manifest meta-data. It then reports the known push tokens and handles incoming push
 * messages. Tokens come either from the static InfoPush fields or, when those are unset, from
 * values saved in SPUtils under one key per channel. Incoming messages are parsed into a
 * PushMsgBean and sent to processPushMsg. There, states 11 and 12 are dropped, a repeat of the
 * previous device and time is discarded, and messages older than an hour are skipped. The rest
 * either open the video view or store the device id when no user is logged in.
 */
package com.melvirex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.util.TimeFormat;
import com.melsatra.configuration.DongConfiguration;
import com.melsatra.dongsdk.PushInfo;
import com.melsatra.dongsdk.PushMsgBean;
import com.melsatra.jnisdk.InfoPush;
import com.melsatra.util.AndtoidRomUtil;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.melvirex.receiver.op.OpPushMsgService;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息推送管理
 */
public class DongPushMsgManager {
    private static final String TAG = "DongPushMsgManager";
    /**
     * Holds the device id joined with the push time of the last message that passed the state
     * check. It is the only state used to detect duplicates.
     */
    private static String mHistoryMessage = "";

    /**
     * getPushInfoList prefers these in-memory registrations over stored tokens. In this class only
     * mHWInfoPush is ever assigned.
     */
    public static InfoPush mGeTuiInfoPush;
    public static InfoPush mJGInfoPush;
    public static InfoPush mHWInfoPush;
    public static InfoPush mOPInfoPush;
    public static InfoPush mXMInfoPush;
    public static InfoPush mVOInfoPush;

    private DongPushMsgManager() {
    }

    // 初始化华为推送
    private static void initHWPush(final String huaweiAppId) {
        // Fetching the token is a blocking call, so it runs on a new thread. mHWInfoPush is set
        // asynchronously, and a getPushInfoList call made before it is set falls back to the saved
        // token.
        new Thread(() -> {
            String token = "";
            try {
                token = HmsInstanceId.getInstance(MyApplication.getContext()).getToken(huaweiAppId, "HCM");
                Log.i(TAG, "initHWPush()->token:" + token);
                // An empty token from the service falls back to the token saved by an earlier run.
                // A fresh token replaces the saved one for later runs.
                if (TextUtils.isEmpty(token)) {
                    token = (String) SPUtils.getParam("huawei_token", "");
                    mHWInfoPush = new InfoPush(0, 9, PushInfo.getLanguageType(), token);
                } else {
                    mHWInfoPush = new InfoPush(0, 9, PushInfo.getLanguageType(), token);
                    SPUtils.setParam("huawei_token", token);
                }

            } catch (ApiException e) {
                // On ApiException neither mHWInfoPush nor the saved token changes.
                e.printStackTrace();
            }
        }).start();

    }

    // 初始化小米推送
    private static void initXMPush(String xmAppId, String xmAppKey) {
        // Registration finishes asynchronously inside the SDK, and nothing here records the
        // resulting id.
        MiPushClient.registerPush(MyApplication.getContext(), xmAppId, xmAppKey);
    }

    // 初始化OPPO推送
    private static void initOPPOPush(String oppoAppKey, String oppoAppSecret) {
        // Registration results are delivered to the OpPushMsgService instance passed here.
        HeytapPushManager.register(MyApplication.getContext(), oppoAppKey, oppoAppSecret, new OpPushMsgService());
    }

    // 初始化VIVO推送
    private static void initVIVOPush() {
        try {
            // A failure to initialize is only logged, and turnOnPush is still attempted on the
            // next line.
            PushClient.getInstance(MyApplication.getContext()).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        PushClient.getInstance(MyApplication.getContext()).turnOnPush(state -> Log.i(TAG, "initializeVIVOPush()->state:" + state));
    }

    // 初始化推送-第三方厂商推送
    public static void initPush() {
        PackageManager packageManager = MyApplication.getContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            // Reads the app's own manifest meta-data, which holds every channel key read below.
            applicationInfo = packageManager.getApplicationInfo(MyApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String gtAppId = applicationInfo.metaData.getString("PUSH_APP_ID");
        String gtSecret = applicationInfo.metaData.getString("PUSH_APP_SECRET");
        String gtAppKey = applicationInfo.metaData.getString("PUSH_APP_KEY");
        String jgAppKey = applicationInfo.metaData.getString("JG_PUSH_APP_KEY");
        String hwAppId = applicationInfo.metaData.getString("com.hw.hms.client.app_id");
        String xmAppId = applicationInfo.metaData.getString("XM_APP_ID");
        String xmAppKey = applicationInfo.metaData.getString("XM_APP_KEY");
        String oppoAppKey = applicationInfo.metaData.getString("OP_APP_KEY");
        String oppoAppSecret = applicationInfo.metaData.getString("OP_APP_SECRET");
        String vivoAppId = applicationInfo.metaData.getString("com.vivo.push.app_id");
        String vivoAppKey = applicationInfo.metaData.getString("com.vivo.push.api_key");
        // The secrets are replaced by "***" in the log, while app ids and app keys are logged in
        // full.
        Log.i(TAG, "gtAppId:" + gtAppId + ",gtSecret:" + (TextUtils.isEmpty(gtSecret) ? "" : "***") + ",gtAppKey:" + gtAppKey);
        Log.i(TAG, "jgAppKey:" + jgAppKey);
        Log.i(TAG, "hwAppId:" + hwAppId);
        Log.i(TAG, "xmAppId:" + xmAppId + ",xmAppKey:" + xmAppKey);
        Log.i(TAG, "oppoAppKey:" + oppoAppKey + ",oppoAppSecret:" + (TextUtils.isEmpty(oppoAppSecret) ? "" : "***"));
        Log.i(TAG, "vivoAppId:" + vivoAppId + ",vivoAppKey:" + vivoAppKey);

        //OPPO初始化
        HeytapPushManager.init(MyApplication.getContext(), false);

        // Only one vendor channel is started: Huawei on EMUI, Xiaomi on MIUI, and otherwise OPPO
        // if supported, else vivo. A channel whose keys are missing is skipped without any log.
        if (AndtoidRomUtil.isEMUI()) {
            Log.i(TAG, "Phone Brand is HW");
            if (!TextUtils.isEmpty(hwAppId)) {
                initHWPush(hwAppId);
            }
        } else if (AndtoidRomUtil.isMIUI()) {
            if (!TextUtils.isEmpty(xmAppId) && !TextUtils.isEmpty(xmAppKey)) {
                initXMPush(xmAppId, xmAppKey);
            }
        } else {
            //OPPO推送
            if (HeytapPushManager.isSupportPush(MyApplication.getContext())) {
                if (!TextUtils.isEmpty(oppoAppKey) && !TextUtils.isEmpty(oppoAppSecret)) {
                    initOPPOPush(oppoAppKey, oppoAppSecret);
                }
            } else if (PushClient.getInstance(MyApplication.getContext()).isSupport()) {
                if (!TextUtils.isEmpty(vivoAppId) && !TextUtils.isEmpty(vivoAppKey)) {
                    //VIVO推送
                    initVIVOPush();
                }
            }
        }
    }

    /**
     * Adds one entry for each channel that has an in-memory registration or a non-empty saved
     * token, and uses the in-memory token when both exist. Each channel has a fixed code, for
     * example 9 for the "huawei_token" entry, which matches the code initHWPush uses.
     */
    public static List<InfoPush> getPushInfoList() {
        List<InfoPush> list = new ArrayList<>();
        String token = (String) SPUtils.getParam("getui_cid", "");
        if (null != mGeTuiInfoPush || !TextUtils.isEmpty(token)) {
            list.add(new InfoPush(0, 4, 0, null != mGeTuiInfoPush ? mGeTuiInfoPush.token : token));
        }

        String jgToken = (String) SPUtils.getParam("jiguang_regid", "");
        if (null != mJGInfoPush || !TextUtils.isEmpty(jgToken)) {
            list.add(new InfoPush(0, 7, 0, null != mJGInfoPush ? mJGInfoPush.token : jgToken));
        }

        String hwPush = (String) SPUtils.getParam("huawei_token", "");
        if (null != mHWInfoPush || !TextUtils.isEmpty(hwPush)) {
            list.add(new InfoPush(0, 9, 0, null != mHWInfoPush ? mHWInfoPush.token : hwPush));
        }

        String xmPush = (String) SPUtils.getParam("xiaomi_regid", "");
        if (null != mXMInfoPush || !TextUtils.isEmpty(xmPush)) {
            list.add(new InfoPush(0, 8, 0, null != mXMInfoPush ? mXMInfoPush.token : xmPush));
        }

        String opPush = (String) SPUtils.getParam("oppo_regid", "");
        if (null != mOPInfoPush || !TextUtils.isEmpty(opPush)) {
            list.add(new InfoPush(0, 15, 0, null != mOPInfoPush ? mOPInfoPush.token : opPush));
        }

        String voPush = (String) SPUtils.getParam("vivo_regid", "");
        if (null != mVOInfoPush || !TextUtils.isEmpty(voPush)) {
            list.add(new InfoPush(0, 14, 0, null != mVOInfoPush ? mVOInfoPush.token : voPush));
        }
        return list;
    }

    public static void pushMessageChange(Context context, String sn, String time, String msgType) {
        PushMsgBean pushMsgBean = new PushMsgBean();
        pushMsgBean.setDeviceId(sn);
        // A msgType that is not numeric throws NumberFormatException here, and this method does
        // not catch it.
        pushMsgBean.setPushState(Integer.parseInt(msgType));
        pushMsgBean.setPushTime(time);
        processPushMsg(context, pushMsgBean);
    }

    public static void pushMessageChangeOnline(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            Log.i(TAG, "pushMessageChange message is null!!!");
            return;
        }
        Log.i(TAG, "pushMessageChange()->message:" + message);

        // The message is split on '|' into text, numeric type and serial number. For example,
        // "hi|3|SN1" gives text "hi", type 3 and sn "SN1".
        String[] msg = message.split("[|]");
        try {
            String text = msg[0];
            int msgType = Integer.parseInt(msg[1]);
            String sn = msg[2];

            // The time is the text after the third '<' up to the next '>'. For example,
            // "a<b<c<T>rest" gives "T". If there are fewer than three '<', the time stays empty.
            String[] time = message.split("[<]");
            String timeStr = "";
            if (time.length > 3) {
                String[] strings = time[3].split("[>]");
                if (strings.length > 0) {
                    timeStr = strings[0];
                }
            }
            PushMsgBean pushMsgBean = new PushMsgBean();
            pushMsgBean.setDeviceId(sn);
            pushMsgBean.setMessage(text);
            pushMsgBean.setPushState(msgType);
            pushMsgBean.setPushTime(timeStr);
            processPushMsg(context, pushMsgBean);
        } catch (Exception e) {
            // Too few fields or a non-numeric type lands here, and the message is dropped after
            // logging.
            e.printStackTrace();
        }
    }

    public static void processPushMsg(Context context, PushMsgBean pushMsgBean) {
        String deviceID = pushMsgBean.getDeviceId();
        String pushTime = pushMsgBean.getPushTime();
        // pushTime must follow the "yyyy-MM-dd HH:mm:ss" pattern. The age is the current epoch
        // second minus that timestamp, in seconds.
        String timeStamp = TimeFormat.date2TimeStamp(pushTime, "yyyy-MM-dd HH:mm:ss");
        long time = System.currentTimeMillis() / 1000 - Long.parseLong(timeStamp);
        Log.i(TAG, "delSecond " + time);
        int pushState = pushMsgBean.getPushState();
        // States 11 and 12 return before the duplicate check, so they never replace
        // mHistoryMessage.
        if (11 == pushState || 12 == pushState) {
            return;
        }
        String newMsg = deviceID + pushTime;
        // Only the most recent message is compared, so alternating messages from two devices are
        // each handled every time.
        boolean msgEquals = mHistoryMessage.equals(newMsg);
        Log.i(TAG, "processPushMsg()->newMsg:" + newMsg + ",mHistoryMessage:" + mHistoryMessage + ",msgEquals:" + msgEquals);
        if (msgEquals) {
            return;
        }
        // The key is recorded before the age check, so a stale message still becomes the key that
        // a later identical message is compared against.
        mHistoryMessage = newMsg;
        // ignore messages older than one hour
        if (time > 60 * 60) {
            return;
        }
        // With a logged-in user the video view opens only when no monitoring is running and at
        // least one device is known. Without a user, the device id is kept in AppConfig.mDeviceId.
        if (DongConfiguration.mUserInfo != null) {
            LogUtil.i("ProcessPushMsgProxy.class->login->deviceID:" + deviceID);
            if (!AppConfig.mIsMonitoring && AppConfig.mDeviceInfoLIst.size() > 0) {
                UIHelper.showVideoViewActivity(context, false, deviceID);
            }
        } else {
            LogUtil.i("ProcessPushMsgProxy.class->not login->deviceID:" + deviceID);
            AppConfig.mDeviceId = deviceID;
        }
    }
}
