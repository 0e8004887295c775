/*
 * Drives the record screens end to end: auto-login from stored preferences, then the main screen's
 * Records tab, then each record list and its detail screen. recordTab and row form the entry path,
 * which GroupedRecordsTest also uses, and row only works on the MainActivity that recordTab
 * returns. texts flattens a view tree into pipe-separated strings that the tests match against the
 * seeded records. The empty-house test stores another room before login so that every list comes
 * up empty.
 */
package com.dd121.orange.ui.record;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.LogoSplashActivity;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.bean.OpenDoorRecordWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        Driver.server();
    }

    /** Launcher with stored credentials (auto-login) → main screen → Records tab. */
    static MainActivity recordTab(String phone) {
        // All four preferences are written before the splash screen is built, so its setup already
        // sees them.
        SPUtils.setParam("FIRST_OPEN", false);
        SPUtils.setParam("AUTO_LOGIN", true);
        SPUtils.setParam("USERNAME", phone);
        SPUtils.setParam("PASSWORD", "123456");
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        Intent next = Driver.nextStarted(5000);
        // The splash screen must start MainActivity next; any other screen means the auto-login
        // did not go straight through.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the started intent itself, so it gets the same extras the
        // splash screen put in.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Driver.settle(1500);
        // Drains the screens started during startup, so that a later Driver.follow finds the
        // screen opened by a tapped row and not one left over from startup.
        while (Driver.nextStarted(10) != null) {
            // screens the main screen started on its own
        }
        Driver.tap(m, R.id.rb_record_tab);
        return m;
    }

    /**
     * Taps a row of the Records tab, takes the screen of the given class that the tap started, and
     * settles for 1500 so its list can load before the caller reads it.
     */
    static <T extends Activity> T row(MainActivity m, int rowId, Class<T> screen) throws Exception {
        Driver.tap(m, rowId);
        T a = Driver.follow(screen, 2000);
        Driver.settle(1500);
        return a;
    }

    /**
     * Walks the tree depth first and appends each visible TextView's text followed by |. A hidden
     * view drops out together with all of its children, and a TextView's own children are not
     * walked; e.g. a row with visible texts A and B gives "A|B|".
     */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Index of the first row whose record has the given reason. */
    static int reasonAt(ListAdapter ad, int reason) {
        for (int i = 0; i < ad.getCount(); i++) {
            // Casts every item to OpenDoorRecordBean, so the adapter must hold only door-open
            // records; -1 comes back when no row has the reason.
            if (((OpenDoorRecordWrapperBean.OpenDoorRecordBean) ad.getItem(i)).getReason() == reason) {
                return i;
            }
        }
        return -1;
    }

    /** Door-open records of the house, each row typed by ProcessType; a tap opens the detail. */
    @Test
    public void doorRecordsOpenDetail() throws Exception {
        MainActivity m = recordTab("13800000001");
        OpenDoorRecordActivity a = row(m, R.id.rl_open_door_record, OpenDoorRecordActivity.class);
        ListView lv = a.findViewById(R.id.lv_open_door_record);
        assertTrue(lv.getAdapter().getCount() >= 5);
        int card = reasonAt(lv.getAdapter(), 2);
        // The row view is built through the adapter's getView, so the check does not depend on
        // that row being laid out on screen.
        View shown = lv.getAdapter().getView(card, null, lv);
        // The row text starts with the device name and then the label that ProcessType gives for
        // reason 2.
        assertTrue(texts(shown).startsWith("1栋1单元|" + ProcessType.openDoorType(2) + "|"));
        // The position is passed as both position and id.
        lv.performItemClick(shown, card, card);
        DoorRecordDetailActivity d = Driver.follow(DoorRecordDetailActivity.class, 2000);
        assertEquals(ProcessType.openDoorType(2), text(d, R.id.tv_type));
        assertEquals("1栋1单元", text(d, R.id.tv_device_name));
        assertEquals("李娜", text(d, R.id.tv_man));
        assertEquals("13800000002", text(d, R.id.tv_phone));
        // rl_visited stays hidden for a reason-2 record, while the visitor test expects it shown
        // for reason 15.
        assertEquals(View.GONE, d.findViewById(R.id.rl_visited).getVisibility());
    }

    /** The visitors invited for the house. */
    @Test
    public void visitorsInvited() throws Exception {
        MainActivity m = recordTab("13800000001");
        VisitingRecordActivity a = row(m, R.id.rl_visiting_record, VisitingRecordActivity.class);
        String shown = texts(a.findViewById(R.id.lv_visiting));
        assertTrue(shown, shown.contains("刘洋|橙园小区|") && shown.contains("孙丽|橙园小区|"));
        assertEquals(View.GONE, a.findViewById(R.id.view_no_data).getVisibility());
    }

    /** Only door-open records with the visitor reason (15) are listed; the detail shows the visitor. */
    @Test
    public void visitorsWhoCameAreTheVisitorOpenings() throws Exception {
        MainActivity m = recordTab("13800000001");
        VisitedRecordActivity a = row(m, R.id.rl_visited_record, VisitedRecordActivity.class);
        ListView lv = a.findViewById(R.id.lv_visited);
        // Exactly two rows, both with reason 15, show that door records with other reasons are
        // filtered out.
        assertEquals(2, lv.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(15, ((OpenDoorRecordWrapperBean.OpenDoorRecordBean) lv.getAdapter().getItem(i)).getReason());
        }
        // Both rows in list order: door name, visitor label, then a timestamp made of digits,
        // dashes, colons and spaces.
        assertTrue(texts(lv).matches("东门\\|访客刘洋\\|[-0-9: ]+\\|西门\\|访客孙丽\\|[-0-9: ]+\\|"));
        // Clicks child 1, the second row, whose visitor label the detail screen must show.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        DoorRecordDetailActivity d = Driver.follow(DoorRecordDetailActivity.class, 2000);
        assertEquals(ProcessType.openDoorType(15), text(d, R.id.tv_type));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_visited).getVisibility());
        assertEquals("访客孙丽", text(d, R.id.tv_visitor_name));
    }

    /** 1015 (door, alarm, visitors) and 1025 (care) show the "no data" view for a house without records. */
    @Test
    public void emptyHouseShowsNoData() throws Exception {
        // Room 203 is stored before login; the next assertion confirms the logged-in house uses
        // it, and the tests expect no records for it.
        SPUtils.setParam("ROOM_ID", "42", 203);
        MainActivity m = recordTab("13800000001");
        assertEquals(203, AppConfig.mHouse.getRoomId());
        // Order matters here: index 1 is the alarm screen and index 4 the care screen, the two
        // screens with a sticky_layout.
        Activity[] screens = {
                row(m, R.id.rl_open_door_record, OpenDoorRecordActivity.class),
                row(m, R.id.rl_alarm_record, AlarmRecordActivity.class),
                row(m, R.id.rl_visiting_record, VisitingRecordActivity.class),
                row(m, R.id.rl_visited_record, VisitedRecordActivity.class),
                row(m, R.id.rl_care_record, CareRecordActivity.class)};
        for (Activity a : screens) {
            assertEquals(a.getClass().getSimpleName(), View.VISIBLE, a.findViewById(R.id.view_no_data).getVisibility());
        }
        // The grouped lists hide their sticky header when there is nothing to group.
        assertEquals(View.GONE, screens[1].findViewById(R.id.sticky_layout).getVisibility());
        assertEquals(View.GONE, screens[4].findViewById(R.id.sticky_layout).getVisibility());
    }
}
