/*
 * Tests how push tokens from six vendor channels are stored and reported, and how incoming push
 * messages are filtered. reset runs before each test and at the start of each ROM round: it clears
 * the home test state and the six static push holders in DongPushMsgManager. pushed reads the
 * DongSDKProxy log and joins the text after the arrow of each requestSetPushInfo call with the
 * given flag, so a whole reported sequence compares as one string. kept sends one PushMsgBean
 * through processPushMsg and counts it as kept only if it sets AppConfig.mDeviceId.
 */
package com.melvirex;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.ui.home.HomeTest;
import com.dd121.orange.ui.mine.SettingsActivity;
import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.PushMsgBean;
import com.melvirex.receiver.HwPushMsgServices;
import com.melvirex.receiver.VoPushMsgReceiver;
import com.melvirex.receiver.XmPushMsgReceiver;
import com.melvirex.receiver.gt.GtPushIntentService;
import com.melvirex.receiver.jg.JgPushMsgReceiver;
import com.melvirex.receiver.op.OpPushMsgService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void reset() {
        new HomeTest().reset();
        DongPushMsgManager.mGeTuiInfoPush = null;
        DongPushMsgManager.mJGInfoPush = null;
        DongPushMsgManager.mHWInfoPush = null;
        DongPushMsgManager.mOPInfoPush = null;
        DongPushMsgManager.mXMInfoPush = null;
        DongPushMsgManager.mVOInfoPush = null;
    }

    private static String pushed(int on) {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DongSDKProxy")) {
            // Matches on the flag, so login entries with 1 and logout entries with 0 are collected
            // separately.
            if (item.msg.startsWith("requestSetPushInfo(" + on + ")")) {
                // Each entry is cut from the arrow and closed with a semicolon, giving for example
                // ->type:9,token:hw-1; in log order.
                b.append(item.msg.substring(item.msg.indexOf("->"))).append(';');
            }
        }
        return b.toString();
    }

    /** Each vendor receiver stores its token; the list goes to requestSetPushInfo at login (1) and logout (0). */
    @Test
    public void tokensReachPushInfoAtLoginAndLogout() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        new HwPushMsgServices().onNewToken("hw-1");
        // Reflection reaches the declared constructor so a register result can carry the xm-1
        // token list.
        Constructor<MiPushCommandMessage> xm = MiPushCommandMessage.class.getDeclaredConstructor(String.class, List.class, long.class);
        xm.setAccessible(true);
        new XmPushMsgReceiver().onReceiveRegisterResult(c, xm.newInstance("register", Arrays.asList("xm-1"), 0L));
        new OpPushMsgService().onRegister(0, "op-1");
        new VoPushMsgReceiver().onReceiveRegId(c, "vo-1");
        new JgPushMsgReceiver().onReceive(c, new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "jg-1"));
        new GtPushIntentService().onReceiveClientId(c, "gt-1");
        // Each receiver must have written its token under its own preference key, while the Gt id
        // is checked only in the reported list.
        assertEquals("hw-1", SPUtils.getParam("huawei_token", ""));
        assertEquals("xm-1", SPUtils.getParam("xiaomi_regid", ""));
        assertEquals("op-1", SPUtils.getParam("oppo_regid", ""));
        assertEquals("vo-1", SPUtils.getParam("vivo_regid", ""));
        assertEquals("jg-1", SPUtils.getParam("jiguang_regid", ""));

        MainActivity m = HomeTest.main("13800000001");
        // Each type code pairs with one receiver's token: 4 Gt, 7 Jg, 9 Hw, 8 Xm, 15 Op and 14 Vo,
        // in this order.
        String all = "->type:4,token:gt-1;->type:7,token:jg-1;->type:9,token:hw-1;->type:8,token:xm-1;->type:15,token:op-1;->type:14,token:vo-1;";
        // Waits up to 3000 ms for the login report with flag 1 to equal the full list exactly.
        assertTrue(Driver.until(() -> all.equals(pushed(1)), 3000));
        Driver.tap(m, R.id.rb_me_tab);
        Driver.tap(m, R.id.rv_settings);
        SettingsActivity s = Driver.follow(SettingsActivity.class, 2000);
        // Logout goes through the settings screen, and the positive button of its dialog confirms
        // it.
        Driver.tap(s, R.id.btn_login_out);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Driver.settle(200);
        // Logout must report the same tokens in the same order, this time with flag 0.
        assertEquals(all, pushed(0));
    }

    /** On each vendor's ROM the splash (agreement accepted) registers that vendor alone; its token is stored and sent at login. */
    @Test
    public void vendorRomRegistersAndSendsToken() throws Exception {
        // Each row holds the Build manufacturer, the preference key of its token and its expected
        // type code.
        String[][] roms = {{"HUAWEI", "huawei_token", "9"}, {"Xiaomi", "xiaomi_regid", "8"}, {"OPPO", "oppo_regid", "15"}, {"vivo", "vivo_regid", "14"}};
        for (String[] rom : roms) {
            reset();
            for (String[] any : roms) {
                // All four keys are emptied, so any stored value must come from this round's
                // registration.
                SPUtils.setParam(any[1], "");
            }
            ShadowLog.clear();
            // The manufacturer set here decides which vendor registers.
            ShadowBuild.setManufacturer(rom[0]);
            SPUtils.setParam("ACCEPT_AGREE", true);
            HomeTest.main("13800000001");
            // Passes once the token is stored and the login report carries it under that vendor's
            // type code.
            assertTrue(rom[0], Driver.until(() -> !"".equals(SPUtils.getParam(rom[1], ""))
                    && pushed(1).contains("->type:" + rom[2] + ",token:" + SPUtils.getParam(rom[1], "") + ";"), 3000));
            for (String[] other : roms) {
                // Identity comparison is enough because both loops walk the same row arrays.
                if (other != rom) {
                    assertEquals(rom[0], "", SPUtils.getParam(other[1], ""));
                }
            }
        }
    }

    private static String ago(long seconds) {
        // Formats the current time minus the given seconds in the yyyy-MM-dd HH:mm:ss form passed
        // as pushTime.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
    }

    private static boolean kept(String device, String time, int state) {
        // Cleared first, so a matching id afterwards can only come from this message.
        AppConfig.mDeviceId = null;
        PushMsgBean b = new PushMsgBean();
        b.setDeviceId(device);
        b.setPushTime(time);
        b.setPushState(state);
        DongPushMsgManager.processPushMsg(RuntimeEnvironment.getApplication(), b);
        return device.equals(AppConfig.mDeviceId);
    }

    /** The filter: states 11/12, an immediate repeat and anything older than an hour are dropped; before login only the id is kept. */
    @Test
    public void pushMessageFilter() {
        String now = ago(5);
        assertFalse(kept("2001", now, 11));
        assertFalse(kept("2001", now, 12));
        assertTrue(kept("2001", now, 8));
        // The same device and state straight after a kept message is dropped as a repeat.
        assertFalse(kept("2001", now, 8));
        assertTrue(kept("2002", now, 8));
        // Kept again because the previous kept message came from 2002, so this one is no longer a
        // repeat.
        assertTrue(kept("2001", now, 8));
        // 3700 s is past one hour and dropped, while the 3500 s case on the next line is inside
        // the hour and kept.
        assertFalse(kept("2003", ago(3700), 8));
        assertTrue(kept("2004", ago(3500), 8));
    }
}
