/*
 * Covers the community lists reached from the property services grid or through UIHelper:
 * recommended activities, common phone numbers, repair history and visitor snapshots. Each test
 * logs in through Screens.community, opens one list, waits for the reply to fill its ListView,
 * then opens an item and checks the detail screen's fields. The repair test also checks the record
 * adapter and the photo viewer it leads to. Screens.reset runs before each test.
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.PhotoDetailActivity;
import com.dd121.orange.R;
import com.dd121.orange.bean.RepairRecordWrapperBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.function.adapter.RepairRecordAdapter;
import com.dd121.orange.ui.home.ActivityRecommendationActivity;
import com.dd121.orange.widget.MyGridView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CommunityListsTest {

    @Before
    public void reset() {
        Screens.reset();
    }

    /**
     * The property services grid holds the entries for the phone, repair and visitor lists.
     */
    private static MyGridView grid(MainActivity m) {
        return m.findViewById(R.id.gv_property_services);
    }

    /** The activities (notices of type 1) list and open as an activity detail. */
    @Test
    public void activitiesListAndDetail() throws Exception {
        MainActivity m = Screens.community("13800000001");
        // The activities screen is opened through UIHelper rather than through a grid cell.
        UIHelper.showActivityRecommendationActivity(m);
        ActivityRecommendationActivity a = Driver.follow(ActivityRecommendationActivity.class, 1000);
        assertEquals("活动推荐", Screens.text(a, R.id.tv_title));
        ListView lv = a.findViewById(R.id.lv_notice);
        assertTrue(Driver.until(() -> lv.getCount() == 2, 3000));
        // The list holds only notices of the activity type, so a notice such as the water cut-off
        // one must not appear.
        assertFalse(Screens.rows(lv).contains("停水通知"));
        Screens.tapItem(lv, "义诊进社区");
        CommunityNoticeDetailActivity d = Driver.follow(CommunityNoticeDetailActivity.class, 1000);
        assertEquals("活动详情", Screens.text(d, R.id.tv_title));
        assertEquals("义诊进社区", Screens.text(d, R.id.tv_notice_title));
    }

    /** The community's numbers; a tap asks, "sure" dials the number. */
    @Test
    public void phoneNumbersAskAndDial() throws Exception {
        // Granted in advance so that confirming the call starts ACTION_CALL instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity m = Screens.community("13800000001");
        Screens.tapItem(grid(m), "常用电话");
        CommunityPhoneActivity p = Driver.follow(CommunityPhoneActivity.class, 1000);
        ListView lv = p.findViewById(R.id.lv_phone);
        assertTrue(Driver.until(() -> lv.getCount() == 4, 3000));
        Screens.tapItem(lv, "保安室");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定拨打保安室的电话吗？", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button is what starts the call intent checked below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = Driver.nextStarted(1000);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number of the selected row is passed as a tel: URI.
        assertEquals("tel:0571-88880002", call.getDataString());
    }

    /** Repair history → detail with its photo → the photo viewer. */
    @Test
    public void repairHistoryDetailAndPhoto() throws Exception {
        MainActivity m = Screens.community("13800000001");
        Screens.tapItem(grid(m), "物业报修");
        OnlineRepairActivity list = Driver.follow(OnlineRepairActivity.class, 1000);
        ListView lv = list.findViewById(R.id.lv_record);
        assertTrue(Driver.until(() -> Screens.rows(lv).contains("水电维修"), 3000));
        // A separate adapter shows how a record with repairStatus 3 is drawn: its status text
        // stays empty.
        RepairRecordAdapter odd = new RepairRecordAdapter(list);
        odd.setData(Collections.singletonList(JSON.parseObject("{\"repairStatus\":3}", RepairRecordWrapperBean.RepairRecordBean.class)));
        assertEquals("", ((TextView) odd.getView(0, null, lv).findViewById(R.id.tv_status)).getText().toString());
        Screens.tapItem(lv, "水电维修");
        RepairRecordDetailActivity d = Driver.follow(RepairRecordDetailActivity.class, 1000);
        assertEquals("水电维修", Screens.text(d, R.id.tv_repair_type));
        assertEquals("厨房水管漏水", Screens.text(d, R.id.tv_repair_content));
        ImageView one = d.findViewById(R.id.iv_one);
        assertEquals(View.VISIBLE, one.getVisibility());
        // The photo is loaded asynchronously, so the test waits for the drawable rather than
        // checking it at once.
        assertTrue(Driver.until(() -> one.getDrawable() != null, 3000));
        Driver.tap(d, R.id.iv_one);
        PhotoDetailActivity photo = Driver.follow(PhotoDetailActivity.class, 1000);
        ViewPager vp = photo.findViewById(R.id.vp_img);
        // The record has one photo, so the viewer's pager has a single page.
        assertEquals(1, vp.getAdapter().getCount());
        ImageView page = vp.getChildAt(0).findViewById(R.id.iv_photo);
        assertTrue(Driver.until(() -> page.getDrawable() != null, 3000));
        // Tapping the page closes the viewer.
        vp.getChildAt(0).performClick();
        assertTrue(photo.isFinishing());
    }

    /** Visitor snapshots of the house → detail with the door station, room and open-door type. */
    @Test
    public void visitorSnapshotDetail() throws Exception {
        MainActivity m = Screens.community("13800000001");
        Screens.tapItem(grid(m), "访客留影");
        VisitorPictureActivity list = Driver.follow(VisitorPictureActivity.class, 1000);
        ListView lv = list.findViewById(R.id.lv_visitor_picture);
        // The house has three snapshots; the detail of the one from "1栋1单元" shows its room and the
        // way the door was opened.
        assertTrue(Driver.until(() -> lv.getCount() == 3, 3000));
        Screens.tapItem(lv, "1栋1单元");
        VisitorPictureDetailActivity d = Driver.follow(VisitorPictureDetailActivity.class, 1000);
        assertEquals("1栋1单元", Screens.text(d, R.id.tv_device_name));
        assertEquals("101", Screens.text(d, R.id.tv_room_number));
        assertEquals("云呼叫超时", Screens.text(d, R.id.tv_type));
    }
}
