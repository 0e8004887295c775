/*
 * Logs the seeded account in through DongdongAccount against StubServer and records each callback
 * as a short string in events. await checks that list up to 100 times, 20 ms apart, and idles the
 * Robolectric main looper each time so callbacks posted there get run. The steps go in order:
 * authentication as user 42, the list notice, reading the device list, an unlock of device 1001,
 * then logout, after which the list must be empty.
 */
package com.melsatra.dongsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.melsatra.jnisdk.InfoUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Login, the device list and an unlock of the seeded account, answered through the account callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DongdongAccountTest {

    /**
     * The callbacks append plain strings, so await and the failure messages can compare them
     * directly.
     */
    private final List<String> events = new ArrayList<>();

    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            Thread.sleep(20);
            // Callbacks posted to the main looper run only when it is idled under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message lists every event seen, which shows how far the flow got.
        assertTrue(events.toString(), events.contains(event));
    }

    @Test
    public void loginListsTheDoorsAndUnlocks() throws Exception {
        StubServer.start();
        DongdongAccount account = new DongdongAccount(new AbstractDongCallbackProxy.DongAccountCallbackImp() {
            @Override
            public int onAuthenticate(InfoUser infoUser) {
                events.add("user " + infoUser.userID);
                return 0;
            }

            @Override
            public int onNewListInfo() {
                events.add("list");
                return 0;
            }

            @Override
            public int onTunnelUnlock(int nResult) {
                events.add("unlock " + nResult);
                return 0;
            }
        });
        account.login("13800000001", "123456");
        await("user 42");
        await("list");
        List<String> names = new ArrayList<>();
        for (DeviceInfo device : account.getDeviceList()) {
            // Each entry joins id, name and online flag, so one contains check covers all three.
            names.add(device.dwDeviceID + " " + device.deviceName + " " + device.isOnline);
        }
        assertTrue(names.toString(), names.contains("1001 东门 true"));
        assertTrue(names.toString(), names.contains("1002 西门 false"));

        account.lockControlEx(1001);
        // The unlock callback must report 0 for device 1001.
        await("unlock 0");
        account.loginOut();
        // Logout must empty the cached device list.
        assertEquals(0, account.getDeviceList().size());
    }
}
