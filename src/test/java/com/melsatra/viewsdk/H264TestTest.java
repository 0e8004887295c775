/*
 * Feeds one short frame into H264Test and checks that the worker started by startRun turns it into
 * a Bitmap. The test checks getAVIHeight up to 100 times, 20 ms apart, until it is nonzero. It
 * then expects a 640 by 480 picture even though 1080 by 720 was passed in, and no picture on the
 * next call.
 */
package com.melsatra.viewsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.melsatra.jnisdk.InfoMediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/**
 * A queued frame is decoded on the worker thread and handed out once as a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H264TestTest {

    @Test
    public void queuedFrameBecomesAPicture() throws Exception {
        H264Test video = new H264Test(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder(), false);
        video.startRun();
        InfoMediaData frame = new InfoMediaData();
        // A four-byte start code followed by four bytes of data.
        frame.pRawData = new byte[]{0, 0, 0, 1, 0x65, 1, 2, 3};
        frame.nRawLen = frame.pRawData.length;
        video.updateImageVideo(frame, "东门", 1080, 720);
        for (int i = 0; i < 100 && video.getAVIHeight() == 0; i++) {
            Thread.sleep(20);
        }
        Bitmap picture = video.getPicture();
        video.stopRun();
        // The size comes from the decode, not from the 1080 by 720 given to updateImageVideo.
        assertEquals(640, picture.getWidth());
        assertEquals(480, picture.getHeight());
        assertNull(video.getPicture());
    }
}
