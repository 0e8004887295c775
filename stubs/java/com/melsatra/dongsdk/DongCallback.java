// Stand-in for the door-station SDK's callback interfaces (account, device video, device settings).
package com.melsatra.dongsdk;

import com.melsatra.jnisdk.InfoUser;

import java.util.ArrayList;

public class DongCallback {

    public interface DongAccountCallback {
        int onAuthenticate(InfoUser infoUser);

        int onUserError(int nErrNo);

        int onNewListInfo();

        int onCall(ArrayList<DeviceInfo> deviceInfoList);

        int onTunnelUnlock(int nResult);

        int onLoginOtherPlace(String loginTime);
    }

    public interface DongDeviceCallback {
        /** The device's video is playing on the surface given to DongDevice.initDeviceConfig. */
        int onVideoSucc();

        /** The device could not be played (1: the device is offline). */
        int onPlayError(int nReason);
    }

    public interface DongDeviceSettingCallback {
    }
}
