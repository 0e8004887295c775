/*
 * Opens every agreement screen from each place that links to one and checks its title and the page
 * its WebView loaded. The agreement helper taps a link, follows the AgreementActivity it starts,
 * and compares the title text and the URL's start and end. The login screen's privacy dialog is
 * tested through its clickable spans. The logged-in screens are reached through start, which
 * stores an auto-login account so the splash opens the main screen, and settings, which goes
 * through the "me" tab.
 */
package com.dd121.orange.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.LogoSplashActivity;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.bean.FunctionItem;
import com.dd121.orange.ui.function.FamilyCareSettingsActivity;
import com.dd121.orange.ui.mine.AboutActivity;
import com.dd121.orange.ui.mine.AccountCancelActivity;
import com.dd121.orange.ui.mine.AccountSecurityActivity;
import com.dd121.orange.ui.mine.SettingsActivity;
import com.dd121.orange.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The agreements open from Login (links and privacy dialog), Register, About, Family care and Account cancel. */
@RunWith(RobolectricTestRunner.class)
public class AgreementsTest {

    @Before
    public void setUp() {
        Driver.server();
        AppConfig.mUser = null;
        // Cleared along with the user, because the community part waits for AppConfig.mHouse to be
        // filled by the new login.
        AppConfig.mHouse = null;
        AppConfig.mDeviceId = null;
    }

    /** Next start with the stored account: the splash logs in and opens Main. */
    private static MainActivity start(String user, String pwd) throws Exception {
        SPUtils.setParam("FIRST_OPEN", false);
        SPUtils.setParam("AUTO_LOGIN", true);
        SPUtils.setParam("USERNAME", user);
        SPUtils.setParam("PASSWORD", pwd);
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        return Driver.follow(MainActivity.class, 5000);
    }

    private static SettingsActivity settings(MainActivity main) throws Exception {
        Driver.tap(main, R.id.rb_me_tab);
        Driver.tap(main, R.id.rv_settings);
        return Driver.follow(SettingsActivity.class, 1000);
    }

    /**
     * The URL must start with the stub.server system property, or the local default when it is
     * unset, and end with the expected page, e.g. "service.html".
     */
    private static void agreement(Activity from, int link, String title, String urlEnd) throws Exception {
        Driver.tap(from, link);
        AgreementActivity a = Driver.follow(AgreementActivity.class, 1000);
        assertEquals(title, ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) a.findViewById(R.id.wv_agreement)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("stub.server", "http://127.0.0.1:18080")) && url.endsWith(urlEnd));
    }

    @Test
    public void agreementsOpenFromEveryLink() throws Exception {
        // Built directly rather than through the splash; building it is enough to show the privacy
        // dialog read on the next line.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView privacy = ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_content);
        Spanned text = (Spanned) privacy.getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The title is the span's text without its first and last character, so a link
            // spanning six characters is compared by its inner four.
            String title = text.subSequence(text.getSpanStart(link) + 1, text.getSpanEnd(link) - 1).toString();
            // The span's handler is called directly with the dialog's text view, as a tap on the
            // link would do.
            link.onClick(privacy);
            AgreementActivity a = Driver.follow(AgreementActivity.class, 1000);
            assertEquals(title, ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        }
        agreement(login, R.id.tv_service_agreement, "用户协议", "service.html");
        agreement(login, R.id.tv_private_agreement, "隐私协议", "privacy.html");
        Driver.tap(login, R.id.tv_register);
        RegisterActivity reg = Driver.follow(RegisterActivity.class, 1000);
        agreement(reg, R.id.tv_service_agreement, "用户协议", "service.html");
        agreement(reg, R.id.tv_private_agreement, "隐私协议", "privacy.html");

        MainActivity main = start("13800000001", "123456");
        Driver.tap(settings(main), R.id.rl_about);
        AboutActivity about = Driver.follow(AboutActivity.class, 1000);
        agreement(about, R.id.tv_service_agree, "用户协议", "service.html");
        // Here the privacy title differs from the one the login and register screens show for the
        // same page.
        agreement(about, R.id.tv_private_agree, "隐私政策", "privacy.html");
        agreement(about, R.id.tv_cancel_agree, "注销协议", "cancellation.html");

        // The community grid is only used once the login has filled AppConfig.mHouse.
        assertTrue(Driver.until(() -> AppConfig.mHouse != null, 5000));
        Driver.tap(main, R.id.rb_community_tab);
        GridView grid = main.findViewById(R.id.gv_property_services);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("亲人关怀".equals(((FunctionItem) grid.getAdapter().getItem(i)).getName())) {
                // Clicks every cell whose item is named "亲人关怀"; a null view is passed because only
                // the position is used to find the item.
                grid.performItemClick(null, i, i);
            }
        }
        FamilyCareSettingsActivity care = Driver.follow(FamilyCareSettingsActivity.class, 1000);
        agreement(care, R.id.tv_agreement, "亲人关怀服务协议", "privacy.html");

        // Returns to the main activity and goes through settings again, since the earlier screens
        // are still on top of it.
        Driver.tap(settings(main), R.id.rl_account_and_security);
        Driver.tap(Driver.follow(AccountSecurityActivity.class, 1000), R.id.rl_account_cancel);
        agreement(Driver.follow(AccountCancelActivity.class, 1000), R.id.tv_cancel_agree, "注销协议", "cancellation.html");
    }

}
