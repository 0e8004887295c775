package com.dd121.orange.ui.smarthome.bean;

/**
 * A device in a scene being edited: the device, whether it is chosen, whether the scene turns it
 * on, and its link id in the scene.
 */
public class AddDevActionBean extends ZGDevListBean.DataResponseBean.DevBean {
    private int linkId;
    private int sceneId;
    private boolean selected;
    private boolean devOpen;

    public int getLinkId() { return linkId; }
    public void setLinkId(int linkId) { this.linkId = linkId; }
    public int getSceneId() { return sceneId; }
    public void setSceneId(int sceneId) { this.sceneId = sceneId; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isDevOpen() { return devOpen; }
    public void setDevOpen(boolean devOpen) { this.devOpen = devOpen; }
}
