/*
 * Files a property repair request with a chosen type, a description and three photos, then checks
 * over HTTP that each photo was uploaded under its expected key. addPhoto plays the system's part:
 * it taps the add button and picks gallery or camera in the dialog. For the gallery it answers
 * with a content Uri registered on the shadow ContentResolver; for the camera it writes the file
 * the FileProvider Uri points to. It then delivers RESULT_OK. png() makes small solid-colour
 * images so each photo has its own bytes. The upload check scans every second between the submit
 * and its completion, since the key embeds the submit time in seconds.
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.widget.MyGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    @Before
    public void reset() {
        Screens.reset();
    }

    /**
     * An 8x8 bitmap filled with one colour and PNG-encoded at quality 100.
     */
    static byte[] png(int color) {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Add photo → gallery (0) or camera (1); the picked or taken picture comes back as the system would answer. */
    private static void addPhoto(Activity a, int which, byte[] picture) throws Exception {
        Driver.tap(a, R.id.iv_add_photo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        Driver.settle(200);
        // The request the screen started for a result is captured here so it can be answered with
        // the same Intent.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        Intent data = new Intent();
        if (which == 0) {
            assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
            Uri uri = Uri.parse("content://media/external/images/media/" + picture.length);
            // The registered stream is what the screen reads when it opens this Uri.
            shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
            data.setData(uri);
        } else {
            // The camera Intent names its output through EXTRA_OUTPUT, under the app's
            // FileProvider authority.
            Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.dd121.orange.fileProvider", out.getAuthority());
            // the camera writes the file the provider's address names
            try (OutputStream o = new FileOutputStream(new File(a.getCacheDir(), out.getLastPathSegment()))) {
                o.write(picture);
            }
        }
        // data carries the picked Uri for the gallery and stays empty for the camera, whose
        // picture is already in the file.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
        Driver.settle(300);
    }

    private static int get(String key) throws Exception {
        // Only the status code is used: 200 means an object exists under the key. The server
        // address comes from the stub.server system property, with a local default.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("stub.server", "http://127.0.0.1:18080") + "/img/" + key).openConnection();
        return c.getResponseCode();
    }

    /** Type from the picker, empty text refused, three photos (two picked, one taken), submit → onlineRepair and each photo stored under 8-community-user-time-n.jpg. */
    @Test
    public void repairWithThreePhotosUploadsUnderKeys() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so neither photo path stops at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity m = Screens.community("13800000001");
        Screens.tapItem((MyGridView) m.findViewById(R.id.gv_property_services), "物业报修");
        OnlineRepairActivity list = Driver.follow(OnlineRepairActivity.class, 1000);
        Driver.tap(list, R.id.iv_add_repair);
        Intent add = Driver.nextStarted(1000);
        // The add screen is set up by hand from its started Intent, keeping the controller so the
        // type picker's reply can be delivered with newIntent.
        ActivityController<AddRepairActivity> c = Robolectric.buildActivity(AddRepairActivity.class, add).setup();
        AddRepairActivity a = c.get();
        Driver.tap(a, R.id.tv_repair_type);
        SelectTpActivity tp = Driver.follow(SelectTpActivity.class, 1000);
        Screens.tapItem((ListView) tp.findViewById(R.id.lv_type), "管道疏通");
        assertTrue(tp.isFinishing());
        // Choosing a type starts AddRepairActivity again instead of returning a result, so that
        // Intent is passed to the existing instance through newIntent.
        Intent back = Driver.nextStarted(1000);
        assertEquals(AddRepairActivity.class.getName(), back.getComponent().getClassName());
        c.newIntent(back);
        assertEquals("管道疏通", Screens.text(a, R.id.tv_repair_type));

        // No description yet: the submit is refused and the screen stays open.
        Driver.tap(a, R.id.tv_submit);
        assertEquals("未填写故障描述", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        addPhoto(a, 0, png(0xffff0000));
        addPhoto(a, 0, png(0xff00ff00));
        // After two photos the add button still shows; after the third it is GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_add_photo).getVisibility());
        addPhoto(a, 1, png(0xff0000ff));
        for (int id : new int[]{R.id.iv_photo_a, R.id.iv_photo_b, R.id.iv_photo_c}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, a.findViewById(R.id.iv_add_photo).getVisibility());

        ((EditText) a.findViewById(R.id.et_repair_content)).setText("卫生间下水道堵塞");
        // The counter shows typed characters over a limit of 100, so the eight-character
        // description gives 8/100.
        assertEquals("8/100", Screens.text(a, R.id.tv_content_count));
        // Whole seconds taken before and after the submit bound the time embedded in the upload
        // keys.
        long from = System.currentTimeMillis() / 1000;
        Driver.tap(a, R.id.tv_submit);
        assertTrue(Driver.until(a::isFinishing, 3000));
        assertEquals("报修提交成功", ShadowToast.getTextOfLatestToast());
        long to = System.currentTimeMillis() / 1000;
        boolean found = false;
        // For a submit in second t the keys are 8-7-42-t-1.jpg to 8-7-42-t-3.jpg. Each second in
        // the window gets up to 1.5 s for all three to answer 200, and the loop stops at the first
        // match.
        for (long t = from; t <= to && !found; t++) {
            // Copied into an effectively final local so the lambda can capture it.
            long ts = t;
            found = Driver.until(() -> {
                try {
                    return get("8-7-42-" + ts + "-1.jpg") == 200 && get("8-7-42-" + ts + "-2.jpg") == 200
                            && get("8-7-42-" + ts + "-3.jpg") == 200;
                } catch (Exception e) {
                    // A failed connection counts as not yet uploaded, so the wait keeps polling.
                    return false;
                }
            }, 1500);
        }
        assertTrue("three pictures under 8-7-42-<time>-n.jpg", found);
    }
}
