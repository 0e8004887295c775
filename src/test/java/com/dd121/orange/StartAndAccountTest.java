/*
 * Drives the app's first start and account flows in Robolectric: splash, guide pager, login screen
 * with its privacy dialog, and the splash's choice of the next screen. firstStart and login are
 * static helpers that the tests chain together: firstStart returns the LoginActivity reached after
 * the dialog is answered, and login types the credentials, taps the button and returns the latest
 * toast text, so most assertions compare the message the user would see. SPUtils keys such as
 * FIRST_OPEN, ACCEPT_AGREE, AUTO_LOGIN, USERNAME and PASSWORD carry state from one screen to the
 * next.
 */
package com.dd121.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.dd121.orange.ui.account.LoginActivity;
import com.dd121.orange.ui.guide.GuidePageActivity;
import com.dd121.orange.util.SPUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** First start, log in, auto-login and splash ads. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {

    @Before
    public void setUp() {
        // Prepared before any activity is built, because the splash and login screens talk to it
        // as soon as they start.
        Driver.server();
        // Clearing the static user and device id stops a login from an earlier test from leaking
        // in, which matters where a test checks that AppConfig.mUser is filled again.
        AppConfig.mUser = null;
        AppConfig.mDeviceId = null;
    }

    /** Launcher -> guide -> login; the privacy dialog's cancel keeps FIRST_OPEN, agree clears it. */
    static LoginActivity firstStart(boolean agree) throws Exception {
        // setup() takes the splash through create, start and resume, so its timer and checks begin
        // at this point.
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        GuidePageActivity guide = Driver.follow(GuidePageActivity.class, 3000);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        Driver.settle(300);
        guide.findViewById(R.id.btn_start).performClick();
        LoginActivity login = Driver.follow(LoginActivity.class, 1000);
        // The privacy dialog is the most recent AlertDialog the login screen created, so it is
        // fetched through the shadow rather than through a reference to the activity.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog uses its own layout, so its answers are views looked up by id in the dialog
        // window rather than standard dialog buttons.
        dialog.getWindow().findViewById(agree ? R.id.tv_agree : R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        return login;
    }

    /**
     * Returns whatever toast was shown last, so the caller sees the message produced by this
     * attempt, provided the attempt shows one.
     */
    static String login(LoginActivity login, String user, String pwd, boolean tickAgreement) {
        ((EditText) login.findViewById(R.id.et_userName)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(pwd);
        if (tickAgreement) {
            Driver.tap(login, R.id.iv_load);
        }
        Driver.tap(login, R.id.btn_login);
        // Stops waiting as soon as the screen finishes (a successful login leaves it) or the
        // loading view is hidden again (the request ended or was refused locally), with a limit of
        // 5000.
        Driver.until(() -> login.isFinishing() || login.findViewById(R.id.loadingView).getVisibility() != android.view.View.VISIBLE, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstStartCancelKeepsDialogForNextTime() throws Exception {
        firstStart(false);
        assertEquals(true, SPUtils.getParam("FIRST_OPEN", false));
        assertEquals(false, SPUtils.getParam("ACCEPT_AGREE", false));
    }

    @Test
    public void firstStartAgreeThenLoginOpensMainWithFourTabs() throws Exception {
        LoginActivity login = firstStart(true);
        assertEquals(false, SPUtils.getParam("FIRST_OPEN", true));
        // The wrong password is sent with the agreement ticked; the check on the next line shows
        // the tick was saved under ACCEPT_AGREE.
        assertEquals("用户名或密码错误", login(login, "13800000001", "wrong1", true));
        assertEquals(true, SPUtils.getParam("ACCEPT_AGREE", false));
        // No tick this time: the ACCEPT_AGREE saved by the previous attempt is what lets this
        // login go through.
        login(login, "13800000001", "123456", false);
        MainActivity main = Driver.follow(MainActivity.class, 3000);
        assertEquals(true, SPUtils.getParam("AUTO_LOGIN", false));
        assertEquals("123456", SPUtils.getParam("PASSWORD", ""));
        assertEquals("13800000001", AppConfig.mUser.getMobile());
        for (int id : new int[]{R.id.rb_home_tab, R.id.rb_record_tab, R.id.rb_community_tab, R.id.rb_me_tab}) {
            Driver.tap(main, id);
        }
        // Tapping each tab once is what causes its fragment to be added, so four taps should leave
        // four fragments in the manager.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void loginRefusesEmptyShortAndUnticked() throws Exception {
        LoginActivity login = firstStart(true);
        // The refusals are checked in the order the screen tests them: empty account, a nine-digit
        // account that fails the format check, empty password, then the unticked agreement.
        assertEquals("请输入账号", login(login, "", "123456", false));
        assertEquals("账号格式不正确", login(login, "138000000", "123456", false));
        assertEquals("请输入密码", login(login, "13800000001", "", false));
        assertEquals("请先阅读并同意相关协议", login(login, "13800000001", "123456", false));
        assertFalse(login.isFinishing());
    }

    /**
     * Builds a fresh splash and returns the next intent started within 5000, or null when the
     * splash starts nothing in that time.
     */
    private static Intent splash() {
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        return Driver.nextStarted(5000);
    }

    /**
     * Drops everything up to the last dot, so an intent for
     * com.dd121.orange.ui.account.LoginActivity gives "LoginActivity"; a null intent gives null.
     */
    private static String name(Intent i) {
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Splash rules: no network, auto-login off, wrong stored password, auto-login with an empty account. */
    @Test
    public void splashChoosesNextScreen() {
        // With FIRST_OPEN off, the splash skips the guide and chooses between the login and main
        // screens.
        SPUtils.setParam("FIRST_OPEN", false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connection can be restored once the no-network case has been checked.
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("LoginActivity", name(splash()));
        assertEquals("网络未连接，请检查网络", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(net);
        assertEquals("LoginActivity", name(splash()));
        SPUtils.setParam("AUTO_LOGIN", true);
        SPUtils.setParam("USERNAME", "13800000001");
        SPUtils.setParam("PASSWORD", "bad");
        assertEquals("LoginActivity", name(splash()));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        SPUtils.setParam("USERNAME", "");
        // Auto-login with an empty stored account leads to no started screen at all within the
        // wait, so name() returns null.
        assertEquals(null, name(splash()));
    }

    /** The typed login fetches the ads into the splash's folder (storage mounted, as on a phone); the stored account logs in at the next start and the ads show. */
    @Test
    public void autoLoginAndSplashAds() throws Exception {
        // Mounted external storage is needed for the ad images to be written under
        // MyApplication.mSaveFileRootPath.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login(firstStart(true), "13800000001", "123456", true);
        assertEquals("MainActivity", name(Driver.nextStarted(3000)));
        File ads = new File(MyApplication.mSaveFileRootPath + "/AdvImage");
        // Waits for exactly two files in AdvImage; list() is null while the folder does not exist
        // yet.
        assertTrue(Driver.until(() -> ads.list() != null && ads.list().length == 2, 5000));
        // Cleared so the check below proves that the splash logged the stored account in again.
        AppConfig.mUser = null;
        assertEquals("MainActivity", name(splash()));
        assertEquals("13800000001", AppConfig.mUser.getMobile());

        LogoSplashActivity s = Robolectric.buildActivity(LogoSplashActivity.class).setup().get();
        // The wait gives the ads time to show before the skip button is checked.
        Driver.settle(1200);
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_jump_tip).getVisibility());
        Driver.tap(s, R.id.btn_jump_tip);
        assertEquals("MainActivity", name(Driver.nextStarted(5000)));

        // The controller is kept so this splash can be paused and resumed after the ad link opens.
        ActivityController<LogoSplashActivity> c = Robolectric.buildActivity(LogoSplashActivity.class).setup();
        Driver.settle(1200);
        Driver.tap(c.get(), R.id.iv_picture);
        Intent jump = Driver.nextStarted(1000);
        assertEquals("PicJumpActivity", name(jump));
        // The ad tap passes the picture's link in the CLICK_URL extra.
        assertTrue(jump.getStringExtra("CLICK_URL").contains("/img/6-StartAD-"));
        Driver.open(jump);
        // Coming back to the splash after the ad page is what moves it on to the main screen.
        c.pause().resume();
        assertEquals("MainActivity", name(Driver.nextStarted(5000)));
    }
}
