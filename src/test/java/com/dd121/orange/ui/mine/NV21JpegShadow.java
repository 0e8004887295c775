/*
 * Robolectric shadow for YuvImage's native JPEG encoder. It converts an NV21 frame to ARGB pixels
 * in Java and returns whatever Bitmap.compress returns for the given quality and stream. Each
 * pixel combines its own luma byte with the chroma pair shared by its 2x2 block, applies fixed
 * YUV-to-RGB coefficients, and clamps each channel before packing it with full alpha.
 */
package com.dd121.orange.ui.mine;

import android.graphics.Bitmap;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;

/** Robolectric has no native YuvImage encoder: this one turns the NV21 frame into ARGB and writes it as JPEG. */
@Implements(YuvImage.class)
public class NV21JpegShadow {

    @Implementation
    protected static boolean nativeCompressToJpeg(byte[] yuv, int format, int width, int height, int[] offsets,
                                                  int[] strides, int quality, OutputStream stream, byte[] tempStorage) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int l = (yuv[offsets[0] + y * strides[0] + x] & 0xff) - 16;
                // x & ~1 rounds x down to an even number and y / 2 halves the row, so four pixels
                // share one chroma pair. NV21 stores V before U, hence uv for V and uv + 1 for U.
                int uv = offsets[1] + (y / 2) * strides[1] + (x & ~1);
                int v = (yuv[uv] & 0xff) - 128;
                int u = (yuv[uv + 1] & 0xff) - 128;
                int r = clamp(1.164f * l + 1.596f * v);
                int g = clamp(1.164f * l - 0.813f * v - 0.391f * u);
                int b = clamp(1.164f * l + 2.018f * u);
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    /**
     * The cast truncates toward zero before clamping. For example, luma 235 with neutral chroma
     * gives 1.164 * 219 = 254.9, which is stored as 254.
     */
    private static int clamp(float c) {
        return Math.max(0, Math.min(255, (int) c));
    }
}
