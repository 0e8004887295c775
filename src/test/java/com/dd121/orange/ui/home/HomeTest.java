/*
 * Robolectric tests for the main screen after auto-login. They cover the stored room choice,
 * notices, banner images, and the tenant-expiry warning with its not-remind rule. reset clears the
 * static AppConfig and DongConfiguration state before each test and is reused by other test
 * classes. start writes login preferences, launches the splash, builds MainActivity from the
 * intent the splash starts, and waits 1.5 s for loading. Preferences such as ROOM_ID, HOUSE_LIST
 * and NO_TIP_ROOM_ID steer what the main screen shows, so they are written before start is called.
 */
package com.dd121.orange.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.LogoSplashActivity;
import com.dd121.orange.MainActivity;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.util.SPUtils;
import com.melsatra.configuration.DongConfiguration;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void reset() {
        // These AppConfig fields are static and outlive a test, so they are cleared here.
        // Otherwise the next login could see the previous test's user, house or devices.
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        AppConfig.mDeviceId = null;
        AppConfig.mIsMonitoring = false;
        AppConfig.mIsHaveSdkDevice = false;
        AppConfig.mDeviceInfoLIst.clear();
        DongConfiguration.mUserInfo = null;
        Driver.server();
    }

    /** Launcher with stored credentials: the splash's auto-login opens the main screen. */
    public static ActivityController<MainActivity> start(String phone) {
        // These four preferences make the splash log in by itself. The next started intent must
        // target MainActivity, and that intent is used to build it.
        SPUtils.setParam("FIRST_OPEN", false);
        SPUtils.setParam("AUTO_LOGIN", true);
        SPUtils.setParam("USERNAME", phone);
        SPUtils.setParam("PASSWORD", "123456");
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        Intent next = Driver.nextStarted(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next).setup();
        Driver.settle(1500);
        return c;
    }

    public static MainActivity main(String phone) {
        return start(phone).get();
    }

    /**
     * Joins the text of every TextView under v in depth-first order, each followed by "|". A view
     * with no TextView inside it yields "".
     */
    public static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    @Test
    public void housesNoticeAndStoredRoom() throws Exception {
        // Stores room 203 under key 42, the user id that 13800000001 carries in HouseTest's QR
        // check. The main screen must then select 203 rather than another house.
        SPUtils.setParam("ROOM_ID", "42", 203);
        MainActivity m = main("13800000001");
        assertEquals("橙园小区", ((TextView) m.findViewById(R.id.tv_village_name)).getText().toString());
        assertEquals(203, AppConfig.mHouse.getRoomId());
        assertTrue(texts(m.findViewById(R.id.vbv_information)).contains("停水通知"));
    }

    @Test
    public void bannerFromImageStoreOpensClickUrl() throws Exception {
        ActivityController<MainActivity> c = start("13800000001");
        MainActivity m = c.get();
        // Pause and resume are done before waiting up to 5 s for exactly three files in
        // HomeImage7.
        c.pause().resume();
        File dir = new File(MyApplication.mSaveFileRootPath + "/HomeImage7");
        assertTrue(Driver.until(() -> dir.list() != null && dir.list().length == 3, 5000));
        // The tab switch away and back happens before the banner is read, so the home tab is shown
        // again after the files are on disk.
        Driver.tap(m, R.id.rb_record_tab);
        Driver.tap(m, R.id.rb_home_tab);
        XBanner banner = m.findViewById(R.id.banner_home_head);
        // The XBanner's last child is taken as its pager and must hold two pages. Clicking the
        // first page opens PicJumpActivity with a CLICK_URL containing /img/1-7-.
        ViewGroup pager = (ViewGroup) banner.getChildAt(banner.getChildCount() - 1);
        assertEquals(2, pager.getChildCount());
        pager.getChildAt(0).performClick();
        PicJumpActivity pic = Driver.follow(PicJumpActivity.class, 2000);
        assertTrue(pic.getIntent().getStringExtra("CLICK_URL").contains("/img/1-7-"));
    }

    @Test
    public void tenantExpiryWarnsOnceUntilNotRemind() throws Exception {
        main("13800000001");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        // The warning must name tenant room 305. The negative button is the choice that stores 305
        // as NO_TIP_ROOM_ID under user 42.
        assertTrue(shadowOf(d).getMessage().toString().contains("305"));
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Driver.settle(100);
        assertEquals("305", SPUtils.getParam("NO_TIP_ROOM_ID", "42", ""));
        // After ShadowAlertDialog.reset(), a fresh MainActivity must show no dialog, so the stored
        // id suppresses a second warning.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        Driver.settle(1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Builds one cached-house JSON object whose residenceTime is today plus days, as yyyy-MM-dd.
     * For example, days -1 gives yesterday. days * 86400000L is computed in long, so the product
     * cannot overflow int.
     */
    private static String house(int room, int type, int days) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
        return "{\"roomId\":" + room + ",\"type\":" + type + ",\"communityId\":7,\"communityName\":\"橙园小区\",\"zoneName\":\"A区\","
                + "\"buildingName\":\"9栋\",\"unitName\":\"1单元\",\"roomName\":\"R" + room + "\",\"residenceTime\":\"" + date + "\"}";
    }

    /** The rule on cached houses: tenant (type 4) rooms ending within 7 days or past, not already dismissed. */
    @Test
    public void tenantExpiryRule() throws Exception {
        // Written before login so the main screen reads this cached list of five houses and the
        // already dismissed 905.
        SPUtils.setParam("ROOM_INDEX", "42", 1);
        SPUtils.setParam("ARCH_INDEX", "427", 1);
        SPUtils.setParam("NO_TIP_ROOM_ID", "42", "905");
        // Room 901 is a tenant room ending in 3 days and 903 ended yesterday, so both are warned.
        // Room 902 ends in 10 days, 904 is type 1 and not a tenant room, and 905 was dismissed
        // before.
        SPUtils.setParam("HOUSE_LIST", "42", "[" + house(901, 4, 3) + "," + house(902, 4, 10) + "," + house(903, 4, -1)
                + "," + house(904, 1, 2) + "," + house(905, 4, 2) + "]");
        main("13800000001");
        String msg = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(msg, msg.contains("R901") && msg.contains("R903"));
        assertFalse(msg, msg.contains("R902") || msg.contains("R904") || msg.contains("R905"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Driver.settle(100);
        // After dismissal the stored value holds the two newly warned ids and the earlier 905,
        // joined by "-".
        assertEquals("901-903-905", SPUtils.getParam("NO_TIP_ROOM_ID", "42", ""));
    }
}
