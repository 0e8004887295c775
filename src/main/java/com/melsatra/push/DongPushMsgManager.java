/*
 * Collects third-party push registration tokens and routes incoming push payloads to the app
 * through reflection. The per-vendor static InfoPush fields are filled by vendor receivers (the
 * Baidu receiver sets mBaiDuInfoPush in onBind), and getPushInfoList merges them with tokens read
 * from the "dong_push" SharedPreferences file, which needs init to have stored a Context first.
 * pushMessageChange parses a "message|state|deviceId" payload, drops repeats within five seconds
 * using two static fields, then tries handler classes in order, falling back to older handler
 * signatures when a class is missing or the parse fails.
 */
package com.melsatra.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.melsatra.dongsdk.DongMessage;
import com.melsatra.dongsdk.PushMsgBean;
import com.melsatra.jnisdk.InfoPush;
import com.gViewerX.util.LogUtils;
import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 第三方推送管理类
 */
public class DongPushMsgManager {
    /**
     * Volatile so the double-checked lock in getInstance does not hand another thread a partly
     * constructed instance.
     */
    private static volatile DongPushMsgManager mInstance = null;

    // ~~ 全部推送平台
    public static final int PUSH_TYPE_ALL = 21;
    // 1、个推推送id
    public static final int PUSH_TYPE_GETUI = 1;
    // 2、百度推送id
    public static final int PUSH_TYPE_BAIDU = 2;
    // 3、华为推送id
    public static final int PUSH_TYPE_HW = 3;
    // 4、小米推送id
    public static final int PUSH_TYPE_XM = 4;
    // 5、极光推送id
    public static final int PUSH_TYPE_JG = 5;
    // 6、魅族推送id
    public static final int PUSH_TYPE_MZ = 6;
    // ~~

    // 个推 推送实例
    public static InfoPush mGeTuiInfoPush;
    // 百度 推送实例
    public static InfoPush mBaiDuInfoPush;
    // 华为 推送实例
    public static InfoPush mHuaWeiInfoPush;
    // 小米 推送实例
    public static InfoPush mXiaoMiInfoPush;
    // 极光 推送实例
    public static InfoPush mJiGuangInfoPush;
    // 魅族 推送实例
    public static InfoPush mMeiZuInfoPush;

    // ~~ sp存储信息key名
    // 个推
    private String getui_cid = "getui_cid";
    // 百度
    private String baidu_channelid = "baidu_channelid";
    // 华为
    private String huawei_token = "huawei_token";
    // 小米
    private String xiaomi_regid = "xiaomi_regid";
    // 极光
    private String jiguang_regid = "jiguang_regid";
    // 魅族
    private String meizu_pushid = "meizu_pushid";

    // ~~ 推送消息处理
    // 上一次推送消息
    private static String mHistoryMessage = "";
    // 上一次推送消息时间点
    private static long mLastTime;

    // 上下文
    private Context mContext;

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private DongPushMsgManager() {
    }

    public static DongPushMsgManager getInstance() {
        if (mInstance == null) {
            synchronized (DongPushMsgManager.class) {
                if (mInstance == null) {
                    mInstance = new DongPushMsgManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must run before getPushInfoList, which throws a RuntimeException while mContext is null; the
     * Context is then held by the singleton.
     */
    public void init(Context context) {
        mContext = context;
    }

    // 初始化个推推送
    public void initializeGTPush(Context context) {
        PushManager.getInstance().initialize(context.getApplicationContext(), GTPushService.class);
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), GTPushIntentService.class);
        LogUtils.i("DongPushMsgManager.clazz--->>>initializeGTPush!!!");
    }

    // 初始化百度推送，以api key方式登录
    public void initializeBDPush(Context context, String apiKey) {
        // The Baidu channel id is not returned here; it arrives asynchronously in
        // BaiDuPushMessageReceiver.onBind, which fills mBaiDuInfoPush and stores it.
        com.baidu.android.pushservice.PushManager.startWork(context, 0, apiKey);
    }

    // 初始化华为推送
    public void initializeHWPush(Context context) {
        HWPushManager.getInstance().initialize(context);
    }

    // 初始化小米推送
    public void initializeXMPush(Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);
    }

    // 初始化极光推送
    public void initializeJGPush(Context context) {
        JPushInterface.init(context);
    }

    // 初始化魅族推送
    public void initializeMZPush(Context context, String appId, String appKey) {
        com.meizu.cloud.pushsdk.PushManager.register(context, appId, appKey);
    }

    /**
     * Builds one InfoPush per vendor that has either an in-memory instance or a non-empty stored
     * token, in the fixed order GeTui, Baidu, JiGuang, XiaoMi, HuaWei, MeiZu; vendors with neither
     * are left out, so the list can be empty.
     */
    public List<InfoPush> getPushInfoList() {
        if (mContext == null) {
            throw new RuntimeException("DongPushMsgManager.clazz--->>>please invoke init!!!");
        }
        List<InfoPush> infoPushList = new ArrayList<>();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("dong_push", Context.MODE_PRIVATE);
        String defaultValue = "";
        String mToken = sharedPreferences.getString(getui_cid, defaultValue);
        // 推送渠道token集合，优先使用内存中的token，否则使用本地缓存的token
        // 平台推送类型: 4:个推 2:百度 7:极光 8:小米 9:华为 10:魅族
        if (mGeTuiInfoPush != null || !TextUtils.isEmpty(mToken)) {
            // An in-memory instance wins over the stored value even when their tokens differ.
            // Example: mGeTuiInfoPush null and stored "abc" gives InfoPush(0, 4, 0, "abc").
            mToken = mGeTuiInfoPush != null ? mGeTuiInfoPush.token : mToken;
            // The list uses platform codes 4, 2, 7, 8, 9 and 10, not this class's PUSH_TYPE_
            // constants (1 to 6), so the two sets of codes are not interchangeable.
            infoPushList.add(new InfoPush(0, 4, 0, mToken));
        }
        mToken = sharedPreferences.getString(baidu_channelid, defaultValue);
        if (mBaiDuInfoPush != null || !TextUtils.isEmpty(mToken)) {
            mToken = mBaiDuInfoPush != null ? mBaiDuInfoPush.token : mToken;
            infoPushList.add(new InfoPush(0, 2, 0, mToken));
        }
        mToken = sharedPreferences.getString(jiguang_regid, defaultValue);
        if (mJiGuangInfoPush != null || !TextUtils.isEmpty(mToken)) {
            mToken = mJiGuangInfoPush != null ? mJiGuangInfoPush.token : mToken;
            infoPushList.add(new InfoPush(0, 7, 0, mToken));
        }
        mToken = sharedPreferences.getString(xiaomi_regid, defaultValue);
        if (mXiaoMiInfoPush != null || !TextUtils.isEmpty(mToken)) {
            mToken = mXiaoMiInfoPush != null ? mXiaoMiInfoPush.token : mToken;
            infoPushList.add(new InfoPush(0, 8, 0, mToken));
        }
        mToken = sharedPreferences.getString(huawei_token, defaultValue);
        if (mHuaWeiInfoPush != null || !TextUtils.isEmpty(mToken)) {
            mToken = mHuaWeiInfoPush != null ? mHuaWeiInfoPush.token : mToken;
            infoPushList.add(new InfoPush(0, 9, 0, mToken));
        }
        mToken = sharedPreferences.getString(meizu_pushid, defaultValue);
        if (mMeiZuInfoPush != null || !TextUtils.isEmpty(mToken)) {
            mToken = mMeiZuInfoPush != null ? mMeiZuInfoPush.token : mToken;
            infoPushList.add(new InfoPush(0, 10, 0, mToken));
        }
        return infoPushList;
    }

    /**
     * 处理android消息通知
     *
     * @param ctx
     * @param aliasName
     * @param content
     */
    public static void pushNotifyMessage(Context ctx, String aliasName, String content) {
        // The handler is looked up by name at run time and invoked with a null receiver, so
        // processPushMsg(Context, String, String) has to be static; a missing class or method is
        // printed and ignored, leaving the notification unhandled.
        try {
            Class clazz = Class.forName("com.melvirex.message.ProcessPushMsgProxy");
            Method method = clazz.getMethod("processPushMsg", android.content.Context.class, String.class, String.class);
            method.invoke(null, ctx, aliasName, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理消息回调，传递数据
     *
     * @param message 消息内容 ~~ 格式为 消息|推送状态|设备id
     */
    public static void pushMessageChange(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            LogUtils.i("DongPushMsgManager.clazz--->>>pushMessageChange message is null!!!");
            return;
        }
        LogUtils.i("DongPushMsgManager.clazz--->>>pushMessageChange message:" + message);
        // split takes a regex, so the pipe is bracketed to match a literal '|'. Example:
        // "open|2|1001" gives aliasName "open", state 2 and ID "1001".
        String[] strArray = message.split("[|]");
        // 先通过反射得到消息处理代理类
        try {
            // 1、当ProcessPushMsgProxy类找不到时直接走catch块处理
            String aliasName = strArray[0];
            // A payload with fewer than three fields or a non-numeric state throws here, skipping
            // the typed path and landing in the generic catch at the end, where the raw string is
            // passed on instead.
            int nPushstate = Integer.parseInt(strArray[1]);
            String ID = strArray[2];
            String tPushTime = "";
            // The push time is the text after the third '<' up to the next '>'; with fewer than
            // three '<' it stays empty. Example: "a<b<c<T9>rest" splits into four pieces, and the
            // fourth, "T9>rest", gives "T9".
            String[] string = message.split("[<]");
            if (string.length > 3) {
                String[] tempstring = string[3].split("[>]");
                if (tempstring.length > 0) {
                    tPushTime = tempstring[0];
                }
            }
            // The duplicate key is device id plus push time, so the same device and time seen
            // again counts as the same event whatever the alias text.
            String newMsg = ID + tPushTime;
            boolean flag = mHistoryMessage.equals(newMsg);
            // mLastTime starts at 0, so the first message is never inside the window; Math.abs
            // also counts a clock moved back by under 5000 ms as inside it.
            boolean timeLimit = Math.abs(mLastTime - System.currentTimeMillis()) < 5 * 1000;
            LogUtils.i("DongPushMsgManager.clazz--->>>pushMessageChange newMsg:" + newMsg
                    + ",mHistoryMessage:" + mHistoryMessage + ",timeLimit:" + timeLimit + ",msgEquals:" + flag);
            // 5秒以内同样消息则不处理
            if (flag && timeLimit) {
                return;
            }
            // History and time are updated before dispatch, so a repeat within five seconds is
            // dropped even if the dispatch below fails.
            mHistoryMessage = newMsg;
            mLastTime = System.currentTimeMillis();
            // In this try block only this lookup raises ClassNotFoundException, so the next catch
            // means the proxy class is absent and parsing already succeeded.
            Class clazz_temp = Class.forName("com.melvirex.message.ProcessPushMsgProxy");
            PushMsgBean pushMsgBean = new PushMsgBean();
            pushMsgBean.setDeviceId(ID);
            pushMsgBean.setMessage(aliasName);
            pushMsgBean.setPushState(nPushstate);
            pushMsgBean.setPushTime(tPushTime);
            // Failures of getMethod or invoke are caught here and only logged, so a proxy without
            // the PushMsgBean overload does not fall back to the older handlers.
            try {
                //2、中控新接口 PushMsgBean
                Method method = clazz_temp.getMethod("processPushMsg", android.content.Context.class, PushMsgBean.class);
                method.invoke(null, context, pushMsgBean);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.i("DongPushMsgManager.clazz--->>>11111processPushMsgProxy e:" + e.toString());
            }
        } catch (ClassNotFoundException exception1) {
            exception1.printStackTrace();
            LogUtils.i("DongPushMsgManager.clazz--->>>22222ClassNotFoundException e:" + exception1.toString());
            // 3、兼容老策略
            try {
                Class clazz_temp = Class.forName("com.melvirex.message.PushMessageCallBack");
                try {
                    // <deviceId, message, pushstate>
                    Method method = clazz_temp.getMethod("pushMessageReceiver", android.content.Context.class, DongMessage.class);
                    // The old callback gets a DongMessage built as (deviceId, message, state), the
                    // reverse of the payload's field order; re-parsing strArray here is safe
                    // because the same parse already succeeded above.
                    method.invoke(null, context, new DongMessage(strArray[2], strArray[0], Integer.parseInt((strArray[1]))));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.i("DongPushMsgManager.clazz--->>>33333ClassNotFoundException methodE:" + e);
                }
            } catch (ClassNotFoundException exception2) {
                exception2.printStackTrace();
                LogUtils.i("DongPushMsgManager.clazz--->>>44444ClassNotFoundException e1:" + exception2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("DongPushMsgManager.clazz--->>>55555ClassNotFoundException e:" + e);
            // Reached when the parse or building the PushMsgBean throws; the unparsed message is
            // offered first to the proxy's String overload and, if that class is missing, to
            // PushMessageCallBack's String overload.
            try {
                // 1、当ProcessPushMsgProxy类找不到时直接走catch块处理
                Class clazz = Class.forName("com.melvirex.message.ProcessPushMsgProxy");
                try {
                    // 传递原始消息，格式为 消息|推送状态|设备id
                    Method method = clazz.getMethod("processPushMsg", android.content.Context.class, String.class);
                    method.invoke(null, context, message);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    LogUtils.i("DongPushMsgManager.clazz--->>>66666ClassNotFoundException methodE:" + e2);
                }

            } catch (ClassNotFoundException exception1) {
                exception1.printStackTrace();
                LogUtils.i("DongPushMsgManager.clazz--->>>7777ClassNotFoundException e1:" + exception1);
                // 2、兼容老策略
                try {
                    Class clazz = Class.forName("com.melvirex.message.PushMessageCallBack");
                    try {
                        // message的格式为 消息|推送状态|设备id
                        Method method = clazz.getMethod("pushMessageReceiver", android.content.Context.class, String.class);
                        method.invoke(null, context, message);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        LogUtils.i("DongPushMsgManager.clazz--->>>88888ClassNotFoundException methodE:" + e3);
                    }
                } catch (ClassNotFoundException exception22) {
                    exception22.printStackTrace();
                    LogUtils.i("DongPushMsgManager.clazz--->>>99999ClassNotFoundException pushMsgCallbackE:" + exception22);
                }
            }
        }
    }
}
