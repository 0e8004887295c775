/*
 * Opens smart parking from the community tab's property-services grid and checks the in/out record
 * list and the lock button. The record list is polled until it holds its two rows, and the joined
 * cell texts are then searched for the plate and both gate names. The lock button toggles: its
 * label flips between lock and unlock after each answer, so each tap waits on the label before the
 * toast is checked.
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;

import android.widget.EditText;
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
public class ParkingTest {

    @Before
    public void reset() {
        Screens.reset();
    }

    /** The community's in/out records; lock then unlock a car by its plate (an empty plate is refused). */
    @Test
    public void parkingRecordsAndLockCar() throws Exception {
        MainActivity m = Screens.community("13800000001");
        Screens.tapItem((MyGridView) m.findViewById(R.id.gv_property_services), "智慧停车");
        IntelligentParkingActivity p = Driver.follow(IntelligentParkingActivity.class, 1000);
        ListView lv = p.findViewById(R.id.lv_io_record);
        assertTrue(Driver.until(() -> lv.getCount() == 2, 3000));
        String rows = Screens.rows(lv);
        // Passing rows as the message prints every cell's text if the check fails.
        assertTrue(rows, rows.contains("浙A12345") && rows.contains("东门入口") && rows.contains("西门入口"));
        // With the plate field still empty, the tap is refused with a toast straight away.
        Driver.tap(p, R.id.btn_lock);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_car_number)).setText("浙A12345");
        Driver.tap(p, R.id.btn_lock);
        assertTrue(Driver.until(() -> "解锁".equals(Screens.text(p, R.id.btn_lock)), 3000));
        assertEquals("锁车成功", ShadowToast.getTextOfLatestToast());
        Driver.tap(p, R.id.btn_lock);
        assertTrue(Driver.until(() -> "锁车".equals(Screens.text(p, R.id.btn_lock)), 3000));
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
    }
}
