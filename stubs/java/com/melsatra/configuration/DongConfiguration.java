// Stand-in for the door-station SDK's global settings: storage paths and the current user and device.
package com.melsatra.configuration;

import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.jnisdk.InfoUser;

public class DongConfiguration {
    public static String CAP_PIC_PATH;
    public static String SAP_XML_PATH;
    public static String WEB_RTC_PATH;
    /** Set by the app once the SDK login succeeded. */
    public static InfoUser mUserInfo;
    /** The device the user chose to watch. */
    public static DeviceInfo mDeviceInfo;
}
