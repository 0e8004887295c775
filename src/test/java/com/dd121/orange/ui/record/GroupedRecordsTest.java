/*
 * Checks that the alarm and care record screens group their rows under day headers, newest day
 * first, and that on a short screen the header of the top group stays pinned while the list
 * scrolls. Each test reaches its screen through RecordsTest.recordTab and RecordsTest.row. It then
 * flattens the visible RecyclerView children into strings with rows, and checks them with
 * assertGrouped against the date list that days builds from the seeded hour offsets.
 */
package com.dd121.orange.ui.record;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/** Records grouped under one header per day, newest day first. */
@RunWith(RobolectricTestRunner.class)
public class GroupedRecordsTest {

    @Before
    public void reset() {
        // The static user and house are cleared so that the auto-login in recordTab fills them
        // again in every test instead of reusing an earlier test's login.
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        Driver.server();
    }

    /** The list as "#header" and row lines, in screen order. */
    static List<String> rows(RecyclerView rv) {
        // Only children that are laid out are read, so rows scrolled off screen are not in the
        // result.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            String t = RecordsTest.texts(v);
            // A child counts as a header when it contains a tv_head view, and its text gets a
            // leading # so assertGrouped can tell it apart from record rows.
            out.add(v.findViewById(R.id.tv_head) != null ? "#" + t : t);
        }
        return out;
    }

    /** Headers in screen order, each followed by the rows under it. */
    static void assertGrouped(List<String> rows, String sameDay1, String sameDay2, String otherDay, List<String> days) {
        List<String> headers = new ArrayList<>();
        String h1 = null;
        String h2 = null;
        String h3 = null;
        String header = null;
        for (String r : rows) {
            if (r.startsWith("#")) {
                header = r;
                // Characters 1 to 10 are the yyyy-MM-dd date right after the #, e.g.
                // "#2024-01-05|" gives 2024-01-05.
                headers.add(r.substring(1, 11));
            } else if (r.startsWith(sameDay1)) {
                h1 = header;
            } else if (r.startsWith(sameDay2)) {
                h2 = header;
            } else if (r.startsWith(otherDay)) {
                h3 = header;
            }
        }
        // The header dates must equal days exactly and in order, so a missing, extra or misordered
        // day fails, with the whole row list as the message.
        assertEquals(rows.toString(), days, headers);
        assertNotNull(h1);
        assertEquals(h1, h2);
        // With days(4, 24) at 01:00, both offsets fall on yesterday and give a single day with a
        // single header, so the other-day row is only required to sit under a different header
        // when there are several days.
        if (days.size() > 1) {
            assertNotEquals(h1, h3);
        }
    }

    /** The seed's record dates (hours before now), newest first. */
    static List<String> days(int... hoursAgo) {
        // The TreeSet merges offsets that land on the same date, and yyyy-MM-dd strings sort in
        // date order, so descendingSet is newest first; e.g. offsets 3, 24 and 96 at 10:00 give
        // today, yesterday and four days ago.
        TreeSet<String> set = new TreeSet<>();
        for (int h : hoursAgo) {
            set.add(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() - h * 3600000L)));
        }
        return new ArrayList<>(set.descendingSet());
    }

    @Test
    public void alarmRecordsByDay() throws Exception {
        MainActivity m = RecordsTest.recordTab("13800000001");
        AlarmRecordActivity a = RecordsTest.row(m, R.id.rl_alarm_record, AlarmRecordActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sticky_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view_no_data).getVisibility());
        List<String> rows = rows(a.findViewById(R.id.rcv_alarm_record));
        // Four visible rows must carry the alarm text, so no seeded alarm is lost between the
        // headers.
        assertEquals(rows.toString(), 4, rows.stream().filter(r -> r.contains("报警|")).count());
        assertGrouped(rows, "烟感  烟雾报警|", "燃气  燃气泄漏报警|", "门磁  门磁报警|", days(3, 24, 96));
    }

    /** On a short screen the list scrolls; the header of the group at its top stays pinned over it. */
    @Test
    @Config(qualifiers = "h250dp")
    public void alarmHeaderSticksWhenScrolled() throws Exception {
        MainActivity m = RecordsTest.recordTab("13800000001");
        AlarmRecordActivity a = RecordsTest.row(m, R.id.rl_alarm_record, AlarmRecordActivity.class);
        RecyclerView rv = a.findViewById(R.id.rcv_alarm_record);
        // Scrolling one pixel past the height of the first child, the top header, moves it off
        // screen, so the new first child must be a record row.
        rv.scrollBy(0, rv.getChildAt(0).getHeight() + 1);
        Driver.settle(300);
        assertNull(rv.getChildAt(0).findViewById(R.id.tv_head));
        ViewGroup sticky = a.findViewById(R.id.sticky_layout);
        // Child 1 of sticky_layout is the pinned header copy; it must be shown at top 0 with the
        // newest day, the day of the group now at the top.
        View pinned = sticky.getChildAt(1);
        assertEquals(View.VISIBLE, pinned.getVisibility());
        assertEquals(0, pinned.getTop());
        assertEquals(days(3, 24, 96).get(0), ((TextView) pinned.findViewById(R.id.tv_head)).getText().toString());
    }

    @Test
    public void careRecordsByDay() throws Exception {
        MainActivity m = RecordsTest.recordTab("13800000001");
        CareRecordActivity a = RecordsTest.row(m, R.id.rl_care_record, CareRecordActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.view_no_data).getVisibility());
        List<String> rows = rows(a.findViewById(R.id.rcv_care_record));
        assertGrouped(rows, "李娜  1栋1单元|", "赵敏  东门|", "李娜  东门|", days(4, 24));
    }
}
