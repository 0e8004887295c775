// Stand-in for the door-station SDK's parsed push message.
package com.melsatra.dongsdk;

/**
 * Plain holder of a push message's device id, text, state and time, with toString for logs.
 */
public class PushMsgBean {
    private String deviceId;
    private String message;
    private int pushState;
    private String pushTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPushState() {
        return pushState;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    @Override
    public String toString() {
        return "PushMsgBean{deviceId=" + deviceId + ", message=" + message + ", pushState=" + pushState
                + ", pushTime=" + pushTime + "}";
    }
}
