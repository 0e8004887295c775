/*
 * Holds one learned code: channel code, extension id, extend flag, value string and code-library
 * flag dFun. The three int fields are primitives, so an unset one reads as 0, not null.
 */
package com.lanrebex.iot.api.pojo;

public class LearnOrder{
    // 通道 韩电、欧工标、美标
    private int chanelCodes;
    // 拓展id
    private int muiId;
    /**
     * Any int is accepted; no meaning or range is enforced here.
     */
    private int extendFlag;
    private String val;
    //码库标识位.详见：码库描述表
    private String dFun;

    public String getdFun() {
        return dFun;
    }

    public void setdFun(String dFun) {
        this.dFun = dFun;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public int getExtendFlag() {
        return extendFlag;
    }

    public void setExtendFlag(int extendFlag) {
        this.extendFlag = extendFlag;
    }

    public int getChanelCodes() {
        return chanelCodes;
    }

    public void setChanelCodes(int chanelCodes) {
        this.chanelCodes = chanelCodes;
    }

    public int getMuiId() {
        return muiId;
    }

    public void setMuiId(int muiId) {
        this.muiId = muiId;
    }
}
