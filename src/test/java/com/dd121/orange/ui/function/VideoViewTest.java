/*
 * Covers VideoViewActivity opened in three ways: by tapping a door station in the intercom list,
 * by a call delivered through DongSDKProxy, and by a tapped push notification handled after the
 * splash's login. call() builds a one-entry DeviceInfo list for device 1001 with the given alarm
 * type and message and hands it to deliverCall. video() takes the next started Intent, checks that
 * it targets VideoViewActivity and sets the screen up. Tests finish each screen with pause, stop
 * and destroy; after that the monitoring flag is expected to be cleared.
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.LogoSplashActivity;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.ui.fragment.HomeFragment;
import com.dd121.orange.ui.home.HomeFunctionTest;
import com.dd121.orange.ui.home.HomeTest;
import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.dongsdk.DongSDKProxy;
import com.melsatra.jnisdk.InfoDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    @Before
    public void reset() {
        new HomeTest().reset();
    }

    private static String now() {
        // The current time, in the format used inside the call message and the push extras.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void call(int type, String msg) {
        DeviceInfo d = new DeviceInfo(new InfoDevice(1001));
        d.alarmTye = type;
        d.msg = msg;
        ArrayList<DeviceInfo> list = new ArrayList<>();
        list.add(d);
        DongSDKProxy.deliverCall(list);
        Driver.settle(300);
    }

    private static ActivityController<VideoViewActivity> video() {
        // Fails if nothing starts within five seconds or if the started screen is not
        // VideoViewActivity.
        Intent next = Driver.nextStarted(5000);
        assertNotNull(next);
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<VideoViewActivity> c = Robolectric.buildActivity(VideoViewActivity.class, next).setup();
        Driver.settle(500);
        return c;
    }

    /** Intercom list → VideoViewActivity: the device and its video, unlock, picture, hands-free, speak, hang up; monitoring flag. */
    @Test
    public void watchDoorStation() throws Exception {
        MainActivity m = HomeTest.main("13800000001");
        HomeFunctionTest.tapText(m.findViewById(R.id.rv_function), "智能对讲");
        IntelligentIntercomActivity i = Driver.follow(IntelligentIntercomActivity.class, 2000);
        ListView lv = i.findViewById(R.id.lv_intercom_record);
        // The list holds three devices; the third is offline, so tapping it only shows a toast.
        assertEquals(3, lv.getAdapter().getCount());
        lv.performItemClick(null, 2, 2);
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
        lv.performItemClick(null, 0, 0);
        ActivityController<VideoViewActivity> c = video();
        VideoViewActivity v = c.get();
        // Opening the screen sets the static monitoring flag; destroying it clears the flag again.
        assertTrue(AppConfig.mIsMonitoring);
        assertEquals("东门", ((TextView) v.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.ll_data_tip).getVisibility());
        // Watching a station is not an incoming call, so the accept controls stay hidden.
        assertEquals(View.GONE, v.findViewById(R.id.rl_accept_portrait).getVisibility());
        Driver.tap(v, R.id.tv_unlock);
        assertTrue(Driver.until(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        Driver.tap(v, R.id.tv_take_picture);
        assertEquals("照片已保存", ShadowToast.getTextOfLatestToast());
        Driver.tap(v, R.id.tv_hand_free);
        Driver.tap(v, R.id.tv_spk);
        // Hands-free and speak are toggles, so one tap each leaves both icons selected.
        assertTrue(v.findViewById(R.id.iv_hand_free).isSelected() && v.findViewById(R.id.iv_spk).isSelected());
        Driver.tap(v, R.id.iv_hangup_portrait);
        assertTrue(v.isFinishing());
        c.pause().stop().destroy();
        assertFalse(AppConfig.mIsMonitoring);
    }

    /** SDK onCall: type 8 opens the call; 108/109 reload invitations and houses; other types show the alarm dialog. */
    @Test
    public void sdkCallsAndAlarms() throws Exception {
        MainActivity m = HomeTest.main("13800000001");
        // The first fragment is cast to HomeFragment, and its popup field is read by reflection.
        HomeFragment home = (HomeFragment) m.getSupportFragmentManager().getFragments().get(0);
        Field f = HomeFragment.class.getDeclaredField("mPopupWindow");
        f.setAccessible(true);
        ((PopupWindow) f.get(home)).dismiss();
        call(108, "邀请");
        assertTrue(Driver.until(() -> {
            try {
                return ((PopupWindow) f.get(home)).isShowing();
            } catch (IllegalAccessException e) {
                return false;
            }
        }, 3000));
        // Clearing the house lets the 109 event show as the house being loaded again.
        AppConfig.mHouse = null;
        call(109, "房屋");
        assertTrue(Driver.until(() -> AppConfig.mHouse != null, 3000));
        // Type 106 shows an alarm dialog whose message is the delivered msg.
        call(106, "烟感报警");
        ShadowAlertDialog alarm = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("烟感报警", alarm.getMessage().toString());
        assertEquals("报警消息", alarm.getTitle().toString());
        // Type 8 with a pipe-separated message that carries the device id and, in its last part,
        // the current time opens the call screen.
        call(8, "门口机呼叫|8|1001|<a><b><" + now() + ">");
        ActivityController<VideoViewActivity> c = video();
        assertEquals("东门", ((TextView) c.get().findViewById(R.id.tv_device_name)).getText().toString());
        // An incoming call shows the accept controls, and accepting turns hands-free on.
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.rl_accept_portrait).getVisibility());
        Driver.tap(c.get(), R.id.iv_accept_portrait);
        assertTrue(c.get().findViewById(R.id.iv_hand_free).isSelected());
        c.pause().stop().destroy();
    }

    /** A tapped push notification (deviceId/pushTime/pushState) opens the call after the splash's login. */
    @Test
    public void pushTapOpensCallAfterLogin() throws Exception {
        SPUtils.setParam("FIRST_OPEN", false);
        SPUtils.setParam("AUTO_LOGIN", true);
        SPUtils.setParam("USERNAME", "13800000001");
        SPUtils.setParam("PASSWORD", "123456");
        // The splash reads the push extras before logging in, and deviceId is stored in
        // AppConfig.mDeviceId as soon as it is set up.
        Intent push = new Intent().putExtra("deviceId", "1003").putExtra("pushTime", now()).putExtra("pushState", "8");
        Robolectric.buildActivity(LogoSplashActivity.class, push).setup();
        assertEquals("1003", AppConfig.mDeviceId);
        // Once the login reaches MainActivity, the call screen for the pushed device is started
        // and shows device 1003's name.
        Driver.follow(MainActivity.class, 5000);
        ActivityController<VideoViewActivity> c = video();
        assertEquals("1栋1单元", ((TextView) c.get().findViewById(R.id.tv_device_name)).getText().toString());
        c.pause().stop().destroy();
    }
}
