/*
 * Covers smart-home screens reached from SmartHomeActivity: a room camera's live view, renaming a
 * device, and the log pages for alarms and operations. The static helpers are shared with the
 * scene tests. page finds a ViewPager page by the exact name of its adapter class, giveBack
 * delivers a picker's result to the screen that started it, and entrance picks a row in the
 * entrance popup. The rename test restores the device's seeded name in a finally block so that
 * later tests see it unchanged.
 */
package com.dd121.orange.ui.smarthome;

import static com.dd121.orange.ui.function.SmartHomeActivityTest.smartHome;
import static com.dd121.orange.ui.function.SmartHomeActivityTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.R;
import com.dd121.orange.ui.function.SmartHomeActivity;
import com.dd121.orange.ui.smarthome.utils.ZGManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZGScreensTest {

    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        EventBus.getDefault().removeAllStickyEvents();
        Driver.server();
    }

    static RecyclerView page(ViewPager vp, int tab, String adapter) {
        vp.setCurrentItem(tab);
        Driver.settle(300);
        for (int i = 0; i < vp.getChildCount(); i++) {
            // Pages without rcv_smart_home are skipped, and the adapter's simple name must match
            // exactly rather than by prefix.
            RecyclerView r = vp.getChildAt(i).findViewById(R.id.rcv_smart_home);
            if (r != null && r.getAdapter().getClass().getSimpleName().equals(adapter)) {
                return r;
            }
        }
        throw new AssertionError("no page " + adapter);
    }

    /** Hands the picker's result back to the screen that started it. */
    static void giveBack(Activity from, Activity to) {
        // The request intent runs from the starter to the picker's class; receiveResult pairs it
        // with the picker's result code and data so that the starter gets that result.
        Intent req = new Intent(to, from.getClass());
        shadowOf(to).receiveResult(req, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Driver.settle(300);
    }

    static void entrance(SmartHomeActivity s, int row) {
        Driver.tap(s, R.id.iv_zg_select_entrance);
        // The popup is taken as the latest one the application shadow recorded, so the tap just
        // before must be the one that opened it.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView l = p.getContentView().findViewById(R.id.list);
        l.performItemClick(null, row, row);
    }

    @Test
    public void roomCameraPlaysWithSoundAndFullScreen() throws Exception {
        SmartHomeActivity s = smartHome();
        // Tab 7 holds the room devices page, whose adapter lists the cameras.
        RecyclerView cams = page(s.findViewById(R.id.vp_zg_dev_panel), 7, "RoomDevicesAdapter");
        assertTrue(Driver.until(() -> texts(cams).contains("客厅摄像头|门口摄像头"), 3000));
        cams.getChildAt(1).performClick();
        ZGMonitorActivity m = Driver.follow(ZGMonitorActivity.class, 3000);
        // The loading indicator must already be hidden once the live view opens.
        assertEquals(View.GONE, m.findViewById(R.id.ai_loading).getVisibility());
        Driver.tap(m, R.id.iv_monitor_sound);
        // After the sound tap, the icon must be created from the sound-on image.
        assertEquals(Integer.valueOf(R.mipmap.live_btn_sound_on), Integer.valueOf(shadowOf(((android.widget.ImageView) m.findViewById(R.id.iv_monitor_sound)).getDrawable()).getCreatedFromResId()));
        Driver.tap(m, R.id.iv_monitor_scale);
        // The scale control switches the screen to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, m.getRequestedOrientation());
    }

    @Test
    public void renameDeviceRefusesEmptyAndShowsNewName() throws Exception {
        SmartHomeActivity s = smartHome();
        entrance(s, 0);
        ZGDevManagerActivity dm = Driver.follow(ZGDevManagerActivity.class, 3000);
        RecyclerView list = dm.findViewById(R.id.rv_zg_device_list);
        assertTrue(Driver.until(() -> texts(list).contains("卧室调光灯"), 5000));
        list.getChildAt(1).performClick();
        ZGEditDevActivity ed = Driver.follow(ZGEditDevActivity.class, 3000);
        EditText name = ed.findViewById(R.id.et_zg_dev_name);
        assertEquals("卧室调光灯", name.getText().toString());
        // An empty name must raise the toast and keep the editor open.
        name.setText("");
        Driver.tap(ed, R.id.tv_save);
        assertEquals("设备名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ed.isFinishing());
        name.setText("主卧灯");
        Driver.tap(ed, R.id.tv_save);
        try {
            // The editor must finish, and the list must then show the new name.
            assertTrue(Driver.until(ed::isFinishing, 5000));
            assertTrue(Driver.until(() -> texts(list).contains("主卧灯"), 5000));
        } finally {
            // Runs even if the assertions fail: device 2 gets its seeded name back through
            // ZGManager.editDev on a separate thread, and the settle gives that call time to
            // finish.
            new Thread(() -> ZGManager.editDev("2", "卧室调光灯", "2", "1")).start();
            Driver.settle(1500);
        }
    }

    @Test
    public void logPagesGroupAlarmsAndOperationsByDay() throws Exception {
        SmartHomeActivity s = smartHome();
        Driver.tap(s, R.id.iv_house_hold_message);
        ZGLogListActivity l = Driver.follow(ZGLogListActivity.class, 3000);
        ViewPager vp = l.findViewById(R.id.vp_log);
        // alarm page (community backend): records of room 101 under their day
        assertTrue(Driver.until(() -> texts(vp).contains("门磁  门磁报警|"), 5000));
        String t = texts(vp);
        // The pattern needs a date header, then a row of two fields separated by two spaces, then
        // an hh:mm:ss time.
        assertTrue(t, t.contains("烟感  烟雾报警|") && t.matches(".*\\d{4}-\\d\\d-\\d\\d\\|[^|]+  [^|]+\\|\\d\\d:\\d\\d:\\d\\d\\|.*"));
        // operation page (cloud operation log), newest first under their day
        vp.setCurrentItem(1);
        // The pattern requires a date, a time, and a device name, then the same name again (the \1
        // back-reference) followed by one of the action words or a possibly negative number.
        String op = ".*\\d{4}-\\d\\d-\\d\\d\\|\\d\\d:\\d\\d:\\d\\d\\|(\\S+)\\|\\1 (打开|关闭|设为 -?\\d+)\\|.*";
        assertTrue(texts(vp), Driver.until(() -> texts(vp).matches(op), 5000));
    }
}
