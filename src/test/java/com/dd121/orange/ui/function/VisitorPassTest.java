/*
 * Robolectric test that walks the visitor-pass flow from the community grid to the visitor form
 * and then to the QR screen. Along the way it checks name validation, the date-picker deadline,
 * the encrypted QR payload, saving the image and both share routes. Control passes from screen to
 * screen through Driver.follow and Driver.nextStarted, and Screens.reset() runs before the test.
 * Start, end and validity are read back from the form's own text views, so the expected payload is
 * built from the same values the activity showed.
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.util.AESUtils;
import com.dd121.orange.util.TimeFormat;
import com.dd121.orange.widget.MyGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class VisitorPassTest {

    @Before
    public void reset() {
        Screens.reset();
    }

    private static MyGridView grid(MainActivity m) {
        return m.findViewById(R.id.gv_property_services);
    }

    /**
     * Depth-first, pre-order search that returns the first DatePicker under v, visiting children
     * in index order, or null if there is none. The dialog's picker is found here by walking the
     * dialog's decor view rather than by id.
     */
    private static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker d = datePicker(((ViewGroup) v).getChildAt(i));
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }

    /** An empty name is refused; a pass (deadline picked two days on) → addVisitor → the QR of the encrypted "name,0,user,room,start,validity"; long press saves, share goes to QQ and WeChat. */
    @Test
    public void visitorPassQrSaveAndShare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front because the long-press save further down writes into the public
        // Pictures directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity m = Screens.community("13800000001");
        Screens.tapItem(grid(m), "智慧访客");
        IntelligentVisitorActivity v = Driver.follow(IntelligentVisitorActivity.class, 1000);
        Driver.tap(v, R.id.btn_generate_pass);
        // With the name field empty, tapping generate must give this toast and start no activity
        // within 300 ms.
        assertEquals("请输入访客姓名", ShadowToast.getTextOfLatestToast());
        assertNull(Driver.nextStarted(300));

        ((EditText) v.findViewById(R.id.et_visitor_name)).setText("王 芳");
        Driver.tap(v, R.id.btn_female);
        Driver.tap(v, R.id.btn_driving);
        ((EditText) v.findViewById(R.id.et_license_plate)).setText("浙B54321");
        Driver.tap(v, R.id.rl_deadline);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The deadline is today plus two days. For example, on the 10th the picker is set to the
        // 12th, and the deadline label must then begin with that yyyy-MM-dd date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        DatePicker dp = datePicker(picker.getWindow().getDecorView());
        dp.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Driver.settle(200);
        // The labels stop at minutes, so ":00" is appended to parse them with the seconds pattern.
        // Validity is the end stamp minus the start stamp, in whatever unit date2TimeStamp
        // returns.
        String start = Screens.text(v, R.id.tv_visitor_time) + ":00";
        String end = Screens.text(v, R.id.tv_deadline) + ":00";
        assertTrue(end, end.startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime())));
        String validity = String.valueOf(Long.parseLong(TimeFormat.date2TimeStamp(end, "yyyy-MM-dd HH:mm:ss"))
                - Long.parseLong(TimeFormat.date2TimeStamp(start, "yyyy-MM-dd HH:mm:ss")));
        Driver.tap(v, R.id.btn_generate_pass);
        IntelligentVisitorQrCodeActivity q = Driver.follow(IntelligentVisitorQrCodeActivity.class, 3000);
        assertEquals("访客：王 芳 女士", Screens.text(q, R.id.tv_visitor_name));
        String from = TimeFormat.date2TimeStamp(start, "yyyy-MM-dd HH:mm:ss");
        // The field order is name, 0, user id, room id, start stamp, validity. The name goes in
        // without the space typed into the field, although the display above keeps it. The owner
        // pass in HouseTest carries 1 where this one carries 0.
        String payload = "王芳,0," + AppConfig.mUser.getId() + "," + AppConfig.mHouse.getRoomId() + "," + from + "," + validity;
        // The expected QR text is computed by encrypting the payload with AESUtils. It is compared
        // with what Driver.readQr decodes from the image view.
        assertEquals(AESUtils.getInstance("YOUR_AES_KEY_16B").encrypt(payload), Driver.readQr(q.findViewById(R.id.iv_qr_code)));

        q.findViewById(R.id.ll_qr_code).performLongClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one file whose name starts with qrcode_ must exist, so a leftover or second file
        // in Pictures fails this check.
        String[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        assertTrue(saved != null && saved.length == 1 && saved[0].startsWith("qrcode_"));

        Driver.tap(q, R.id.btn_share_qr_code);
        // The share button opens a popup. The QQ entry is judged by its toast, and the WeChat
        // entry by the chooser intent it starts.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.ll_qq).performClick();
        Driver.settle(300);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Driver.tap(q, R.id.btn_share_qr_code);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wx).performClick();
        Intent share = Driver.nextStarted(1000);
        // The chooser wraps the send intent. Its stream must be a content Uri that opens and
        // yields at least one byte, since read() returns -1 only at end of stream.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(app.getContentResolver().openInputStream(stream).read() >= 0);
    }
}
