/*
 * A Glide BitmapTransformation: transform paints the source through a clamped shader into a
 * rounded rectangle on a new bitmap, leaving the corners transparent. getId names the result for
 * Glide's cache.
 */
package com.torravik.movie.all.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Draws the picture with its corners rounded to the given radius (in pixels).
 */
final class RoundedCornerTransform extends BitmapTransformation {

    private final String key;
    private final float radius;

    RoundedCornerTransform(Context context, String key, float radius) {
        super(context);
        this.key = key;
        this.radius = radius;
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's size. outWidth and outHeight are not used, and the bitmap
        // is newly created rather than taken from the pool.
        Bitmap output = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return output;
    }

    @Override
    public final String getId() {
        // Radius and key both enter the id. For example, radius 8 with key "a" gives
        // "RoundedCornerTransform8.0a", and any other pair is cached separately.
        return "RoundedCornerTransform" + radius + key;
    }
}
