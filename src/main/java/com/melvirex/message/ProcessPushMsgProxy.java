/*
 * Turns incoming push payloads into app actions through three processPushMsg overloads. The
 * PushMsgBean form skips push times already seen and states 11 and 12. For pushes at most an hour
 * old, it may open the video view when DongConfiguration.mUserInfo is set, and otherwise stores
 * the device id in AppConfig. The single-string form launches the splash activity for one exact
 * text, and otherwise posts a notification unless the text repeats the last one saved through
 * SPUtils. The two-string form posts a fixed notification.
 */
package com.melvirex.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dd121.orange.AppConfig;
import com.dd121.orange.LogoSplashActivity;
import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.util.AppManager;
import com.dd121.orange.util.SPUtils;
import com.melsatra.configuration.DongConfiguration;
import com.melsatra.dongsdk.PushMsgBean;
import com.gViewerX.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ProcessPushMsgProxy {

    /**
     * Seen push times are never removed, and an empty or missing time is recorded too, so every
     * later push without a time counts as a repeat.
     */
    private static final ArrayList<String> mPushTimeList = new ArrayList<>();
    private static final ThreadLocal<SimpleDateFormat> mDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };

    public static void processPushMsg(Context context, PushMsgBean pushMsgBean) {
        String deviceId = pushMsgBean.getDeviceId();
        String str = pushMsgBean.getPushTime();
        LogUtils.i("ProcessPushMsgProxy.class--->>>pushMessageReceiver PushMsgBean:" + pushMsgBean);

        // The repeat check runs before the state and age checks, so even ignored or stale pushes
        // claim their time.
        if (mPushTimeList.contains(str)) {
            return;
        }
        mPushTimeList.add(str);

        Date pushTime;
        // A missing or unparseable time counts as now, giving an age near 0 that always passes the
        // one-hour check.
        if (TextUtils.isEmpty(str)) {
            pushTime = new Date();
        } else {
            try {
                pushTime = mDateFormat.get().parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
                pushTime = new Date();
            }
        }
        Date nowTime = new Date(System.currentTimeMillis());
        long delTime = nowTime.getTime() - pushTime.getTime();
        // A push stamped 10:00:00 and handled at 10:59:30 gives 3570 and is acted on; at 11:00:01
        // it gives 3601 and is dropped. A future stamp gives a negative age, which passes.
        long delSecond = delTime / 1000;
        LogUtils.i("ProcessPushMsgProxy.class-->delSecond " + delSecond);

        int pushState = pushMsgBean.getPushState();
        // push states 11 and 12 are ignored
        if (pushState == 11 || pushState == 12) {
            return;
        }
        // only react to pushes sent within the last hour
        if (delSecond <= 3600) {
            if (DongConfiguration.mUserInfo != null) {
                LogUtils.i("ProcessPushMsgProxy.class->login->deviceID:" + deviceId);
                // Opens the video view only when not monitoring and at least one device is listed;
                // otherwise the push does nothing.
                if (!AppConfig.mIsMonitoring && AppConfig.mDeviceInfoLIst.size() > 0) {
                    UIHelper.showVideoViewActivity(context, false, deviceId);
                }
            } else {
                LogUtils.i("ProcessPushMsgProxy.class->not login->deviceID:" + deviceId);
                Log.i("OffPush", "not login->deviceId:" + deviceId);
                AppConfig.mDeviceId = deviceId;
            }
        }
    }

    public static void processPushMsg(Context context, String message) {
        LogUtils.i("ProcessPushMsgProxy.clazz----------->>>message define msg:" + message);
        // Only this exact text counts as a call request, and it starts the splash activity only
        // when AppManager's count is 0.
        if (message.equals("您有一条新的通话请求，请注意接听:).")) {
            if (AppManager.getAppManager().count == 0) {
                Intent launchIntent = new Intent(context, LogoSplashActivity.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        } else {
            // Only consecutive repeats are suppressed: A, B, A posts three notifications, while A,
            // A posts one.
            String str = (String) SPUtils.getParam("msg", "");
            if (str.equals(message)) {
                return;
            }
            SPUtils.setParam("msg", message);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.app_icon);
            builder.setContentTitle("橙云小区");//设置通知的标题
            builder.setContentText(message);//通知的具体内容
            builder.setWhen(System.currentTimeMillis());//通知被创建的时间
            builder.setDefaults(Notification.DEFAULT_ALL);//添加震动，铃声
            builder.setAutoCancel(true);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // With a count of 0 the notification opens the splash activity; otherwise it targets
            // the class of the passed context.
            if (AppManager.getAppManager().count == 0) {
                intent.setClass(context, LogoSplashActivity.class);
            } else {
                intent.setClass(context, context.getClass());
            }
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            Notification notification = builder.build();
            // An id from the millisecond clock cut to int usually differs per call, so messages
            // stack instead of replacing each other.
            notificationManager.notify((int) System.currentTimeMillis(), notification);
        }
    }

    /**
     * notifyTitle and notifyContent are only logged; the notification shows fixed text.
     */
    public static void processPushMsg(Context context, String notifyTitle, String notifyContent) {
        LogUtils.i("ProcessPushMsgProxy.class->notifyTitle:" + notifyTitle + ",notifyContent:" + notifyContent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.app_icon);
        builder.setContentTitle("云对讲");//设置通知的标题
        builder.setContentText("有一条新的视频请求通知");//通知的具体内容
        builder.setWhen(System.currentTimeMillis());//通知被创建的时间
        builder.setDefaults(Notification.DEFAULT_ALL);//添加震动，铃声
        builder.setAutoCancel(true);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (AppManager.getAppManager().count == 0) {
            intent.setClass(context, LogoSplashActivity.class);
        } else {
            intent.setClass(context, context.getClass());
        }
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        // The fixed id 0 makes each call replace the previous notification from this method.
        int notificationId = 0;
        notificationManager.notify(notificationId, notification);
    }
}
