/*
 * Follows the camera flow of the community: the screen lists authorised cameras and the others
 * separately. The test applies for an unauthorised camera, waits for it to move into the
 * authorised list, opens its video and toggles the hands-free sound icon. Screens.reset runs
 * before each test.
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
public class CamerasTest {

    @Before
    public void reset() {
        Screens.reset();
    }

    /** Cameras of the community: apply for one not yet authorised, it joins the authorised list and plays with sound on/off. */
    @Test
    public void camerasApplyAndPlay() throws Exception {
        MainActivity m = Screens.community("13800000005");
        Screens.tapItem((MyGridView) m.findViewById(R.id.gv_property_services), "小区监控");
        EagleEyeMonitoringActivity e = Driver.follow(EagleEyeMonitoringActivity.class, 1000);
        ListView auth = e.findViewById(R.id.lv_auth_device);
        ListView other = e.findViewById(R.id.lv_device_and_status);
        // The lists are filled asynchronously, so the test waits until the unauthorised list has
        // rows.
        assertTrue(Driver.until(() -> other.getCount() > 0, 3000));
        int before = auth.getCount();
        // This account sees three cameras in all, split between the two lists.
        assertEquals(3, before + other.getCount());
        Driver.tap(e, R.id.btn_apply);
        // Applying with nothing selected is refused with a toast.
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
        // A row's texts are joined with "|", so the first field is the camera name.
        String name = Screens.texts(other.getAdapter().getView(0, null, other)).split("\\|")[0];
        other.performItemClick(null, 0, 0);
        Driver.tap(e, R.id.btn_apply);
        assertTrue(Driver.until(() -> auth.getCount() == before + 1, 3000));
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        // Adding the "|" matches the name as a whole field rather than as the start of a longer
        // name.
        assertFalse(Screens.rows(other).contains(name + "|"));
        Screens.tapItem(auth, name);
        EagleEyeVideoActivity video = Driver.follow(EagleEyeVideoActivity.class, 1000);
        assertEquals(name, Screens.text(video, R.id.tv_title));
        ImageView sound = video.findViewById(R.id.iv_hand_free);
        Driver.tap(video, R.id.iv_hand_free);
        // Each tap swaps the drawable, which is checked through the resource it was created from.
        assertEquals(R.mipmap.eagle_hand_free_press, shadowOf(sound.getDrawable()).getCreatedFromResId());
        Driver.tap(video, R.id.iv_hand_free);
        assertEquals(R.mipmap.eagle_eye_video_hand_free_normal, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }
}
