package com.dd121.orange.ui.smarthome.bean;

/**
 * EventBus message between the smart-home screens: 1 scenes changed, 2 devices changed,
 * 3 a scene was edited, 4 a device was renamed.
 */
public class MessageEvent {
    public int action;

    public MessageEvent(int action) {
        this.action = action;
    }
}
