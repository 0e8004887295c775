package com.lanrebex.iot.api.pojo;

import java.io.Serializable;

/**
 * One device action of a scene, sent as an element of the JSON "devList"; val is "1" on or "-1"
 * off, sort its 1-based position, linkId the stored action it changes (edits only).
 */
public class DeviceOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uuid;
    private String devName;
    private String category;
    private String model;
    private String channel;
    private String val;
    private String sort;
    private String linkId;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
