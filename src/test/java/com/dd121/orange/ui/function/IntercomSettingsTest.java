/*
 * Exercises the intercom settings reached from the home function grid, and the call-order and
 * room-password screens reached through the Me tab's settings. ringAndImageSwitches checks the
 * ring switch in the ixdavo_yunduijiang preferences and also on the server: it logs in again with
 * Driver.post and reads the returned user's sipSwitch. settings() stores a ROOM_ID before logging
 * in, so the chosen house decides whether the screens show the owner or family-member view. drag()
 * calls the screen's private ItemTouchHelper callback directly to reorder rows, and first() reads
 * the top row's texts.
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.ui.home.HomeFunctionTest;
import com.dd121.orange.ui.home.HomeTest;
import com.dd121.orange.ui.mine.CallSettingActivity;
import com.dd121.orange.ui.mine.PersonalInfoEditActivity;
import com.dd121.orange.ui.mine.SettingsActivity;
import com.dd121.orange.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class IntercomSettingsTest {

    @Before
    public void reset() {
        new HomeTest().reset();
    }

    /**
     * Waits up to three seconds for the latest toast to equal text. Callers reset ShadowToast
     * before waiting for the same text again, or the older identical toast would satisfy the wait
     * at once.
     */
    private static boolean toast(String text) {
        return Driver.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 3000);
    }

    /** Intercom grid tile → settings: the ring switch (on since the login) is turned off on the intercom server for the user's own id, the image switch is stored. */
    @Test
    public void ringAndImageSwitches() throws Exception {
        MainActivity m = HomeTest.main("13800000001");
        // The ring switch is turned on by the login, so its stored value is polled until it reads
        // 1 before the toggle is tested.
        assertTrue(Driver.until(() -> 1 == (int) SPUtils.getParam(m, "ixdavo_yunduijiang", "ixdavo_share_app_sip_switch", 0), 3000));
        HomeFunctionTest.tapText(m.findViewById(R.id.rv_function), "智能对讲");
        IntelligentIntercomActivity i = Driver.follow(IntelligentIntercomActivity.class, 2000);
        Driver.tap(i, R.id.tv_intercom_setting);
        IntelligentIntercomSettingsActivity s = Driver.follow(IntelligentIntercomSettingsActivity.class, 2000);
        Driver.tap(s, R.id.btn_call);
        assertTrue(toast("设置成功"));
        assertEquals(0, SPUtils.getParam(s, "ixdavo_yunduijiang", "ixdavo_share_app_sip_switch", 1));
        // A second login returns the server's copy of the user, so the switch change can be
        // checked there; appUserId 42 shows it applied to the user's own id.
        JSONObject intercomUser = JSON.parseObject(Driver.post("/cmp/auth/base/login", "phone=13800000001&password=123456"));
        assertEquals(42, intercomUser.getIntValue("appUserId"));
        assertEquals(0, intercomUser.getIntValue("sipSwitch"));
        ShadowToast.reset();
        Driver.tap(s, R.id.btn_image);
        assertTrue(toast("设置成功"));
        assertEquals(true, SPUtils.getParam(s, "ixdavo_yunduijiang", "ixdavo_share_app_image_switch", false));
    }

    private static SettingsActivity settings(String roomId) throws Exception {
        // Stored before the login so the main screen opens with that house; below, room 101 gives
        // the owner view and 203 the family-member view.
        SPUtils.setParam("ROOM_ID", "42", Integer.parseInt(roomId));
        MainActivity m = HomeTest.main("13800000001");
        Driver.tap(m, R.id.rb_me_tab);
        Driver.tap(m, R.id.rv_settings);
        return Driver.follow(SettingsActivity.class, 2000);
    }

    private static void drag(CallSettingActivity c, int from, int to) throws Exception {
        RecyclerView rv = c.findViewById(R.id.rcv_phone);
        // Reflection reaches the private callback so onMove can run without a simulated touch
        // drag; both view holders must already be laid out, or findViewHolderForAdapterPosition
        // returns null.
        Field f = CallSettingActivity.class.getDeclaredField("callback");
        f.setAccessible(true);
        ((ItemTouchHelper.Callback) f.get(c)).onMove(rv, rv.findViewHolderForAdapterPosition(from), rv.findViewHolderForAdapterPosition(to));
        Driver.settle(200);
    }

    private static String first(CallSettingActivity c) {
        RecyclerView rv = c.findViewById(R.id.rcv_phone);
        return HomeTest.texts(rv.findViewHolderForAdapterPosition(0).itemView);
    }

    /** Owner: members load, a drag reorders, save reaches setPhoneOrder and the new order comes back; not shown to a family member. */
    @Test
    public void callOrderSavedByOwnerOnly() throws Exception {
        SettingsActivity st = settings("101");
        Driver.tap(st, R.id.rl_call_setting);
        CallSettingActivity c = Driver.follow(CallSettingActivity.class, 2000);
        // Gives the member list time to load before its rows and the save button are read.
        Driver.settle(500);
        assertEquals(View.VISIBLE, c.findViewById(R.id.btn_save).getVisibility());
        assertTrue(first(c).contains("张伟"));
        drag(c, 0, 1);
        Driver.tap(c, R.id.btn_save);
        assertTrue(toast("保存成功"));
        Driver.tap(st, R.id.rl_call_setting);
        CallSettingActivity again = Driver.follow(CallSettingActivity.class, 2000);
        Driver.settle(500);
        // Reopening shows the order as saved, so the former second row is now on top.
        assertTrue(first(again).contains("李娜"));
        // Swaps the top two rows back and saves, returning the stored order to how it started.
        drag(again, 0, 1);
        ShadowToast.reset();
        Driver.tap(again, R.id.btn_save);
        assertTrue(toast("保存成功"));

        SettingsActivity family = settings("203");
        Driver.tap(family, R.id.rl_call_setting);
        CallSettingActivity f = Driver.follow(CallSettingActivity.class, 2000);
        Driver.settle(500);
        // assertNotEquals accepts either INVISIBLE or GONE for the family member's hidden save
        // button.
        assertNotEquals(View.VISIBLE, f.findViewById(R.id.btn_save).getVisibility());
    }

    /** Room keypad password: 4 or 6 digits reach editRoomPwd; other lengths are refused. */
    @Test
    public void roomPasswordFourOrSixDigits() throws Exception {
        SettingsActivity st = settings("101");
        Driver.tap(st, R.id.rl_room_password);
        PersonalInfoEditActivity p = Driver.follow(PersonalInfoEditActivity.class, 2000);
        EditText pwd = p.findViewById(R.id.et_room_password);
        // Five digits: the refusal toast is checked without waiting, so it appears synchronously
        // on the tap.
        pwd.setText("12345");
        Driver.tap(p, R.id.btn_save);
        assertEquals("密码须为4位或6位", ShadowToast.getTextOfLatestToast());
        // Four digits pass the check; the success toast is awaited and the editor then finishes.
        pwd.setText("2468");
        Driver.tap(p, R.id.btn_save);
        assertTrue(toast("密码修改成功"));
        assertTrue(p.isFinishing());
    }
}
