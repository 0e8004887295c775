// Stand-in for the door-station SDK's device settings (lock control, picture and sound settings) of the device being played.
package com.melsatra.dongsdk;

public class DongDeviceSetting {
    private final DongDevice mDevice;
    private DongCallback.DongDeviceSettingCallback mSink;
    private int mQuality;
    private int mBCHS;
    private int mAudioQuality;
    private String mRegisterInfo;

    public DongDeviceSetting(DongDevice device, DongCallback.DongDeviceSettingCallback sink) {
        mDevice = device;
        mSink = sink;
    }

    public void setSink(DongCallback.DongDeviceSettingCallback sink) {
        mSink = sink;
    }

    /** Control 1 opens the lock; the result is the account's onTunnelUnlock. */
    public int doControl(int control) {
        if (control != 1) return -1;
        mDevice.unlock();
        return 0;
    }

    /** Play began with DongDevice.initDeviceConfig; nothing more to start. */
    public int realtimePlayWithChannelId(int playType, int channelId) {
        return 0;
    }

    public int stop(int channelId) {
        return 0;
    }

    public int setQuality(int quality) {
        mQuality = quality;
        return 0;
    }

    public int getQuality() {
        return mQuality;
    }

    public int setBCHS(int bchs) {
        mBCHS = bchs;
        return 0;
    }

    public int getBCHS() {
        return mBCHS;
    }

    public int setAudioQuality(short volume) {
        mAudioQuality = volume;
        return 0;
    }

    public int getAudioQuality() {
        return mAudioQuality;
    }

    public int setRegisterInfo(String serverAddress) {
        mRegisterInfo = serverAddress;
        return 0;
    }

    public int getRegisterInfo() {
        return mRegisterInfo == null ? -1 : 0;
    }

    public void destroy() {
        mSink = null;
    }
}
