/*
 * Serializable record of one vehicle entry and exit event: plate, entrance time and gate, exit
 * flag, exit time and gate, release type, car type name and car model name. Every field is a
 * String stored exactly as set, with no parsing, defaults or validation. toString prints all ten
 * fields as name='value' pairs.
 */
package com.dd121.orange.bean;

import java.io.Serializable;

public class IORecordBean implements Serializable {

    private String recordid;
    private String platenumber;
    /**
     * Times are unparsed text, so sorting or comparing records by time needs the caller to parse
     * them first.
     */
    private String entrancetime;
    private String entrancegate;
    /**
     * The exit flag is a String rather than a boolean, so callers must compare its text; any value
     * is accepted.
     */
    private String isexit;
    private String exittime;
    private String exitgate;
    /**
     * Free text, like the two car name fields below; no set of allowed values is enforced here.
     */
    private String releasetype;
    private String cartypename;
    private String carmodelname;

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getEntrancetime() {
        return entrancetime;
    }

    public void setEntrancetime(String entrancetime) {
        this.entrancetime = entrancetime;
    }

    public String getEntrancegate() {
        return entrancegate;
    }

    public void setEntrancegate(String entrancegate) {
        this.entrancegate = entrancegate;
    }

    public String getIsexit() {
        return isexit;
    }

    public void setIsexit(String isexit) {
        this.isexit = isexit;
    }

    public String getExittime() {
        return exittime;
    }

    public void setExittime(String exittime) {
        this.exittime = exittime;
    }

    public String getExitgate() {
        return exitgate;
    }

    public void setExitgate(String exitgate) {
        this.exitgate = exitgate;
    }

    public String getReleasetype() {
        return releasetype;
    }

    public void setReleasetype(String releasetype) {
        this.releasetype = releasetype;
    }

    public String getCartypename() {
        return cartypename;
    }

    public void setCartypename(String cartypename) {
        this.cartypename = cartypename;
    }

    public String getCarmodelname() {
        return carmodelname;
    }

    public void setCarmodelname(String carmodelname) {
        this.carmodelname = carmodelname;
    }

    /**
     * String concatenation turns null fields into the text null, so an unset exit time prints as
     * exittime='null' rather than being left out.
     */
    @Override
    public String toString() {
        return "IORecordBean{" +
                "recordid='" + recordid + '\'' +
                ", platenumber='" + platenumber + '\'' +
                ", entrancetime='" + entrancetime + '\'' +
                ", entrancegate='" + entrancegate + '\'' +
                ", isexit='" + isexit + '\'' +
                ", exittime='" + exittime + '\'' +
                ", exitgate='" + exitgate + '\'' +
                ", releasetype='" + releasetype + '\'' +
                ", cartypename='" + cartypename + '\'' +
                ", carmodelname='" + carmodelname + '\'' +
                '}';
    }
}
