/*
 * Plays and captures 8 kHz mono 16-bit PCM voice through static AudioTrack and AudioRecord
 * objects. init_track and init_record open and start each side, write and read pass raw bytes, and
 * stop or the release methods tear them down.
 */
package com.ixdavo.evertalk.talk;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

public class audio {
    private static final int STREAM_TYPE = AudioManager.STREAM_VOICE_CALL;
    private static final int SAMPLE_RATE = 8000;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNEL = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private static final int MODE = AudioTrack.MODE_STREAM;

    private static AudioTrack track;
    private static AudioRecord rec;
    private static boolean running;

    public static void init_track() {
        int bs = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL, AUDIO_FORMAT);
        track = new AudioTrack(STREAM_TYPE, SAMPLE_RATE, CHANNEL, AUDIO_FORMAT, bs, MODE);
        track.setStereoVolume(1.0f, 1.0f);
        track.play();
        running = true;
    }

    public static void init_record() {
        int bs = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, AUDIO_FORMAT);
        rec = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, AUDIO_FORMAT, bs);
        rec.startRecording();
    }

    /**
     * Also releases the recorder, so the later release_record call in stop finds it null and does
     * nothing.
     */
    public static void release_track() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
        release_record();
    }

    public static void release_record() {
        if (rec != null) {
            rec.stop();
            rec.release();
            rec = null;
        }
    }

    public static void stop() {
        running = false;
        release_track();
        release_record();
    }

    /**
     * Returns 0 without a track, otherwise the count the track accepts. At 8000 two-byte samples
     * per second, 320 bytes is 20 ms of audio.
     */
    public static int write(byte[] buf, int nBuf) {
        if (track == null)
            return 0;
        return track.write(buf, 0, nBuf);
    }

    /**
     * Asks for the whole buffer and returns the count read, or 0 before init_record or after
     * release.
     */
    public static int read(byte[] buf) {
        if (rec == null) {
            return 0;
        }
        return rec.read(buf, 0, buf.length);
    }

}
