/*
 * Robolectric tests of the account session flows, each run against the test server reset in setUp.
 * start seeds the stored-login preferences and launches the splash, then follows the app to
 * MainActivity. startOwn first registers a fresh phone number, so the password and cancellation
 * tests act on an account of their own. Screens are reached by tapping views and following started
 * intents through Driver. Outcomes are checked through toasts, dialogs, finishing activities,
 * AppConfig.mUser and SPUtils preferences.
 */
package com.dd121.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dd121.orange.ui.account.LoginActivity;
import com.dd121.orange.ui.mine.AccountCancelActivity;
import com.dd121.orange.ui.mine.AccountSecurityActivity;
import com.dd121.orange.ui.mine.PersonalInfoEditActivity;
import com.dd121.orange.ui.mine.SettingsActivity;
import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.DongSDKProxy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Signed in elsewhere, log out (then double back on Login), change password, cancel the account, double back on Main. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * "136" plus eight digits cut from System.nanoTime(); JUnit builds a new instance per test
     * method, so each test tends to get its own number.
     */
    private final String phone = "136" + String.valueOf(System.nanoTime()).substring(4, 12);

    @Before
    public void setUp() {
        // AppConfig fields are static and outlive a single test, so they are cleared here along
        // with the server data.
        Driver.server();
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        AppConfig.mDeviceId = null;
    }

    /** Next start with the stored account: the splash logs in and opens Main. */
    private static MainActivity start(String user, String pwd) throws Exception {
        // FIRST_OPEN false and AUTO_LOGIN true send the splash down the stored-login path with the
        // given user and password.
        SPUtils.setParam("FIRST_OPEN", false);
        SPUtils.setParam("AUTO_LOGIN", true);
        SPUtils.setParam("USERNAME", user);
        SPUtils.setParam("PASSWORD", pwd);
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        return Driver.follow(MainActivity.class, 5000);
    }

    private MainActivity startOwn() throws Exception {
        // Registers the fresh number with password old123 before startup, so the splash login can
        // succeed with it.
        Driver.post("/dong/setSecret", "phone=" + phone + "&password=old123");
        return start(phone, "old123");
    }

    private static SettingsActivity settings(MainActivity main) throws Exception {
        // The settings row is on the Me tab, so the tab is tapped first.
        Driver.tap(main, R.id.rb_me_tab);
        Driver.tap(main, R.id.rv_settings);
        return Driver.follow(SettingsActivity.class, 1000);
    }

    @Test
    public void signedInElsewhereShowsTimeOnLogin() throws Exception {
        MainActivity main = start("13800000001", "123456");
        // Waits until the device list has loaded, so the first login is complete before the second
        // one arrives.
        assertTrue(Driver.until(() -> !DongSDKProxy.requestGetDeviceListFromCache().isEmpty(), 5000));
        // The same account logs in from another client.
        String loginTime = new JSONObject(Driver.post("/dong/login", "user=13800000001&password=123456")).getString("loginTime");
        // The second login ends this client's session. The app must then open Login, and its
        // dialog must show the time the server gave for that login.
        LoginActivity login = Driver.follow(LoginActivity.class, 5000);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(d).getMessage().toString().contains(loginTime));
        assertTrue(main.isFinishing());
        assertNull(AppConfig.mUser);
        assertEquals(false, SPUtils.getParam("AUTO_LOGIN", true));
    }

    @Test
    public void logOutBackToLogin() throws Exception {
        MainActivity main = start("13800000001", "123456");
        SettingsActivity s = settings(main);
        Driver.tap(s, R.id.btn_login_out);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logging out must finish both Main and Settings, and it must clear the user and the
        // stored auto-login flag.
        LoginActivity login = Driver.follow(LoginActivity.class, 1000);
        assertTrue(main.isFinishing() && s.isFinishing());
        doubleBack(login);
        assertNull(AppConfig.mUser);
        assertEquals(false, SPUtils.getParam("AUTO_LOGIN", true));
    }

    @Test
    public void changePasswordThenStartWithIt() throws Exception {
        SettingsActivity s = settings(startOwn());
        Driver.tap(s, R.id.rl_account_password);
        PersonalInfoEditActivity edit = Driver.follow(PersonalInfoEditActivity.class, 1000);
        ((EditText) edit.findViewById(R.id.et_old_password)).setText("wrong1");
        ((EditText) edit.findViewById(R.id.et_password)).setText("new789");
        ((EditText) edit.findViewById(R.id.et_confirm_password)).setText("new789");
        // A wrong old password is rejected with a toast, and the screen stays open for a retry.
        Driver.tap(edit, R.id.btn_save);
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_old_password)).setText("old123");
        Driver.tap(edit, R.id.btn_save);
        // The correct old password makes the screen close once the server has answered.
        assertTrue(Driver.until(edit::isFinishing, 5000));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new789", SPUtils.getParam("PASSWORD", ""));
        // A fresh start with the new password proves that the server accepted the change, not just
        // the stored preference.
        start(phone, "new789");
        assertEquals(phone, AppConfig.mUser.getMobile());
    }

    @Test
    public void cancelAccountThroughAccountSecurity() throws Exception {
        SettingsActivity s = settings(startOwn());
        Driver.tap(s, R.id.rl_account_and_security);
        AccountSecurityActivity sec = Driver.follow(AccountSecurityActivity.class, 1000);
        Driver.tap(sec, R.id.rl_account_cancel);
        AccountCancelActivity cancel = Driver.follow(AccountCancelActivity.class, 1000);
        // Tapping cancel before iv_agree is ticked only shows a toast.
        Driver.tap(cancel, R.id.btn_account_cancel);
        assertEquals("请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        Driver.tap(cancel, R.id.iv_agree);
        Driver.tap(cancel, R.id.btn_account_cancel);
        assertTrue(Driver.until(() -> "帐号注销成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // USERNAME and PASSWORD from startOwn are still stored, so the splash retries the
        // cancelled account. It must then land on Login with a login-failure toast.
        SPUtils.setParam("AUTO_LOGIN", true);
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        Driver.follow(LoginActivity.class, 5000);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** Back once warns, back again within two seconds closes the screen. */
    private static void doubleBack(Activity a) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both presses come with no looper idling between them, so the second one falls inside the
        // two-second window.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void doubleBackExitsMain() throws Exception {
        doubleBack(start("13800000001", "123456"));
    }
}
