// Stand-in for the door-station SDK's device player; there is no media stream, so play reports through the device callback and frames are blank.
package com.melsatra.dongsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceView;

public class DongDevice {
    private final DongAccount mAccount;
    private DongCallback.DongDeviceCallback mSink;
    private DeviceInfo mDeviceInfo;
    private SurfaceView mSurfaceView;

    public DongDevice(DongAccount account, DongCallback.DongDeviceCallback sink) {
        mAccount = account;
        mSink = sink;
    }

    public void setSink(DongCallback.DongDeviceCallback sink) {
        mSink = sink;
    }

    /** Connects to the device; answers later with onVideoSucc, or onPlayError(1) when it is offline. */
    public void initDeviceConfig(Context context, SurfaceView surfaceView, final DeviceInfo deviceInfo, boolean autoPlay) {
        mDeviceInfo = deviceInfo;
        mSurfaceView = surfaceView;
        DongServer.main(() -> {
            if (mSink == null || mDeviceInfo != deviceInfo) return;
            if (deviceInfo.isOnline) mSink.onVideoSucc();
            else mSink.onPlayError(1);
        });
    }

    /** The current frame at the surface's size; with no stream it is black. */
    public Bitmap getBitmap(boolean scaled) {
        int width = mSurfaceView == null ? 1 : Math.max(1, mSurfaceView.getWidth());
        int height = mSurfaceView == null ? 1 : Math.max(1, mSurfaceView.getHeight());
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        return frame;
    }

    /** Opens the door of the device being played; the answer is the account's onTunnelUnlock. */
    void unlock() {
        if (mDeviceInfo != null) mAccount.unlock(mDeviceInfo.dwDeviceID);
    }

    // Audio, talk and recording have no stream to act on in the stand-in.
    public void openPhoneSound() {
    }

    public void closePhoneSound() {
    }

    public void openPhoneMic() {
    }

    public void closePhoneMic() {
    }

    public void releaseAudio() {
    }

    public void releaseTheEchoCancellation() {
    }

    public void openRecord() {
    }

    public void closeRecord() {
    }

    public void stopDevice() {
        mDeviceInfo = null;
    }

    public void destroy() {
        mDeviceInfo = null;
        mSurfaceView = null;
        mSink = null;
    }
}
