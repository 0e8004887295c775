// Stand-in for the door-station SDK's media frame (one encoded video frame and its timing).
package com.melsatra.jnisdk;

public class InfoMediaData {
    public byte[] pRawData;
    public int nRawLen;
    public int nSubSeq;
    /** Device time of the frame, in seconds. */
    public int tDeviceTime;
    public int nFlipType;
}
