/*
 * Robolectric tests for the settings screens reached from the owner's Mine tab: do-not-disturb
 * switches, the share page, the about page with agreements and feedback, the system notification
 * link and the update check. settings signs in through ProfileTest.mine and opens
 * SettingsActivity. Each test then follows screens and checks toasts, views, AppConfig state or
 * started intents.
 */
package com.dd121.orange.ui.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.ui.account.AgreementActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Do not disturb, share, about and feedback, notification settings, update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Clears the static session so each test logs in again, then calls Driver.server.
     */
    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        Driver.server();
    }

    /**
     * Every test here uses the same owner phone.
     */
    static SettingsActivity settings() throws Exception {
        MainActivity main = ProfileTest.mine("13800000001");
        Driver.tap(main, R.id.rv_settings);
        return Driver.follow(SettingsActivity.class, 1000);
    }

    /** Each tap flips one switch and sends the pair as 0 both on, 1 alarms off, 2 messages off, 3 both off. */
    @Test
    public void doNotDisturbSendsValueOfBothSwitches() throws Exception {
        SettingsActivity s = settings();
        // Both switches start on, which is value 0.
        assertEquals(0, AppConfig.mCfigBean.getMsgSwitch());
        Driver.tap(s, R.id.rl_message_free);
        MessageFreeActivity m = Driver.follow(MessageFreeActivity.class, 1000);
        // Tracing the table in the comment above: turning messages off sends 2, turning alarms off
        // as well sends 3, turning messages back on sends 1, and turning alarms back on returns to
        // 0.
        int[] taps = {R.id.btn_message, R.id.btn_alarm, R.id.btn_message, R.id.btn_alarm};
        int[] sent = {2, 3, 1, 0};
        for (int i = 0; i < taps.length; i++) {
            // The toast record is reset before each tap, so the wait sees this tap's success toast
            // and not the identical one from the tap before.
            ShadowToast.reset();
            Driver.tap(m, taps[i]);
            assertTrue(Driver.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
            assertEquals(sent[i], AppConfig.mCfigBean.getMsgSwitch());
        }
    }

    @Test
    public void shareShowsDownloadCodeWithTip() throws Exception {
        SettingsActivity s = settings();
        Driver.tap(s, R.id.rl_share);
        AppShareActivity a = Driver.follow(AppShareActivity.class, 1000);
        // The tip text ends with the app name taken from resources.
        assertEquals("扫描二维码，下载" + a.getString(R.string.app_name), ((TextView) a.findViewById(R.id.tv_tip)).getText().toString());
        // The download code must be drawn as a bitmap.
        assertTrue(((ImageView) a.findViewById(R.id.iv_download_code)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aboutOpensAgreementsAndFeedbackChecksLength() throws Exception {
        SettingsActivity s = settings();
        Driver.tap(s, R.id.rl_about);
        AboutActivity about = Driver.follow(AboutActivity.class, 1000);
        assertEquals("版本 V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        Driver.tap(about, R.id.tv_private_agree);
        AgreementActivity agreement = Driver.follow(AgreementActivity.class, 1000);
        // Each agreement link loads its own test URL into the agreement WebView. Both links are
        // tapped on the same about screen.
        assertEquals(AppConfig.PRIVATE_AGREEMENT_TEST_URL, shadowOf((WebView) agreement.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
        Driver.tap(about, R.id.tv_service_agree);
        agreement = Driver.follow(AgreementActivity.class, 1000);
        assertEquals(AppConfig.SERVICE_AGREEMENT_TEST_URL, shadowOf((WebView) agreement.findViewById(R.id.wv_agreement)).getLastLoadedUrl());

        Driver.tap(about, R.id.tv_advice);
        AdviceActivity advice = Driver.follow(AdviceActivity.class, 1000);
        EditText text = advice.findViewById(R.id.et_advice);
        // Text that is too short is refused and the screen stays open. The longer text is accepted
        // and the screen closes.
        text.setText("太短了");
        Driver.tap(advice, R.id.btn_save);
        assertEquals("反馈内容字数不足或超出，请修改后重新提交", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        text.setText("门口的门禁有时候刷卡没有反应，希望能尽快检查一下，谢谢");
        Driver.tap(advice, R.id.btn_save);
        assertEquals("反馈意见成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    @Test
    public void notificationSettingsOpensAppDetails() throws Exception {
        SettingsActivity s = settings();
        Driver.tap(s, R.id.rl_call_notify);
        // Only the started intent is checked. It must open the details page for this app's
        // package.
        Intent i = Driver.nextStarted(1000);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals(Uri.parse("package:com.dd121.orange"), i.getData());
    }

    @Test
    public void checkUpdateSaysUpToDateOrOffersNewVersion() throws Exception {
        SettingsActivity s = settings();
        // Package installs are allowed before either check runs.
        shadowOf(s.getPackageManager()).setCanRequestPackageInstalls(true);
        Driver.tap(s, R.id.rl_check_update);
        assertTrue(Driver.until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 3000));

        // With the installed versionCode set to 0, the second check must show the new-version
        // dialog instead of the up-to-date toast.
        shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).versionCode = 0;
        Driver.tap(s, R.id.rl_check_update);
        assertTrue(Driver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("发现新版本 V1.0", shadowOf(d).getTitle().toString());
        // Confirming the dialog must lead to a VIEW intent with the package-archive type that
        // points to a non-empty file.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = Driver.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }
}
