/*
 * Robolectric tests for the member list and for adding a member by phone, plus static helpers that
 * MemberEditTest reuses. members signs in through ProfileTest.mine and opens the list. row and
 * find read names from the list's adapter. add taps an entry in the add-member popup. call wraps
 * one SmartHomeAPI request in a handler and waits for its body. pick drives the app's date picker.
 * Tests that change server data undo it in a finally through call.
 */
package com.dd121.orange.ui.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Members list, add by phone. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /**
     * Clears AppConfig's static user and house so each test logs in again instead of reusing a
     * previous session.
     */
    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        Driver.server();
    }

    /**
     * The result of Driver.until is not asserted here. Callers that need rows check the count or
     * use find themselves.
     */
    static MyMemberActivity members(String phone) throws Exception {
        MainActivity main = ProfileTest.mine(phone);
        Driver.tap(main, R.id.rv_my_member);
        MyMemberActivity m = Driver.follow(MyMemberActivity.class, 1000);
        ListView lv = m.findViewById(R.id.lv_member);
        Driver.until(() -> lv.getAdapter() != null, 3000);
        return m;
    }

    /**
     * Builds a fresh row view from the adapter, so rows that are not on screen can be read too,
     * and returns that row's name text.
     */
    static String row(ListView lv, int i) {
        View v = lv.getAdapter().getView(i, null, lv);
        return ((TextView) v.findViewById(R.id.tv_member_name)).getText().toString();
    }

    /**
     * Linear scan over every adapter row that returns the first exact match, or -1 when no row
     * matches. For example, with rows A and B, searching for B returns 1.
     */
    static int find(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (row(lv, i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Calls the app's own API (for undoing a test's server change) and waits for the answer. */
    interface Call {
        /**
         * Receives the handler that call builds. Each caller passes it to a single SmartHomeAPI
         * method as that method's last argument.
         */
        void run(AsyncHttpResponseHandler h);
    }

    /**
     * A one-element array works as a box the anonymous handler can write into. The body is decoded
     * with the platform default charset, and any failure is stored as the literal "fail". If
     * nothing arrives within the wait, box[0] is still null and null is returned.
     */
    static String call(Call c) {
        String[] box = new String[1];
        c.run(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] h, byte[] b) {
                box[0] = new String(b);
            }

            @Override
            public void onFailure(int i, Header[] h, byte[] b, Throwable t) {
                box[0] = "fail";
            }
        });
        Driver.until(() -> box[0] != null, 3000);
        return box[0];
    }

    /**
     * item is a position in the popup list: the tests use 0 for the phone search and 1 for the
     * ID-card search. The popup is taken as the application's latest popup window, so the tap on
     * the add icon must already have shown it.
     */
    static void add(MyMemberActivity m, int item) {
        Driver.tap(m, R.id.iv_add_member);
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    @Test
    public void ownerSeesMembersAndAddButtonOthersNoButton() throws Exception {
        MyMemberActivity m = members("13800000001");
        ListView lv = m.findViewById(R.id.lv_member);
        // For the owner account, the seeded list holds four members, and the two names checked
        // next are among them.
        assertEquals(4, lv.getAdapter().getCount());
        assertTrue(find(lv, "赵敏") >= 0 && find(lv, "张小宝") >= 0);
        assertEquals(View.VISIBLE, m.findViewById(R.id.iv_add_member).getVisibility());

        // Clearing the static session before the second sign-in makes mine log in as the other
        // account instead of keeping the owner's user and house.
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        MyMemberActivity other = members("13800000002");
        assertEquals(AppConfig.mHouse.getRoomName(), "101");
        assertNotNull(((ListView) other.findViewById(R.id.lv_member)).getAdapter());
        // The second account is in the same room, but its list does not show the add button.
        assertNotEquals(View.VISIBLE, other.findViewById(R.id.iv_add_member).getVisibility());
    }

    @Test
    public void addMemberByPhone() throws Exception {
        MyMemberActivity m = members("13800000001");
        add(m, 0);
        AddMemberActivity a = Driver.follow(AddMemberActivity.class, 1000);
        EditText phone = a.findViewById(R.id.et_phone);
        phone.setText("13912345678");
        Driver.tap(a, R.id.tv_search);
        // A well-formed but unknown number gets the not-found toast, which the test waits for. A
        // ten-digit number gets the format toast, which is read straight away.
        assertTrue(Driver.until(() -> "未找到该手机号的用户".equals(ShadowToast.getTextOfLatestToast()), 3000));
        phone.setText("1391234567");
        Driver.tap(a, R.id.tv_search);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000002");
        Driver.tap(a, R.id.tv_search);
        // This number belongs to an existing member, so adding must be refused.
        MemberInfoActivity info = Driver.follow(MemberInfoActivity.class, 3000);
        Driver.tap(info, R.id.btn_add_member);
        assertTrue(Driver.until(() -> "该用户已是家庭成员".equals(ShadowToast.getTextOfLatestToast()), 3000));

        phone.setText("13800000005");
        Driver.tap(a, R.id.tv_search);
        // A new search from the same AddMemberActivity opens a new info screen for a user who is
        // not yet a member.
        info = Driver.follow(MemberInfoActivity.class, 3000);
        assertEquals("陈刚", ((TextView) info.findViewById(R.id.tv_member_name)).getText().toString());
        try {
            Driver.tap(info, R.id.rl_member_type);
            androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            // Choosing the second entry of the member-type dialog must make the deadline row
            // visible.
            shadowOf(d.getListView()).performItemClick(1);
            assertEquals(View.VISIBLE, info.findViewById(R.id.rl_deadline).getVisibility());
            Driver.tap(info, R.id.rl_deadline);
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            // Sets a deadline 30 days ahead. The label must show exactly the yyyy-MM-dd string
            // that pick returns.
            String until = pick(picker, 30);
            assertEquals(until, ((TextView) info.findViewById(R.id.tv_deadline)).getText().toString());
            Driver.tap(info, R.id.btn_add_member);
            // After the invite is sent, the test expects the member list to come back, a success
            // toast, and both the info screen and the search screen to be finishing.
            Driver.follow(MyMemberActivity.class, 3000);
            assertEquals("发送邀请成功", ShadowToast.getTextOfLatestToast());
            assertTrue(info.isFinishing() && a.isFinishing());
        } finally {
            // Removes user 47 from room 101 even when an assertion failed, so the invitation does
            // not carry over into other tests.
            call(h -> SmartHomeAPI.delHouseUser("42", "47", "101", h));
        }
    }

    /** Picks today + days in the app's date picker and confirms; answers the date as yyyy-MM-dd. */
    static String pick(AlertDialog picker, int days) {
        // Calendar.add carries across month and year, so 30 days after 15 January gives 14
        // February. Calendar.MONTH is zero-based, like DatePicker's month, so it is passed through
        // unchanged. The picker is confirmed with its positive button, and Driver.settle(100) runs
        // before the date is formatted in the default locale and time zone.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        find(picker.getWindow().getDecorView(), DatePicker.class)
                .updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Driver.settle(100);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Depth-first search in pre-order: the root is tested first, then each child subtree in index
     * order, and the first match wins. It returns null when nothing matches. The unchecked cast is
     * sound because isInstance was already checked.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
