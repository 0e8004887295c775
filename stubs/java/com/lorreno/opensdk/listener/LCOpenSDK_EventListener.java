// Stand-in for the camera SDK's play-window listener; the first argument of each event is the window index.
package com.lorreno.opensdk.listener;

public abstract class LCOpenSDK_EventListener {
    public void onPlayBegan(int index) {
    }

    /** time: the playback position in unix seconds. */
    public void onPlayerTime(int index, long time) {
    }

    public void onPlayFinished(int index) {
    }

    public void onControlClick(int index, float x, float y) {
    }
}
