/*
 * Takes one scene through its whole life on the scene manager screen: loading a stored action,
 * adding a scene with a name, icon and light action, renaming it, changing its icon, editing and
 * removing actions, and deleting it with the swipe menu. The manager is held in the
 * ActivityController c. It is paused whenever editor opens the edit screen, and resumed after each
 * save or finish so that its list reloads. icon and lights run the picker screens and pass their
 * results back with ZGScreensTest.giveBack. Sticky EventBus events are cleared before the test so
 * that none from an earlier test reaches these screens.
 */
package com.dd121.orange.ui.smarthome;

import static com.dd121.orange.ui.function.SmartHomeActivityTest.smartHome;
import static com.dd121.orange.ui.function.SmartHomeActivityTest.texts;
import static com.dd121.orange.ui.smarthome.ZGScreensTest.entrance;
import static com.dd121.orange.ui.smarthome.ZGScreensTest.giveBack;
import static com.dd121.orange.ui.smarthome.ZGScreensTest.page;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.R;
import com.dd121.orange.ui.function.SmartHomeActivity;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.lanrebex.iot.api.pojo.DeviceOrder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

/** Scene list, add (name, icon, device action), rename, delete through the swipe menu. */
@RunWith(RobolectricTestRunner.class)
public class ZGSceneManagerActivityTest {

    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        EventBus.getDefault().removeAllStickyEvents();
        Driver.server();
    }

    /**
     * The test body sets c and list before any helper runs, and all the helpers read them.
     */
    ActivityController<ZGSceneManagerActivity> c;
    RecyclerView list;

    /** Opens the editor from the list (row -1: the add button) with the scene's actions loaded. */
    ZGEditSceneActivity editor(int row) throws Exception {
        // Row -1 means the add button; any other value is the index of a scene row whose edit icon
        // is clicked.
        if (row < 0) {
            Driver.tap(c.get(), R.id.tv_scene_add);
        } else {
            list.getChildAt(row).findViewById(R.id.iv_scene_edit).performClick();
        }
        // The manager is paused while the editor is in front, and save or the finish steps resume
        // it afterwards.
        c.pause();
        ZGEditSceneActivity ed = Driver.follow(ZGEditSceneActivity.class, 3000);
        RecyclerView acts = ed.findViewById(R.id.lv_device_and_status);
        // A new scene starts with no actions, so the wait limit is 0; an existing scene gets up to
        // 5000 for its actions to load.
        Driver.until(() -> acts.getAdapter().getItemCount() > 0, row < 0 ? 0 : 5000);
        return ed;
    }

    static void icon(ZGEditSceneActivity ed, int position) throws Exception {
        Driver.tap(ed, R.id.iv_zg_scene_icon);
        ZGSceneSelectIconActivity icon = Driver.follow(ZGSceneSelectIconActivity.class, 3000);
        GridView gv = icon.findViewById(R.id.gv_icon);
        // The grid position chosen here becomes the icon that ProcessType.getHouseholdSceneIcon
        // gives for it, which the test checks after saving.
        gv.performItemClick(null, position, position);
        Driver.tap(icon, R.id.tv_sure);
        giveBack(icon, ed);
    }

    /** In the device picker's light page, taps the given views of the given rows, then finishes. */
    static void lights(ZGEditSceneActivity ed, int... rowAndId) throws Exception {
        Driver.tap(ed, R.id.iv_device_setting);
        ZGSceneSelectDevActivity dev = Driver.follow(ZGSceneSelectDevActivity.class, 3000);
        RecyclerView lights = page(dev.findViewById(R.id.vp_zg_dev_panel), 0, "AddSceneDeviceActionAdapter");
        // More than one light row must be present, because the steps tap rows 0 and 1.
        assertTrue(Driver.until(() -> lights.getChildCount() > 1, 5000));
        // rowAndId is read in pairs of a row index and a view id in that row; e.g. 0, iv_select,
        // 0, btn_turn selects the first light and then taps its switch.
        for (int i = 0; i < rowAndId.length; i += 2) {
            lights.getChildAt(rowAndId[i]).findViewById(rowAndId[i + 1]).performClick();
            Driver.settle(200);
        }
        Driver.tap(dev, R.id.tv_finish);
        giveBack(dev, ed);
    }

    String save(ZGEditSceneActivity ed) {
        Driver.tap(ed, R.id.tv_save_scene);
        // The save counts as done once the editor is finishing; the manager is then resumed and
        // settled, and its list text is returned for comparison.
        assertTrue(Driver.until(ed::isFinishing, 5000));
        c.resume();
        Driver.settle(1500);
        return texts(list);
    }

    @Test
    public void addRenameIconActionsAndDelete() throws Exception {
        SmartHomeActivity s = smartHome();
        entrance(s, 1);
        c = Robolectric.buildActivity(ZGSceneManagerActivity.class, Driver.nextStarted(3000)).setup();
        list = c.get().findViewById(R.id.recycler_scene);
        assertTrue(Driver.until(() -> texts(list).startsWith("回家|离家|睡眠|"), 5000));
        // before is the seeded scene list and n is its count, so a new scene lands at row n.
        String before = texts(list);
        int n = list.getAdapter().getItemCount();
        String on = s.getString(R.string.open);
        String off = s.getString(R.string.close);
        // a stored action of several fields (the dimmer's on and level) loads by its first one
        DeviceOrder dimmer = new DeviceOrder();
        // A two-field value 1,60 is stored for scene 3 directly through ZGManager, where the
        // result 0 is expected; the editor on row 2 must then show one dimmer action reading on.
        dimmer.setLinkId("5");
        dimmer.setVal("1,60");
        assertEquals(0, ZGManager.editSceneDevAction("3", new ArrayList<>(Collections.singletonList(dimmer))));
        ZGEditSceneActivity ed = editor(2);
        assertEquals("卧室调光灯|" + on + "|", texts(ed.findViewById(R.id.lv_device_and_status)));
        // Closed without saving, so resume only brings the manager back.
        ed.finish();
        c.resume();
        // add: name, icon, one device action (light on)
        ed = editor(-1);
        ((EditText) ed.findViewById(R.id.et_zg_dev_name)).setText("看电影");
        icon(ed, 3);
        // Selecting the first light and tapping its switch gives a single on action.
        lights(ed, 0, R.id.iv_select, 0, R.id.btn_turn);
        assertEquals(before + "看电影|", save(ed));
        // rename
        ed = editor(n);
        assertEquals("客厅灯|" + on + "|", texts(ed.findViewById(R.id.lv_device_and_status)));
        ((EditText) ed.findViewById(R.id.et_zg_dev_name)).setText("影院");
        assertEquals(before + "影院|", save(ed));
        // icon and name in one save
        ed = editor(n);
        ((EditText) ed.findViewById(R.id.et_zg_dev_name)).setText("家庭影院");
        icon(ed, 5);
        assertEquals(before + "家庭影院|", save(ed));
        ImageView iv = list.getChildAt(n).findViewById(R.id.iv_zg_scene_icon);
        // Icon position 5 from the picker must be the resource the row's drawable was created
        // from.
        assertEquals(ProcessType.getHouseholdSceneIcon(5), shadowOf(iv.getDrawable()).getCreatedFromResId());
        // actions: the light turned off (edit) and the dimmer added
        ed = editor(n);
        // Tapping the switch of the first light turns its action off, and selecting the second
        // light adds it; the next editor must show both lights as off.
        lights(ed, 0, R.id.btn_turn, 1, R.id.iv_select);
        save(ed);
        ed = editor(n);
        assertEquals("客厅灯|" + off + "|卧室调光灯|" + off + "|", texts(ed.findViewById(R.id.lv_device_and_status)));
        // action removed
        lights(ed, 0, R.id.iv_select);
        save(ed);
        ed = editor(n);
        assertEquals("卧室调光灯|" + off + "|", texts(ed.findViewById(R.id.lv_device_and_status)));
        ed.finish();
        c.resume();
        // delete with the row's swipe menu
        View row = list.getChildAt(n);
        // A down and an up at one point 10 pixels past the row's right edge, 50 ms apart, hit the
        // delete of the swipe menu there; the list must then equal the seeded scenes again.
        long t = SystemClock.uptimeMillis();
        float x = row.getRight() + 10;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(Driver.until(() -> texts(list).equals(before), 5000));
    }
}
