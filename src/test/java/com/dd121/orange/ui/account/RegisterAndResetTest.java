/*
 * Registers a fresh phone number and resets a password through the forgot-password screens, and
 * each flow ends by logging in with the new password. setUp tees System.out into an in-memory log
 * so sms() can pick up the verification code, which appears there as "SMS to <phone>: <digits>".
 * The number is built per test instance, so repeated runs ask for a number that is not registered
 * yet. tearDown restores the original System.out.
 */
package com.dd121.orange.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Register through the door-station SDK, forgot password; both end in a login with the new password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {
    /**
     * Collects everything printed while the test runs; sms() searches it for codes and empties it
     * afterwards.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;
    /**
     * Takes characters 4 to 11 of System.nanoTime(), e.g. 123456789012345 gives "56789012" and the
     * phone "13756789012"; the value needs at least 12 digits for substring not to throw.
     */
    private final String phone = "137" + String.valueOf(System.nanoTime()).substring(4, 12);

    @Before
    public void setUp() {
        Driver.server();
        out = System.out;
        // Each byte goes to the original stream and to the log. The write is synchronized because
        // prints can come from threads other than the test thread, and the PrintStream flushes
        // automatically.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        // Keeps the app past its first-start path for every test here.
        SPUtils.setParam("FIRST_OPEN", false);
    }

    @After
    public void tearDown() {
        System.setOut(out);
    }

    /** The code the stand-in server "sent" to the phone, read from its log. */
    private String sms() {
        Pattern p = Pattern.compile("SMS to " + phone + ": (\\d+)");
        String[] code = new String[1];
        // Keeps the last code found for this phone, so the newest SMS wins when several were
        // logged; the one-slot array lets the lambda hand the code out.
        assertTrue(Driver.until(() -> {
            Matcher m = p.matcher(log.toString());
            String c = null;
            while (m.find()) {
                c = m.group(1);
            }
            return (code[0] = c) != null;
        }, 5000));
        // Emptying the log means a later call cannot return this code again.
        log.reset();
        return code[0];
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Ticks the agreement each time, because nothing else in these flows records that it was
     * accepted.
     */
    private void loginWith(LoginActivity login, String pwd) throws Exception {
        type(login, R.id.et_userName, phone);
        type(login, R.id.et_password, pwd);
        Driver.tap(login, R.id.iv_load);
        Driver.tap(login, R.id.btn_login);
        Driver.follow(MainActivity.class, 5000);
    }

    @Test
    public void registerNewPhoneThenLogIn() throws Exception {
        LoginActivity login = login();
        Driver.tap(login, R.id.tv_register);
        RegisterActivity reg = Driver.follow(RegisterActivity.class, 1000);
        type(reg, R.id.et_username, "13800000001");
        Driver.tap(reg, R.id.btn_identity_code);
        Driver.until(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        // A number that is already registered is refused before any code is sent.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.et_username, phone);
        Driver.tap(reg, R.id.btn_identity_code);
        String code = sms();
        Button resend = reg.findViewById(R.id.btn_identity_code);
        // While the countdown runs, the button shows the remaining time ending in "s" and cannot
        // be clicked.
        assertTrue(resend.getText().toString().endsWith("s"));
        assertFalse(resend.isClickable());
        type(reg, R.id.et_password, "abc123");
        type(reg, R.id.et_confirm_password, "abc123");
        Driver.tap(reg, R.id.iv_load);
        // Picks a code that cannot be the real one: "654321" if the real code is "123456",
        // otherwise "123456".
        type(reg, R.id.et_identity_code, code.equals("123456") ? "654321" : "123456");
        Driver.tap(reg, R.id.btn_register);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // Moves the main looper's clock 61 seconds ahead so the resend countdown finishes without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", resend.getText().toString());
        assertTrue(resend.isClickable());

        // The code sent earlier is still accepted after the countdown has ended.
        type(reg, R.id.et_identity_code, code);
        Driver.tap(reg, R.id.btn_register);
        assertTrue(Driver.until(reg::isFinishing, 5000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration stores the new number as USERNAME.
        assertEquals(phone, SPUtils.getParam("USERNAME", ""));
        // The login screen opened at the start is reused after the register screen finishes.
        loginWith(login, "abc123");
    }

    @Test
    public void forgotPasswordThenLogIn() throws Exception {
        // Gives the new phone an account and an old password on the server first, so that the
        // forgot-password flow finds it registered.
        post("setSecret", "phone=" + phone + "&password=old123");
        LoginActivity login = login();
        Driver.tap(login, R.id.tv_question);
        QuestionActivity question = Driver.follow(QuestionActivity.class, 1000);
        Driver.tap(question, R.id.tv_not_receive_msg);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("请您联系小区物业重置密码", ((TextView) tip.getWindow().findViewById(R.id.tv_tip)).getText().toString());
        tip.getWindow().findViewById(R.id.tv_ok).performClick();
        assertFalse(tip.isShowing());

        Driver.tap(question, R.id.tv_forget_pwd);
        PhoneNumberActivity number = Driver.follow(PhoneNumberActivity.class, 1000);
        // A number with no account is refused before the verification screen opens.
        type(number, R.id.et_username, "13911112222");
        Driver.tap(number, R.id.tv_next);
        Driver.until(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        type(number, R.id.et_username, phone);
        Driver.tap(number, R.id.tv_next);
        AuthCodeActivity auth = Driver.follow(AuthCodeActivity.class, 3000);
        Driver.tap(auth, R.id.btn_identity_code);
        String code = sms();
        type(auth, R.id.et_identity_code, "000000");
        Driver.tap(auth, R.id.tv_submit);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_identity_code, code);
        Driver.tap(auth, R.id.tv_submit);

        ResetPasswordActivity reset = Driver.follow(ResetPasswordActivity.class, 1000);
        type(reset, R.id.et_password, "new456");
        type(reset, R.id.et_confirm_password, "new456");
        Driver.tap(reset, R.id.btn_reset);
        // The success dialog counts as shown once the latest dialog is no longer the tip dialog
        // closed above.
        assertTrue(Driver.until(() -> ShadowDialog.getLatestDialog() != tip, 5000));
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_to_login).performClick();
        LoginActivity again = Driver.follow(LoginActivity.class, 1000);
        // Going back to login from the success dialog must have finished every screen of the reset
        // flow.
        assertTrue(reset.isFinishing() && auth.isFinishing() && number.isFinishing() && question.isFinishing());
        loginWith(again, "new456");
        // the intercom server's login takes the user's own password
        assertTrue(Driver.until(() -> ("8" + phone).equals(SPUtils.getParam("ixdavo_yunduijiang", "ixdavo_share_app_sip_account", "")), 3000));
    }

    /**
     * Every call goes under the "/dong/" path, e.g. "setSecret" becomes "/dong/setSecret", with
     * the form sent as the body.
     */
    private static void post(String call, String form) throws Exception {
        Driver.post("/dong/" + call, form);
    }
}
