/*
 * A Glide bitmap transformation that copies the image and draws a thin rectangular outline along
 * its edge. The output keeps the source's own size rather than outWidth and outHeight. getId folds
 * in the key, which ImageLoader sets to the image URL, so Glide caches a separate result per key.
 */
package com.torravik.movie.all.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

final class StrokeBitmapTransform extends BitmapTransformation {

    private String key;

    public StrokeBitmapTransform(Context context, String key) {
        this(context);
        this.key = key;
    }

    private StrokeBitmapTransform(Context context) {
        super(context);
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        final Bitmap output = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, toTransform.getWidth(), toTransform.getHeight());
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(0xffa7a7a7);
        paint.setStyle(Paint.Style.STROKE);
        // Copies the source unscaled, since the source and destination rectangles are the same
        // full-size rectangle.
        canvas.drawBitmap(toTransform, rect, rect, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Draws the one-pixel outline over the copied image with normal SRC_OVER blending. The
        // stroke is centred on the bitmap edge, so part of it falls outside the canvas.
        canvas.drawRect(rect, paint);
        return output;
    }

    @Override
    public final String getId() {
        // For example, the key "a.jpg" gives the id "StrokeBitmapTransformationa.jpg", and a null
        // key gives "StrokeBitmapTransformationnull".
        return "StrokeBitmapTransformation" + key;
    }
}
