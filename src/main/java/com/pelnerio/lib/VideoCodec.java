/*
 * Wraps a native video decoder: open stores a callback and creates a handle, decode hands native
 * code a slice of a byte array, and close frees the handle. Those three are synchronized on the
 * instance, so they never overlap.
 */
package com.pelnerio.lib;

public class VideoCodec {
    private int mHandle = 0;
    private VideoCodecCallback mCallback = null;

    public synchronized void open(VideoCodecCallback callback) {
        mCallback = callback;
        mHandle = nativeCodecOpen();
    }

    public synchronized void close() {
        if (mHandle != 0) {
            nativeCodecClose(mHandle);
            mHandle = 0;
        }
    }

    public synchronized void decode(byte[] data, int off, int len) {
        if (mHandle != 0) {
            nativeDecode(mHandle, data, off, len);
        }
    }

    private native int nativeCodecOpen();

    private native void nativeCodecClose(int handle);

    private native void nativeDecode(int handle, byte[] data, int off, int len);

    /**
     * Forwards decoded pixels to the callback passed to open, and does nothing if that callback is
     * null.
     */
    public void onBmpColors(int[] colors, int width, int height) {
        if (mCallback != null)
            mCallback.onBmpColors(colors, width, height);
    }

    public interface VideoCodecCallback {
        void onBmpColors(int[] colors, int width, int height);
    }

    static {
        System.loadLibrary("Codec");
    }
}
