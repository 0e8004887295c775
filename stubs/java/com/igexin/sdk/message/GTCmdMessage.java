// Stand-in for Getui push's command result; its action tells which subclass it is.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }
}
