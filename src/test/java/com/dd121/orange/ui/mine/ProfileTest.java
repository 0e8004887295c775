/*
 * Robolectric tests for the Mine tab header and the personal-info screens, plus the mine helper
 * that the other test classes use to reach that tab. mine stores an auto-login account in SPUtils,
 * runs the splash screen, builds the MainActivity it starts, and taps the Mine tab. edit drives
 * one field through PersonalInfoEditActivity. The picture test feeds a generated image through the
 * chooser and the clip screen, then reads the uploaded file back over HTTP. Changes to the server
 * profile are rolled back through MemberTest.call.
 */
package com.dd121.orange.ui.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.LogoSplashActivity;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Header, edit the profile, change the picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * mUpdatePic is cleared as well, because the picture test waits for it to become true.
     */
    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        AppConfig.mUpdatePic = false;
        Driver.server();
    }

    /** Launcher with the stored owner account -> main screen -> Mine tab. */
    static MainActivity mine(String phone) {
        // These values are stored before the splash screen is launched. The test then requires the
        // next started intent to target MainActivity within 5000.
        SPUtils.setParam("FIRST_OPEN", false);
        SPUtils.setParam("AUTO_LOGIN", true);
        SPUtils.setParam("USERNAME", phone);
        SPUtils.setParam("PASSWORD", "123456");
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        Intent next = Driver.nextStarted(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the intent that the splash screen started, so any extras in
        // it reach the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Driver.settle(1000);
        Driver.tap(main, R.id.rb_me_tab);
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The wait for the editor to finish is not asserted. A rejected value therefore leaves the
     * editor open, and the caller checks the toast instead.
     */
    static void edit(PersonalInfoActivity info, int row, int field, String value) throws Exception {
        Driver.tap(info, row);
        PersonalInfoEditActivity e = Driver.follow(PersonalInfoEditActivity.class, 1000);
        ((EditText) e.findViewById(field)).setText(value);
        Driver.tap(e, R.id.btn_save);
        Driver.until(e::isFinishing, 3000);
    }

    @Test
    public void headerShowsNameMaskedPhoneHouseAndPicture() {
        MainActivity main = mine("13800000001");
        // Only the middle four digits of the phone number are masked.
        assertEquals("138****0001", text(main, R.id.tv_phone));
        assertEquals(AppConfig.mUser.getName(), text(main, R.id.tv_personal_name));
        // The header text is passed as the assertion message, so it is shown if the check fails.
        assertTrue(text(main, R.id.tv_current_house), text(main, R.id.tv_current_house).contains(AppConfig.mHouse.getRoomName()));
        ImageView icon = main.findViewById(R.id.iv_personal_icon);
        assertTrue(Driver.until(() -> icon.getDrawable() != null, 5000));
    }

    @Test
    public void editNameAccountIdCardAndSex() throws Exception {
        MainActivity main = mine("13800000001");
        // The old name and ID number are kept so the finally block can write them back through
        // editUsers.
        String oldName = AppConfig.mUser.getName();
        String oldId = AppConfig.mUser.getIdnumber();
        Driver.tap(main, R.id.rl_personal_info);
        PersonalInfoActivity info = Driver.follow(PersonalInfoActivity.class, 1000);
        try {
            edit(info, R.id.rl_personal_name, R.id.et_personal_name, "王小明");
            // An account number already held by another user must be refused with the in-use
            // toast.
            edit(info, R.id.rl_personal_ysh_number, R.id.et_personal_ysh_number, "lina888888");
            assertEquals("该编号已被使用", ShadowToast.getTextOfLatestToast());
            // This number differs from the one accepted next only in its final character, and it
            // must fail the format check.
            edit(info, R.id.rl_personal_id_card, R.id.et_id_card, "110105194912310021");
            assertEquals(info.getString(R.string.error_id_card_format), ShadowToast.getTextOfLatestToast());
            edit(info, R.id.rl_personal_id_card, R.id.et_id_card, "11010519491231002X");
            Driver.tap(info, R.id.rl_personal_sex);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            // Picks item 1 of the sex dialog and waits for AppConfig's user to change. onResume is
            // then called by hand so the text checks run after a fresh resume.
            shadowOf(d.getListView()).performItemClick(1);
            Driver.until(() -> AppConfig.mUser.getGender() == 1, 3000);
            info.onResume();
            assertEquals("王小明", text(info, R.id.tv_personal_name));
            // The ID card is shown with its first six and last four characters and the rest
            // masked.
            assertEquals("110105********002X", text(info, R.id.tv_personal_id_card));
            assertEquals(info.getString(R.string.woman), text(info, R.id.tv_personal_sex));
        } finally {
            MemberTest.call(h -> SmartHomeAPI.editUsers("42", oldName, "0", oldId, "", "", h));
        }
    }

    @Test
    public void pickedPictureIsClippedUploadedAndShown() throws Exception {
        MainActivity main = mine("13800000001");
        // Grants storage read permission first. The chooser intent is then taken from the
        // activities started for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Driver.tap(main, R.id.rl_personal_info);
        PersonalInfoActivity info = Driver.follow(PersonalInfoActivity.class, 1000);
        Driver.tap(info, R.id.rl_personal_img);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // A 300 by 200 PNG is written to the cache directory and returned as the chooser result,
        // which leads the app to start the clip screen. That screen's intent is opened with
        // Driver.open, and its result is passed back to info by hand.
        File picture = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent clipIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        ClipImageActivity clip = (ClipImageActivity) Driver.open(clipIntent);
        Driver.tap(clip, R.id.tv_confirm);
        assertTrue(clip.isFinishing());
        shadowOf(info).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        assertTrue(Driver.until(() -> AppConfig.mUpdatePic, 5000));
        assertEquals(info.getString(R.string.avatar_upload_success), ShadowToast.getTextOfLatestToast());
        Bitmap stored;
        try (InputStream in = new URL(AppConfig.QN_TEST_URL + "5-42.jpg").openStream()) {
            stored = android.graphics.BitmapFactory.decodeStream(in);
        }
        // The source was 300 by 200 but the stored image is 200 by 200, which shows the clip step
        // produced a square.
        assertEquals(200, stored.getWidth());
        assertEquals(200, stored.getHeight());
        info.finish();
        // SPUtils holds the path of the local icon copy, and that file must exist.
        String p = (String) SPUtils.getParam("USER_ICON", "42", "");
        assertTrue(new File(p).exists());
        ImageView icon = main.findViewById(R.id.iv_personal_icon);
        // The icon is cleared and MineFragment's onResume is called by hand. The test expects
        // onResume to reset mUpdatePic to false.
        icon.setImageDrawable(null);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dd121.orange.ui.fragment.MineFragment) {
                f.onResume();
            }
        }
        assertFalse(AppConfig.mUpdatePic);
        // Glide draws the local file only when the JVM opens java.io to it (--add-opens java.base/java.io=ALL-UNNAMED)
        if (ProfileTest.class.getModule().canRead(Object.class.getModule())
                && Object.class.getModule().isOpen("java.io", ProfileTest.class.getModule())) {
            assertTrue(Driver.until(() -> icon.getDrawable() != null, 5000));
        }
    }
}
