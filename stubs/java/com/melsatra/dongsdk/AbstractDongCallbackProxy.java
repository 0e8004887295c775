// Stand-in for the door-station SDK's callback base classes; the app overrides the methods it needs.
package com.melsatra.dongsdk;

import com.melsatra.jnisdk.InfoUser;

import java.util.ArrayList;

public abstract class AbstractDongCallbackProxy {

    public static class DongAccountCallbackImp implements DongCallback.DongAccountCallback {
        @Override
        public int onAuthenticate(InfoUser infoUser) {
            return 0;
        }

        @Override
        public int onUserError(int nErrNo) {
            return 0;
        }

        @Override
        public int onNewListInfo() {
            return 0;
        }

        @Override
        public int onCall(ArrayList<DeviceInfo> deviceInfoList) {
            return 0;
        }

        @Override
        public int onTunnelUnlock(int nResult) {
            return 0;
        }

        @Override
        public int onLoginOtherPlace(String loginTime) {
            return 0;
        }
    }

    public static class DongRegisterCallbackImp {
        public int onRegisterError(int nReason) {
            return 0;
        }

        /** 0: the phone has no account; otherwise it has one. */
        public int onQueryUser(int nReason) {
            return 0;
        }

        /** 0: the code was sent. */
        public int onSmsAuth(int nReason) {
            return 0;
        }

        /** 0: the password was set. */
        public int onSetSecret(int nReason) {
            return 0;
        }
    }
}
