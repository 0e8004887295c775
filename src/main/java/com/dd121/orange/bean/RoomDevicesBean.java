/*
 * Plain Serializable holder of one room device's name and serial number, both strings.
 */
package com.dd121.orange.bean;

import java.io.Serializable;

public class RoomDevicesBean implements Serializable {
    private String name;
    private String sn;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
}
