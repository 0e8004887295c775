/*
 * Tests the door-opening screen and the ProcessType helpers. The home door button lists the
 * account's stations, and unlocking reports offline or success by toast. processTypeRules calls
 * ProcessType directly, with no screen involved, to check device ordering and notification type
 * names. unlock finds a station by its name text and clicks the icon in the same row.
 */
package com.dd121.orange.ui.home;

import static org.junit.Assert.*;

import android.view.View;

import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.bean.DeviceInfoWrapperBean;
import com.dd121.orange.data.ProcessType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenDoorTest {

    @Before
    public void reset() {
        new HomeTest().reset();
    }

    private static void unlock(OpenDoorActivity a, String door) {
        View name = HomeFunctionTest.find(a.findViewById(R.id.crv_device), door);
        assertNotNull(door, name);
        ((View) name.getParent()).findViewById(R.id.iv_device).performClick();
        Driver.settle(200);
    }

    /** Door button: the account's door stations; an online one opens (onTunnelUnlock), an offline one says so. */
    @Test
    public void doorButtonUnlocksOnlineStation() throws Exception {
        MainActivity m = HomeTest.main("13800000001");
        Driver.tap(m, R.id.iv_door);
        OpenDoorActivity a = Driver.follow(OpenDoorActivity.class, 2000);
        Driver.settle(500);
        unlock(a, "西门");
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
        // The toast is cleared so that the wait below can pass only on a new success toast.
        ShadowToast.reset();
        unlock(a, "东门");
        assertTrue(Driver.until(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    private static DeviceInfoWrapperBean.DeviceInfoBean device(String id, int online, int dCode) {
        DeviceInfoWrapperBean.DeviceInfoBean d = new DeviceInfoWrapperBean.DeviceInfoBean();
        d.setDeviceId(id);
        d.setOnline(online);
        d.setdCode(dCode);
        return d;
    }

    /** ProcessType: door list order (usable, then disabled, then offline; ids <= 0 left out) and the alarm type names. */
    @Test
    public void processTypeRules() {
        List<DeviceInfoWrapperBean.DeviceInfoBean> in = Arrays.asList(device("5", 0, 0), device("4", 1, 3),
                device("0", 1, 0), device("3", 1, 0), device("2", 0, 1), device("1", 1, 0));
        StringBuilder order = new StringBuilder();
        for (DeviceInfoWrapperBean.DeviceInfoBean d : ProcessType.getOrderDeviceList(in)) {
            order.append(d.getDeviceId());
        }
        assertEquals("31452", order.toString());
        // Types 101 to 110 map by index into this array, so 109 must give an empty name. Type 8,
        // outside the range, also gives "".
        String[] names = {"物业公告", "活动推荐", "小区监控", "智慧访客", "智慧访客", "报警消息", "亲人关怀", "家庭成员邀请", "", "人脸服务"};
        for (int t = 101; t <= 110; t++) {
            assertEquals(String.valueOf(t), names[t - 101], ProcessType.getNotifyType(t));
        }
        assertEquals("", ProcessType.getNotifyType(8));
    }
}
