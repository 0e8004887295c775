/*
 * Response fields describing a host: its serial number, version, serial type and an integer
 * result, each with a getter and setter pair. getSerialversionuid gives the class's serialization
 * constant as a static value.
 */
package com.lanrebex.iot.api.response.host;

import com.lanrebex.iot.api.response.UiotResponse;

public class HostInfoGetResponse extends UiotResponse {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 7253401570962603126L;
    private String hostSn;
    private String hostVer;
    private String snType;
    /**
     * Primitive int, so it reads 0 when no setter call or deserialized value has set it.
     */
    private int result;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getHostVer() {
        return hostVer;
    }

    public void setHostVer(String hostVer) {
        this.hostVer = hostVer;
    }

    public String getSnType() {
        return snType;
    }

    public void setSnType(String snType) {
        this.snType = snType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
