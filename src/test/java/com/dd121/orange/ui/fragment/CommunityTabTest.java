/*
 * Checks the community tab's property notices and its grids that have no function behind them.
 * Each test starts from the MainActivity that Screens.community returns for an account, and
 * Screens.reset runs first so nothing from an earlier test carries over.
 */
package com.dd121.orange.ui.fragment;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.ui.function.CommunityNoticeActivity;
import com.dd121.orange.ui.function.CommunityNoticeDetailActivity;
import com.dd121.orange.ui.function.Screens;
import com.dd121.orange.widget.MyGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    @Before
    public void reset() {
        Screens.reset();
    }

    /** 17 notices of the community come 15 a page; load more adds the rest, a further pull asks nothing; a tap opens the detail. */
    @Test
    public void noticesPageByFifteenAndOpenDetail() throws Exception {
        // This account's community has 17 notices, which the paging checks below rely on.
        MainActivity m = Screens.community("13800000001");
        Screens.tapItem((MyGridView) m.findViewById(R.id.gv_property_services), "物业公告");
        CommunityNoticeActivity n = Driver.follow(CommunityNoticeActivity.class, 1000);
        ListView lv = n.findViewById(R.id.lv_notice);
        // The first request fills one page of 15.
        assertTrue(Driver.until(() -> lv.getCount() == 15, 3000));
        Screens.pullUp(n.findViewById(R.id.sr_refresh), lv);
        assertTrue(Driver.until(() -> lv.getCount() == 17, 3000));
        // A third pull after all 17 have arrived adds nothing; the settle gives any reply time to
        // arrive before the count is checked.
        Screens.pullUp(n.findViewById(R.id.sr_refresh), lv);
        Driver.settle(500);
        assertEquals(17, lv.getCount());
        Screens.tapItem(lv, "电梯年检");
        CommunityNoticeDetailActivity d = Driver.follow(CommunityNoticeDetailActivity.class, 1000);
        assertEquals("电梯年检", Screens.text(d, R.id.tv_notice_title));
        assertTrue(Screens.text(d, R.id.tv_notice_content).contains("1栋电梯将于本周六进行年检"));
        // The time must read as four digits plus 年, two digits plus 月 and two digits plus 日.
        assertTrue(Screens.text(d, R.id.tv_notice_time).matches("\\d{4}年\\d{2}月\\d{2}日"));
    }

    /** A cell of a grid with no function says the function is closed. */
    @Test
    public void gridsWithoutFunctionAreClosed() throws Exception {
        MainActivity m = Screens.community("13800000001");
        int[] grids = {R.id.gv_life_center, R.id.gv_education_center, R.id.gv_health_care_facility,
                R.id.gv_information_technology_center, R.id.gv_whole_house_custom, R.id.gv_union_merchant};
        for (int id : grids) {
            // Cleared for each grid so a toast left by the previous grid cannot satisfy the check.
            ShadowToast.reset();
            MyGridView g = m.findViewById(id);
            // Only the first cell of each grid is tried.
            g.performItemClick(null, 0, 0);
            assertEquals("功能暂未开通", ShadowToast.getTextOfLatestToast());
        }
    }
}
