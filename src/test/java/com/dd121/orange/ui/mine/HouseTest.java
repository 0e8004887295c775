/*
 * Robolectric tests for the Mine section's member-face, house and owner-QR screens, each entered
 * through ProfileTest.mine after reset clears the user and house. The face test supplies two
 * shadow cameras, hands the preview its surface, and feeds one preview frame before uploading. The
 * house test switches to room 203 and checks the list, the saved ROOM_ID and the Mine tab label.
 * The QR test decrypts the code itself and checks every comma-separated field, then saves the
 * image. text and field are helpers that read a TextView and a private field by reflection.
 */
package com.dd121.orange.ui.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.TextureView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Face enrolment, my houses, owner QR code. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {

    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        Driver.server();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Looks only at fields declared on o's own class, since getDeclaredField does not search
     * superclasses, and overrides access checks. A missing name throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    @Config(shadows = NV21JpegShadow.class)
    public void faceOfMemberIsTakenUploadedAndPendingReview() throws Exception {
        // Registers cameras 0 and 1, with facing equal to the id and orientation 90, so the upload
        // screen finds cameras to open.
        for (int i = 0; i < 2; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = i;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(i, info);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = ProfileTest.mine("13800000001");
        Driver.tap(main, R.id.rv_face_upload);
        Intent next = Driver.nextStarted(1000);
        ActivityController<MemberFaceActivity> c = Robolectric.buildActivity(MemberFaceActivity.class, next).setup();
        MemberFaceActivity faces = c.get();
        ListView lv = faces.findViewById(R.id.lv_member_face);
        // The member list loads from the server and must hold one member. That member shows the
        // pending-upload status, while the screen-level status reads passed.
        assertTrue(Driver.until(() -> lv.getAdapter().getCount() == 1, 3000));
        assertEquals("已通过", text(faces.getWindow().getDecorView(), R.id.tv_status));
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("张小宝", text(row, R.id.tv_member_name));
        assertEquals("待上传", text(row, R.id.tv_status));

        row.findViewById(R.id.btn_face_operation).performClick();
        FaceUploadActivity up = Driver.follow(FaceUploadActivity.class, 1000);
        TextureView tev = up.findViewById(R.id.tev_camera);
        tev.getSurfaceTextureListener().onSurfaceTextureAvailable(null, 640, 480); // the system hands the preview its surface
        Driver.tap(up, R.id.tv_take_photo);
        Driver.settle(1200);
        // The camera sits in the private mCamera of the private cameraHelper, so two reflective
        // reads reach it.
        Camera camera = (Camera) field(field(up, "cameraHelper"), "mCamera");
        // An NV21 frame for 640×480 is 640*480*3/2 = 460800 bytes: a full luma plane plus
        // interleaved chroma at a quarter size each. Delivering it must make the picture view
        // visible.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        assertEquals(View.VISIBLE, up.findViewById(R.id.iv_picture).getVisibility());
        Driver.tap(up, R.id.tv_upload);
        assertTrue(Driver.until(up::isFinishing, 5000));
        assertEquals("人脸上传成功", ShadowToast.getTextOfLatestToast());

        // Resuming the list screen reloads it, and the uploaded member's status must change to the
        // pending-review text.
        c.pause().resume();
        assertTrue(Driver.until(() -> "待审核".equals(text(lv.getAdapter().getView(0, null, lv), R.id.tv_status)), 3000));
    }

    @Test
    public void switchingHouseChangesCurrentHouse() throws Exception {
        MainActivity main = ProfileTest.mine("13800000001");
        Driver.tap(main, R.id.rv_my_house);
        MyHouseActivity houses = Driver.follow(MyHouseActivity.class, 1000);
        ListView lv = houses.findViewById(R.id.lv_house);
        assertTrue(Driver.until(() -> lv.getAdapter().getCount() == 3, 3000));
        int i = 0;
        // Scans the rows for the one naming 203. The loop relies on such a row being among the
        // three.
        while (!text(lv.getAdapter().getView(i, null, lv), R.id.tv_house_name).contains("203")) {
            i++;
        }
        View row = lv.getAdapter().getView(i, null, lv);
        assertEquals("切换房屋", text(row, R.id.btn_change_house));
        row.findViewById(R.id.btn_change_house).performClick();
        Driver.settle(300);
        assertEquals("203", AppConfig.mHouse.getRoomName());
        assertEquals("当前房屋", text(lv.getAdapter().getView(i, null, lv), R.id.btn_change_house));
        assertTrue(text(houses.getWindow().getDecorView(), R.id.tv_current_house).contains("203"));
        // The switch is saved as ROOM_ID under user 42, the same key that HomeTest seeds for the
        // stored-room check.
        assertEquals(AppConfig.mHouse.getRoomId(), SPUtils.getParam("ROOM_ID", "42", 0));
        houses.finish();
        // MineFragment.onResume is called directly so the Mine tab rereads the current house after
        // the house screen finishes.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dd121.orange.ui.fragment.MineFragment) {
                f.onResume();
            }
        }
        assertTrue(text(main.getWindow().getDecorView(), R.id.tv_current_house).contains("203"));
    }

    @Test
    public void ownerQrCodeCarriesEncryptedPassFor90Days() throws Exception {
        MainActivity main = ProfileTest.mine("13800000001");
        // Current time in seconds, truncated to the minute. For example, 1 700 000 123 456 ms
        // gives 28 333 335 minutes, which is 1 700 000 100 s. The pass start must lie within 60 s
        // of this.
        long now = System.currentTimeMillis() / 60000 * 60;
        Driver.tap(main, R.id.rv_qr_code);
        QrCodeActivity qr = Driver.follow(QrCodeActivity.class, 1000);
        String code = Driver.readQr(qr.findViewById(R.id.iv_qr_code));
        // The code is Base64 of AES/ECB/PKCS5Padding ciphertext. Decrypted and split on commas, it
        // yields name, 1, user id 42, room id, start seconds and validity.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("PLACEHOLDER_KEY_".getBytes(StandardCharsets.UTF_8), "AES"));
        String[] pass = new String(cipher.doFinal(Base64.getDecoder().decode(code)), StandardCharsets.UTF_8).split(",");
        assertEquals(AppConfig.mUser.getName(), pass[0]);
        assertEquals("1", pass[1]);
        assertEquals("42", pass[2]);
        assertEquals(String.valueOf(AppConfig.mHouse.getRoomId()), pass[3]);
        assertEquals(now, Long.parseLong(pass[4]), 60);
        // 7776000 s is 90 × 86400, that is 90 days. The shown deadline is the start plus that
        // span, formatted to the minute.
        assertEquals("7776000", pass[5]);
        String deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((Long.parseLong(pass[4]) + 7776000) * 1000));
        assertTrue(text(qr.getWindow().getDecorView(), R.id.tv_deadline).contains(deadline));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.ll_qr_code).performLongClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The long-press save must leave exactly one file in the public Pictures directory.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
    }
}
