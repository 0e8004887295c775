/*
 * Drives the family-care settings screen from the community tab's property-services grid and
 * checks that choosing a house member and saving persists across a reopen. openCare taps the grid
 * cell, follows the started activity and waits until the member list has rows. checkIcon finds a
 * member's row and reports which drawable resource its check icon was built from. The test selects
 * a member and saves, then reopens to see the selection kept. It then deselects and saves again,
 * so the stored state ends as it began.
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.widget.MyGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FamilyCareTest {

    @Before
    public void reset() {
        Screens.reset();
    }

    /**
     * Builds each row through the adapter with a null convertView rather than reading laid-out
     * children, so every position can be inspected; throws an AssertionError when no row's text
     * contains the name.
     */
    private static int checkIcon(ListView lv, String name) {
        for (int i = 0; i < lv.getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (Screens.texts(row).contains(name)) {
                return shadowOf(((ImageView) row.findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no member " + name);
    }

    private static FamilyCareSettingsActivity openCare(MainActivity m) throws Exception {
        Screens.tapItem((MyGridView) m.findViewById(R.id.gv_property_services), "亲人关怀");
        FamilyCareSettingsActivity c = Driver.follow(FamilyCareSettingsActivity.class, 1000);
        // The member list fills after opening, so its count is polled for up to three seconds
        // before any row is inspected.
        assertTrue(Driver.until(() -> ((ListView) c.findViewById(R.id.lv_family_member)).getCount() > 0, 3000));
        return c;
    }

    /** The house's members load; picking one and saving keeps it as a cared member (then restored). */
    @Test
    public void familyCarePickAndSave() throws Exception {
        MainActivity m = Screens.community("13800000001");
        FamilyCareSettingsActivity c = openCare(m);
        ListView lv = c.findViewById(R.id.lv_family_member);
        assertEquals(R.mipmap.switch_uncheck, checkIcon(lv, "赵敏"));
        Screens.tapItem(lv, "赵敏");
        assertEquals(R.mipmap.switch_check, checkIcon(lv, "赵敏"));
        Driver.tap(c, R.id.btn_save);
        assertTrue(Driver.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        c.finish();

        FamilyCareSettingsActivity again = openCare(m);
        ListView lv2 = again.findViewById(R.id.lv_family_member);
        assertEquals(R.mipmap.switch_check, checkIcon(lv2, "赵敏"));
        Screens.tapItem(lv2, "赵敏");
        // Clears the first save's success toast so the wait below can only pass on a toast
        // produced by this second save.
        ShadowToast.reset();
        Driver.tap(again, R.id.btn_save);
        assertTrue(Driver.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }
}
