// Stand-in for the door-station SDK's device record (a door station of the account, or the device of an incoming call/alarm).
package com.melsatra.dongsdk;

import com.melsatra.jnisdk.InfoDevice;

public class DeviceInfo {
    public int dwDeviceID;
    public String deviceName;
    public boolean isOnline;
    public String deviceSerialNO;
    /** Kind of an incoming event (onCall): 8 door call, 101... notices and alarms. */
    public int alarmTye;
    public String msg;

    public DeviceInfo(InfoDevice infoDevice) {
        dwDeviceID = infoDevice.dwDeviceID;
        deviceName = infoDevice.deviceName;
        isOnline = infoDevice.isOnline;
        deviceSerialNO = infoDevice.deviceSerialNO;
    }

    @Override
    public String toString() {
        return "DeviceInfo{id=" + dwDeviceID + ", name=" + deviceName + ", online=" + isOnline
                + ", sn=" + deviceSerialNO + ", alarmTye=" + alarmTye + ", msg=" + msg + "}";
    }
}
