// Stand-in for ffmpeglib's VideoCodec: does not decode H.264; each non-empty packet yields one plain grey RGB_565 frame of 640x480.
package com.code.ffmpeglib;

import android.view.Surface;

public class VideoCodec {

    public interface VideoCodecCallback {
        void onRGBColors(byte[] colors, int width, int height);

        void onRGBColorsH264(int[] colors, int width, int height);
    }

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    /** Mid grey in RGB_565, stored little-endian as Bitmap.copyPixelsFromBuffer reads it. */
    private static final int GREY_565 = (16 << 11) | (32 << 5) | 16;

    private final Surface mSurface;
    private VideoCodecCallback mCallback;
    private boolean mReleased;

    public VideoCodec(Surface surface) {
        mSurface = surface;
    }

    public void setCallback(VideoCodecCallback callback) {
        mCallback = callback;
    }

    public void decodeStream(byte[] data, int len) {
        if (mReleased || mCallback == null || data == null || len <= 0) {
            return;
        }
        byte[] frame = new byte[WIDTH * HEIGHT * 2];
        for (int i = 0; i < frame.length; i += 2) {
            frame[i] = (byte) (GREY_565 & 0xFF);
            frame[i + 1] = (byte) (GREY_565 >> 8);
        }
        mCallback.onRGBColors(frame, WIDTH, HEIGHT);
    }

    public void release() {
        mReleased = true;
        mCallback = null;
    }
}
