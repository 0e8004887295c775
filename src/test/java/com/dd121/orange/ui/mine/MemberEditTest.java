/*
 * Robolectric tests that drive a signed-in owner through the member screens: adding a member who
 * has no phone by ID card, finding a seeded member by ID card, and changing a tenancy deadline and
 * then deleting a member from the member list. Sign-in, list lookups, server calls and the date
 * picker come from MemberTest's static helpers (members, add, find, call, pick). Each test that
 * changes server data puts it back in a finally block through SmartHomeAPI, so later tests start
 * from the same seeded room.
 */
package com.dd121.orange.ui.mine;

import static com.dd121.orange.ui.mine.MemberTest.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Add a member without a phone, extend a tenancy and remove a member. */
@RunWith(RobolectricTestRunner.class)
public class MemberEditTest {

    /**
     * Clears the static user and house held in AppConfig so that members goes through login from
     * scratch, then calls Driver.server before every test.
     */
    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        Driver.server();
    }

    @Test
    public void addMemberWithoutPhoneByIdCard() throws Exception {
        // Item 1 of the add-member popup opens the ID-card search. MemberTest uses item 0 for the
        // phone search.
        MyMemberActivity m = members("13800000001");
        add(m, 1);
        AddVirtualMemberActivity a = Driver.follow(AddVirtualMemberActivity.class, 1000);
        EditText id = a.findViewById(R.id.et_id_card);
        id.setText("440524188001010015");
        Driver.tap(a, R.id.tv_search);
        // This number differs from the accepted one only in its last character. The format toast
        // is asserted at once, without Driver.until, so it must appear as a direct result of the
        // tap.
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        id.setText("440524188001010014");
        Driver.tap(a, R.id.tv_search);
        VirtualMemberInfoActivity v = Driver.follow(VirtualMemberInfoActivity.class, 3000);
        assertEquals("440524188001010014", ((EditText) v.findViewById(R.id.et_member_id_card)).getText().toString());
        ((EditText) v.findViewById(R.id.et_member_name)).setText("张小花");
        // Everything from the first add onward sits in the try, so the created member is removed
        // even when an assertion fails.
        try {
            Driver.tap(v, R.id.btn_add_member);
            assertTrue(Driver.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
            // Tapping add a second time with the same ID card must be refused with the
            // already-a-member toast, which covers the duplicate check in the same run.
            Driver.tap(v, R.id.btn_add_member);
            assertTrue(Driver.until(() -> "该用户已是家庭成员".equals(ShadowToast.getTextOfLatestToast()), 3000));
            // Signing in again builds a fresh member list, which shows that the new member comes
            // back from the server and not just from the open screen.
            MyMemberActivity again = members("13800000001");
            assertTrue(find((ListView) again.findViewById(R.id.lv_member), "张小花") >= 0);
        } finally {
            // The test never learns the new member's id, so cleanup searches by ID card, takes the
            // first entry of the users array, and passes its id to delHouseUser.
            String found = call(h -> SmartHomeAPI.searchUser("42", "101", "440524188001010014", h));
            String uid = JSON.parseObject(found).getJSONArray("users").getJSONObject(0).getString("id");
            call(h -> SmartHomeAPI.delHouseUser("42", uid, "101", h));
        }
    }

    @Test
    public void seededMemberIsFoundByIdCard() throws Exception {
        // The ID card belongs to a member already in the seeded data. The info screen therefore
        // shows the stored name in a TextView rather than the editable name field of the
        // new-member case.
        add(members("13800000001"), 1);
        AddVirtualMemberActivity a = Driver.follow(AddVirtualMemberActivity.class, 1000);
        ((EditText) a.findViewById(R.id.et_id_card)).setText("330102201501011118");
        Driver.tap(a, R.id.tv_search);
        VirtualMemberInfoActivity v = Driver.follow(VirtualMemberInfoActivity.class, 3000);
        assertEquals("张小宝", ((TextView) v.findViewById(R.id.tv_member_name)).getText().toString());
    }

    @Test
    public void extendTenancyAndRemoveMember() throws Exception {
        // Records user 45's residenceTime before anything changes so the finally can restore it.
        // If no household has uid 45, oldDate stays null.
        String old = call(h -> SmartHomeAPI.getRoomUsers("42", "101", "0", "15", h));
        String oldDate = null;
        for (Object o : JSON.parseObject(old).getJSONArray("households")) {
            if ("45".equals(((JSONObject) o).getString("uid"))) {
                oldDate = ((JSONObject) o).getString("residenceTime");
            }
        }
        // Creates a throwaway member through the API so the delete step removes nothing seeded.
        // Its name is later searched for in both the list and the raw server reply.
        call(h -> SmartHomeAPI.addHouseUser("42", "101", "临时", "0", "11010519491231002X", "11010519491231002X", "2", "2029-12-30", h));
        MyMemberActivity m = members("13800000001");
        ListView lv = m.findViewById(R.id.lv_member);
        try {
            int i = find(lv, "赵敏");
            // The click is simulated on a row view built by the adapter, with both position and id
            // set to the row index.
            lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
            MemberInfoEditActivity e = Driver.follow(MemberInfoEditActivity.class, 1000);
            // Saving before changing the deadline must be refused with the update-residence-time
            // message.
            Driver.tap(e, R.id.tv_save);
            assertEquals(e.getString(R.string.please_update_residenceTime), ShadowToast.getTextOfLatestToast());
            Driver.tap(e, R.id.tv_deadline);
            // Chooses a deadline 60 days ahead. until is that date as yyyy-MM-dd, and the later
            // check searches for it in the room-users reply text.
            String until = pick(ShadowAlertDialog.getLatestAlertDialog(), 60);
            Driver.tap(e, R.id.tv_save);
            assertTrue(Driver.until(e::isFinishing, 3000));
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            assertTrue(call(h -> SmartHomeAPI.getRoomUsers("42", "101", "0", "15", h)).contains(until));

            // The same ListView from the first screen is searched again after the edit screen has
            // finished.
            i = find(lv, "临时");
            lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
            e = Driver.follow(MemberInfoEditActivity.class, 1000);
            Driver.tap(e, R.id.btn_delete_member);
            assertTrue(Driver.until(e::isFinishing, 3000));
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            // The check runs on the whole reply text, so no other household in the room may
            // contain the throwaway name.
            assertFalse(call(h -> SmartHomeAPI.getRoomUsers("42", "101", "0", "15", h)).contains("临时"));
        } finally {
            // oldDate is reassigned inside the loop, and a lambda can only capture an effectively
            // final variable, so it is copied into a final local first.
            String date = oldDate;
            call(h -> SmartHomeAPI.setTenantDeadline("42", "101", "45", date, h));
        }
    }
}
