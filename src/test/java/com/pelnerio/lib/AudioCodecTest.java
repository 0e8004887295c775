package com.pelnerio.lib;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A block of speech-band samples through the native codec and back. Runs in the same sandbox as
 * the video tests: the Codec library can be loaded by one class loader only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioCodecTest {

    @Test
    public void encodeThenDecodeGivesTheSamplesBack() {
        byte[] pcm = new byte[320];
        for (int i = 0; i < 160; i++) {
            short s = (short) (12000 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        byte[] coded = new byte[160];
        byte[] decoded = new byte[320];
        AudioCodec codec = new AudioCodec();
        codec.open();
        codec.gsmEncode(coded, pcm, 1);
        codec.gsmDecode(decoded, coded, 1);
        codec.close();

        for (int i = 0; i < 160; i++) {
            int in = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
            int out = (short) ((decoded[2 * i] & 0xFF) | (decoded[2 * i + 1] << 8));
            // mu-law keeps about 4 bits of mantissa: the error grows with the level
            assertTrue(i + ": " + in + " -> " + out, Math.abs(in - out) <= (Math.abs(in) + 132) / 16);
        }
    }
}
