// Stand-in for the door-station SDK's raw device record; only the fields that DeviceInfo reads are kept.
package com.melsatra.jnisdk;

public class InfoDevice {
    public int dwDeviceID;
    public boolean isOnline;
    public String deviceName;
    public String deviceSerialNO;

    public InfoDevice(int dwDeviceID) {
        this.dwDeviceID = dwDeviceID;
    }

    /** The arguments the callers pass as fixed values (0, "", 1, null) are not kept. */
    public InfoDevice(int dwDeviceID, int arg1, int arg2, int arg3, boolean isOnline, String deviceName,
                      String deviceSerialNO, Object arg7, String arg8, int arg9, int arg10, short arg11,
                      short arg12, int arg13, String arg14, Object arg15) {
        this.dwDeviceID = dwDeviceID;
        this.isOnline = isOnline;
        this.deviceName = deviceName;
        this.deviceSerialNO = deviceSerialNO;
    }
}
