/*
 * Pairs a code-library function flag with its HEX-format value; both are plain strings with no
 * format check.
 */
package com.lanrebex.iot.api.pojo;

public class Order {
    //码库标识位.详见：码库描述表
    private String irFunc;
    //HEX格式
    private String irVal;

    public String getIrFunc() {
        return irFunc;
    }

    public void setIrFunc(String irFunc) {
        this.irFunc = irFunc;
    }

    public String getIrVal() {
        return irVal;
    }

    public void setIrVal(String irVal) {
        this.irVal = irVal;
    }
}
