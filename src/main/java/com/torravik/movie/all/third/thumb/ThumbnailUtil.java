/*
 * Scales a bitmap to cover a fixed 116 by 116 square while keeping its aspect ratio. The overflow
 * is cropped equally on both sides, and the result is a new RGB_565 bitmap.
 */
package com.torravik.movie.all.third.thumb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Creates an undistorted 116px * 116px thumbnail.
 */

public final class ThumbnailUtil {
    /**
     * RGB_565 stores two bytes per pixel and has no alpha channel.
     */
    private static final Bitmap.Config thumbConfig = Bitmap.Config.RGB_565; // Image type, optimized for memory use

    /**
     * Build a thumbnail, a rectangle of size 116px*116PX, centered on the source image
     */
    public static Bitmap createThumbnail(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        float dst_width = 116;
        float dst_height = 116;
        float width_multiple = dst_width / width;
        float height_multiple = dst_height / height;
        // Math.max chooses the larger scale so the image covers the whole square instead of
        // fitting inside it. For example, a 232 by 116 source gives ratios 0.5 and 1.0, so the
        // multiple is 1.0, realWidth is 232 and fdst_x is -58, which crops 58 px from each side.
        float multiple = Math.max(width_multiple, height_multiple);

        float realWidth = width * multiple;
        float realHeight = height * multiple;
        float fdst_x = (dst_width - realWidth) / 2;
        float fdst_y = (dst_height - realHeight) / 2;
        RectF dstRect = new RectF(fdst_x, fdst_y, fdst_x + realWidth, fdst_y + realHeight);
        Bitmap thumb = Bitmap.createBitmap((int) dst_width, (int) dst_height, thumbConfig);
        Canvas canvas = new Canvas(thumb);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(src, null, dstRect, paint);
        return thumb;
    }
}
