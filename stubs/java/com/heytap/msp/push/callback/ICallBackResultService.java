// Stand-in for OPPO (HeyTap) push's result callback.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String regId);

    void onUnRegister(int code);

    void onSetPushTime(int code, String result);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    /** One implementation in the app overrides this and another does not, so it has a default. */
    default void onError(int code, String message) {
    }
}
