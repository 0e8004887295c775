/*
 * Plays sounds through the platform media APIs. playMusic and stopMusic share one static
 * MediaPlayer, so at most one such player is held at a time. The three default methods each play
 * the system default notification, ringtone or alarm sound through a new Ringtone that is not
 * kept.
 */
package com.dd121.orange.util;

import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.dd121.orange.MyApplication;

public class RingUtil {

    /**
     * Null whenever no player is held; playMusic and stopMusic both reset it.
     */
    public static MediaPlayer mMediaPlayer;

    /**
     * raw goes to RingtoneManager.getDefaultUri as a ringtone type, not as a resource id. Each
     * call releases the previous player before replacing mMediaPlayer.
     */
    public static void playMusic(int raw) {
        Uri uri = RingtoneManager.getDefaultUri(raw);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // create returns null when the sound cannot be opened, so start runs only on a real
        // player.
        mMediaPlayer = MediaPlayer.create(MyApplication.getContext(), uri);
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();
        }
    }

    /**
     * stop halts playback, then releases the player and clears the reference.
     */
    public static void stopMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The Ringtone is not stored, so stopMusic does not affect it; the same holds for the two
     * methods below.
     */
    public static void defaultTipMediaPlayer() throws Exception {
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(MyApplication.getContext(), alert);
        r.play();
    }

    public static void defaultCallMediaPlayer() throws Exception {
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        Ringtone r = RingtoneManager.getRingtone(MyApplication.getContext(), alert);
        r.play();
    }

    public static void defaultAlarmMediaPlayer() throws Exception {
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        Ringtone r = RingtoneManager.getRingtone(MyApplication.getContext(), alert);
        r.play();
    }

}
