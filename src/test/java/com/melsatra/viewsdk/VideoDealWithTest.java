/*
 * Feeds one frame into VideoDealWith with the constructor flag true. It checks getAVIHeight up to
 * 100 times, 20 ms apart, until the worker started by startRun reports a height. The picture is
 * then an int array with one entry per pixel of a 640 by 480 frame, 307200 in all, starting with
 * 0xFF808080. After stopRun the picture is null.
 */
package com.melsatra.viewsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.SurfaceView;

import com.melsatra.jnisdk.InfoMediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/**
 * A queued frame is decoded by the native codec on the worker thread and kept as the picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoDealWithTest {

    @Test
    public void queuedFrameIsDecoded() throws Exception {
        VideoDealWith video = new VideoDealWith(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder(), true);
        video.startRun();
        InfoMediaData frame = new InfoMediaData();
        frame.pRawData = new byte[]{0, 0, 0, 1, 0x65, 1, 2, 3};
        frame.nRawLen = frame.pRawData.length;
        frame.tDeviceTime = 60;
        video.updateImageVideo(frame, "东门", 1080, 720);
        for (int i = 0; i < 100 && video.getAVIHeight() == 0; i++) {
            Thread.sleep(20);
        }
        // The reported size is 640 by 480, not the 1080 by 720 passed in.
        assertEquals(640, video.getAVIWidth());
        assertEquals(480, video.getAVIHeight());
        // The array length is width times height: 640 * 480 = 307200.
        assertEquals(640 * 480, video.getPicture().length);
        assertEquals(0xFF808080, video.getPicture()[0]);
        video.stopRun();
        assertNull(video.getPicture());
    }
}
