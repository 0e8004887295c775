package com.dd121.orange.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers.
 */
public class ImageKit {

    /**
     * The id of the mipmap with that name, or 0 if there is none.
     */
    public static int getMipmapImageSrcIdByName(String name) {
        Context context = ContextUtil.getContext();
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    /**
     * The bitmap with its corners rounded by the radius in pixels.
     */
    public static Bitmap getRoundBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * The bitmap turned by the angle in degrees, and mirrored left to right if asked.
     */
    public static Bitmap rotaingImageView(int angle, boolean mirror, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache and gives its path ("" if it fails).
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return "";
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
