/*
 * Wraps Glide requests that fill an ImageView in five ways: a fixed-size centre crop, full size,
 * full size with no disk or memory cache, scaled to the view's width with rounded corners, and a
 * circular crop. Each request is built from the view's own context. The MyGlideUrl overload lets
 * that class supply the cache key.
 */
package com.dd121.orange.util.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dd121.orange.util.ImageKit;

/**
 * Loads pictures (a URL or a local path) into image views through Glide.
 */
public class ImageLoader {

    public static void load(String url, ImageView imageView, int width, int height) {
        // override fixes the decoded size in pixels, and centerCrop fills that size, cutting off
        // the longer side.
        Glide.with(imageView.getContext()).load(url).override(width, height).centerCrop().into(imageView);
    }

    public static void loadAll(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadAll(MyGlideUrl url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * Loads again from the server each time: the same address may hold a new picture.
     */
    public static void loadAllInit(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(imageView);
    }

    public static void loadScaleBitmap(String url, ImageView imageView) {
        loadScaleBitmap(url, imageView, 0);
    }

    /**
     * The picture scaled to the view's width, keeping its proportions, with corners rounded by
     * the given radius.
     */
    public static void loadScaleBitmap(String url, final ImageView imageView, final int radius) {
        // asBitmap with a SimpleTarget hands over the decoded bitmap instead of setting it, so the
        // scaling below can run; the view gets its image by hand in the callback.
        Glide.with(imageView.getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Before layout the view's width is 0, so the picture keeps its own width.
                int width = imageView.getWidth() > 0 ? imageView.getWidth() : resource.getWidth();
                // Keeps the aspect ratio in integer math: an 800x600 picture in a 400 px wide view
                // gives 600 * 400 / 800 = 300. The max guards a zero width, and the next line
                // keeps the height at least 1.
                int height = resource.getHeight() * width / Math.max(resource.getWidth(), 1);
                Bitmap scaled = Bitmap.createScaledBitmap(resource, width, Math.max(height, 1), true);
                imageView.setImageBitmap(ImageKit.getRoundBitmap(scaled, radius));
            }
        });
    }

    public static void loadWithCircle(String url, ImageView imageView, int width, int height) {
        Context context = imageView.getContext();
        // CenterCrop runs first to fill width by height, and CircleTransform then cuts a circle
        // from its result.
        Glide.with(context).load(url).override(width, height)
                .transform(new CenterCrop(context), new CircleTransform(context)).into(imageView);
    }

    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Takes the centred square of the shorter side; for example, 300x200 gives size 200
            // and an x offset of 50.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);
            // Reuses a pooled bitmap of this size when Glide has one, and allocates a new one
            // otherwise.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP tiling paints the square's pixels through the shader, so only the area inside
            // the drawn circle gets the picture.
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id into the cache key of transformed results, so it must differ from
            // that of any other transformation.
            return "ImageLoader.CircleTransform";
        }
    }
}
