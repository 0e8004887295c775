/*
 * Holds one fall-alarm position record: an id, a Y/N flag for whether location data exists, GPS
 * and LBS coordinate pairs kept as decimal text, and a time string. Every field is a String, so a
 * new instance reads null throughout, and parsing or format checks are left to the caller.
 */
package com.lanrebex.iot.api.pojo;

public class FallAlarmPosition {
    private String uuid;
    /**
     * war:是否有定位数据，Y-有，N-没有。
     */
    private String war;
    /**
     * gpsNs:纬度，北纬表示为正数，南纬为负数，精确到小数点后6位。
     */
    private String gpsNs;
    /**
     * 经度，东经为正数，西经为负数，精确到小数点后6位。
     */
    private String gpsEw;
    /**
     * lbsNs:纬度，北纬表示为正数，南纬为负数，精确到小数点后6位。
     */
    private String lbsNs;
    /**
     * 经度，东经为正数，西经为负数，精确到小数点后6位。
     */
    private String lbsEw;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String time;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWar() {
        return war;
    }

    public void setWar(String war) {
        this.war = war;
    }

    /**
     * Returns the latitude text as stored, e.g. "22.543096"; nothing here parses it or checks its
     * range.
     */
    public String getGpsNs() {
        return gpsNs;
    }

    public void setGpsNs(String gpsNs) {
        this.gpsNs = gpsNs;
    }

    public String getGpsEw() {
        return gpsEw;
    }

    public void setGpsEw(String gpsEw) {
        this.gpsEw = gpsEw;
    }

    public String getLbsNs() {
        return lbsNs;
    }

    public void setLbsNs(String lbsNs) {
        this.lbsNs = lbsNs;
    }

    public String getLbsEw() {
        return lbsEw;
    }

    public void setLbsEw(String lbsEw) {
        this.lbsEw = lbsEw;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
