/*
 * Robolectric test that follows an alarm record to the room's camera list and plays the chosen
 * camera's recording, checking play, pause, seek, sound and the end of playback. Navigation starts
 * from RecordsTest.recordTab and RecordsTest.row. The helpers here read the resource id behind an
 * ImageView's drawable and fake a drag on the seek bar as down, move and up touch events at a
 * single x position.
 */
package com.dd121.orange.ui.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.ui.smarthome.ZGVideoRecordActivity;
import com.dd121.orange.util.TimeFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alarm record → the room's cameras (alarm ±30 s) → the camera's recording plays. */
@RunWith(RobolectricTestRunner.class)
public class AlarmVideoTest {

    /**
     * Clears the static session so the test logs in again, then calls Driver.server.
     */
    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        Driver.server();
    }

    /**
     * Returns the resource id that Robolectric records for the drawable, so icon states can be
     * compared with R.mipmap ids.
     */
    static int icon(ZGVideoRecordActivity v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void drag(SeekBar sb, float part) {
        long t = SystemClock.uptimeMillis();
        // x is measured inside the padding. For example, part 0.5 on a bar 200 wide with 10
        // padding on each side gives 10 + 180 * 0.5 = 100. All three events use the same point, so
        // the bar jumps straight there.
        float x = sb.getPaddingLeft() + (sb.getWidth() - sb.getPaddingLeft() - sb.getPaddingRight()) * part;
        float y = sb.getHeight() / 2f;
        sb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        sb.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        sb.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void alarmVideoPlaysPausesSeeksWithSound() throws Exception {
        MainActivity m = RecordsTest.recordTab("13800000001");
        AlarmRecordActivity a = RecordsTest.row(m, R.id.rl_alarm_record, AlarmRecordActivity.class);
        RecyclerView rv = a.findViewById(R.id.rcv_alarm_record);
        // Opens the second row of the alarm list.
        rv.getChildAt(1).performClick();
        SelectIpcActivity s = Driver.follow(SelectIpcActivity.class, 2000);
        Driver.settle(1000);
        ListView lv = s.findViewById(R.id.lv_room_devices);
        assertEquals("客厅摄像头|", RecordsTest.texts(lv.getChildAt(0).findViewById(R.id.tv_monitor_name)));
        assertEquals("门口摄像头|", RecordsTest.texts(lv.getChildAt(1).findViewById(R.id.tv_monitor_name)));
        // Keeps the door camera's time window so it can be compared with the player's begin and
        // end labels.
        String window = RecordsTest.texts(lv.getChildAt(1).findViewById(R.id.tv_record_time));

        lv.performItemClick(lv.getChildAt(1), 1, 1);
        ZGVideoRecordActivity v = Driver.follow(ZGVideoRecordActivity.class, 5000);
        assertEquals("门口摄像头", RecordsTest.text(v, R.id.tv_title));
        // The begin-time extra is turned into epoch seconds and back into HH:mm:ss to match the
        // list's format. beginSecs is reused later to predict the begin label after a seek.
        long beginSecs = Long.parseLong(TimeFormat.date2TimeStamp(v.getIntent().getStringExtra("VIDEO_BEGIN_TIME"), "yyyy-MM-dd HH:mm:ss"));
        String begin = TimeFormat.timeStamp2Date(String.valueOf(beginSecs), "HH:mm:ss");
        assertEquals(window, begin + "-" + RecordsTest.text(v, R.id.tv_record_endTime) + "|");

        SeekBar sb = v.findViewById(R.id.rs_record_seekbar);
        Driver.settle(500);
        // After settling for 500, playback must have moved forward, and the button must show the
        // pause icon.
        assertTrue(sb.getProgress() > 0);
        assertEquals(R.mipmap.record_btn_pause, icon(v, R.id.iv_record_play_pause));

        Driver.tap(v, R.id.iv_record_play_pause);
        // While paused, the progress must not move during the next 500.
        int paused = sb.getProgress();
        Driver.settle(500);
        assertEquals(paused, sb.getProgress());
        assertEquals(R.mipmap.record_btn_play, icon(v, R.id.iv_record_play_pause));
        Driver.tap(v, R.id.iv_record_play_pause);
        Driver.settle(500);
        assertTrue(sb.getProgress() > paused);

        // Half the bar must land between 25 and 35. After the seek, the begin label must read
        // beginSecs plus the new progress.
        drag(sb, 0.5f);
        int to = sb.getProgress();
        assertTrue(String.valueOf(to), to >= 25 && to <= 35);
        assertEquals(TimeFormat.timeStamp2Date(String.valueOf(beginSecs + to), "HH:mm:ss"), RecordsTest.text(v, R.id.tv_record_beginTime));
        Driver.settle(300);
        assertTrue(sb.getProgress() >= to);

        Driver.tap(v, R.id.iv_record_sound);
        assertEquals(R.mipmap.live_btn_sound_on, icon(v, R.id.iv_record_sound));
        Driver.tap(v, R.id.iv_record_sound);
        assertEquals(R.mipmap.live_btn_sound_off, icon(v, R.id.iv_record_sound));

        // a drag to the end lands 2 s before it; the recording then finishes and play stops
        drag(sb, 1f);
        assertEquals(58, sb.getProgress());
        Driver.until(() -> icon(v, R.id.iv_record_play_pause) == R.mipmap.record_btn_play, 2000);
        assertEquals(R.mipmap.record_btn_play, icon(v, R.id.iv_record_play_pause));
        // Once the recording finishes, the begin label shows beginSecs + 60, not the 58 that the
        // drag set.
        assertEquals(TimeFormat.timeStamp2Date(String.valueOf(beginSecs + 60), "HH:mm:ss"), RecordsTest.text(v, R.id.tv_record_beginTime));
    }
}
