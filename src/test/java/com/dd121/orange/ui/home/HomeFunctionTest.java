/*
 * Robolectric tests for the home screen's function area. They check that each tile opens its
 * screen, that the edit screen caps the home set at seven, that the newcomer guide loads its URL,
 * and that house invitations can be rejected and accepted. Each test logs in through HomeTest.main
 * and depends on the static state HomeTest.reset clears, so reset delegates to it. tapText and
 * find locate views by their visible text, and OpenDoorTest reuses find. api runs one SmartHomeAPI
 * call and waits for a "true" reply; the invitation test uses it to seed server data and to
 * restore it afterwards.
 */
package com.dd121.orange.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.community.CommunityFunctionActivity;
import com.dd121.orange.ui.fragment.HomeFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class HomeFunctionTest {

    @Before
    public void reset() {
        // Reuses HomeTest's reset so the same static AppConfig and DongConfiguration fields are
        // cleared before each test.
        new HomeTest().reset();
    }

    /** Taps the row or tile showing text (its nearest clickable parent). */
    public static void tapText(View root, String text) {
        // Climbs from the matching text view through its parents until one has a click listener.
        // The loop has no stop at the root, so the precondition is that some ancestor is
        // clickable.
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Driver.settle(200);
    }

    /**
     * Depth-first, with children in index order. Returns the first TextView whose text equals the
     * given text exactly, or null. Buttons are TextViews, so they match too.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void functionGridOpensEachScreenByName() throws Exception {
        MainActivity m = HomeTest.main("13800000001");
        View grid = m.findViewById(R.id.rv_function);
        String[][] tiles = {{"智能对讲", "IntelligentIntercomActivity"}, {"智慧访客", "IntelligentVisitorActivity"},
                {"物业报修", "OnlineRepairActivity"}, {"物业公告", "CommunityNoticeActivity"},
                {"访客留影", "VisitorPictureActivity"}, {"亲人关怀", "FamilyCareSettingsActivity"}};
        // This account's home grid must not offer the smart-home tile at all.
        assertNull(find(grid, "智能家居"));
        for (String[] t : tiles) {
            tapText(grid, t[0]);
            Intent next = Driver.nextStarted(1000);
            // Only the suffix of the started component's class name is checked. For example, the
            // visitor tile must start a class ending in .IntelligentVisitorActivity.
            assertTrue(t[0], next.getComponent().getClassName().endsWith("." + t[1]));
        }
        // A name with no matching function starts nothing checked here, and it must raise this
        // toast.
        UIHelper.showFunctionActivity(m, "未知功能");
        assertEquals("功能暂未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editGridAtMostSevenChangesHome() throws Exception {
        MainActivity m = HomeTest.main("13800000001");
        tapText(m.findViewById(R.id.rv_function), "全部");
        Intent next = Driver.nextStarted(1000);
        // The edit screen is built by hand from the started intent. The controller is kept so the
        // screen can be paused, stopped and destroyed below, and the home grid is only checked
        // after that.
        org.robolectric.android.controller.ActivityController<FunctionEditActivity> c =
                Robolectric.buildActivity(FunctionEditActivity.class, next).setup();
        FunctionEditActivity e = c.get();
        Driver.settle(300);
        Driver.tap(e, R.id.tv_edit);
        GridView gv = e.findViewById(R.id.gv_function);
        ListAdapter a = gv.getAdapter();
        int phone = 6; // 常用电话 in property_services
        gv.performItemClick(a.getView(phone, null, gv), phone, phone);
        // The home set is already full, so adding the phone entry is refused. Removing family care
        // from the top row frees a slot, which lets the second tap add it.
        assertEquals("最多只能添加7个应用", ShadowToast.getTextOfLatestToast());
        tapText(e.findViewById(R.id.rv_function), "亲人关怀");
        gv.performItemClick(a.getView(phone, null, gv), phone, phone);
        // The second tap on tv_edit leaves edit mode. After the edit screen is destroyed, the main
        // grid must show the phone tile and no longer show family care.
        Driver.tap(e, R.id.tv_edit);
        c.pause().stop().destroy();
        Driver.settle(300);
        View grid = m.findViewById(R.id.rv_function);
        assertNotNull(find(grid, "常用电话"));
        assertNull(find(grid, "亲人关怀"));
        // the added item's badge is the added one
        View badge = ((View) find(grid, "常用电话").getParent().getParent()).findViewById(R.id.add);
        // getCreatedFromResId reports which drawable resource the badge background was inflated
        // from. This tells the added state apart from the other badge images.
        assertEquals(R.mipmap.function_edit_status_added, shadowOf(badge.getBackground()).getCreatedFromResId());
    }

    @Test
    public void newcomerGuideOpens() throws Exception {
        MainActivity m = HomeTest.main("13800000001");
        Driver.tap(m, R.id.ll_property_announcement);
        CommunityFunctionActivity g = Driver.follow(CommunityFunctionActivity.class, 1000);
        assertEquals("新手指南", ((TextView) g.findViewById(R.id.tv_title)).getText().toString());
        // The guide screen must load the formal user-guide URL from AppConfig into its WebView.
        assertEquals(AppConfig.USER_GUIDE_FORMAL_URL, shadowOf((WebView) g.findViewById(R.id.wv_function)).getLastLoadedUrl());
    }

    /** No house: rstCode 1015 state; the invitations pop up; reject and accept reach inviteOperation; the accepted house appears. */
    @Test
    public void invitationsAcceptAndReject() throws Exception {
        // Seeds a second invitation, to room 203, so the house-less account 13800000003 starts
        // with two. The last two calls undo the acceptance and restore the single 101 invitation.
        api(h -> SmartHomeAPI.addRoomUser("47", "203", "44", "3", "2029-12-30", h));
        MainActivity m = HomeTest.main("13800000003");
        assertNull(AppConfig.mHouse);
        assertEquals("暂无房屋，请联系物业添加", ((TextView) m.findViewById(R.id.tv_village_name)).getText().toString());
        HomeFragment home = (HomeFragment) m.getSupportFragmentManager().getFragments().get(0);
        // The popup is a private field of the fragment, so it is read by reflection. This assumes
        // HomeFragment is the first fragment of the main screen.
        Field f = HomeFragment.class.getDeclaredField("mPopupWindow");
        f.setAccessible(true);
        PopupWindow pop = (PopupWindow) f.get(home);
        assertTrue(pop.isShowing());
        ListView lv = pop.getContentView().findViewById(R.id.lv_invitation);
        assertEquals(2, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(1, null, lv);
        assertTrue(((TextView) row.findViewById(R.id.tv_house_name)).getText().toString().contains("203"));
        row.findViewById(R.id.btn_reject).performClick();
        // Rejecting removes the 203 row once the server answers, leaving one row, and it must not
        // set a house.
        assertTrue(Driver.until(() -> lv.getAdapter().getCount() == 1, 3000));
        assertNull(AppConfig.mHouse);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_accept).performClick();
        assertTrue(Driver.until(() -> AppConfig.mHouse != null, 3000));
        // Accepting the remaining 101 invitation sets AppConfig.mHouse and the village name, and
        // it closes the popup.
        assertEquals(101, AppConfig.mHouse.getRoomId());
        assertEquals("橙园小区", ((TextView) m.findViewById(R.id.tv_village_name)).getText().toString());
        assertFalse(pop.isShowing());
        // back to the seeded state: no house, invited to 101
        api(h -> SmartHomeAPI.delHouseUser("42", "44", "101", h));
        api(h -> SmartHomeAPI.addRoomUser("42", "101", "44", "3", "2029-12-30", h));
    }

    private static void api(Consumer<AsyncHttpResponseHandler> call) {
        // The one-element array lets the anonymous handler set a flag that the waiting lambda
        // reads. onFailure does nothing, so a failed or non-"true" reply ends in an assertion
        // failure after 3 s.
        boolean[] done = new boolean[1];
        call.accept(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int s, Header[] h, byte[] b) {
                done[0] = new String(b).contains("true");
            }

            @Override
            public void onFailure(int s, Header[] h, byte[] b, Throwable t) {
            }
        });
        assertTrue(Driver.until(() -> done[0], 3000));
    }
}
