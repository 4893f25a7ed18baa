package com.torravik.movie.all.common;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.h_2;
import com.torravik.movie.all.R;

public final class ImageLoader {

    /**
     * Loads url into iv with a transparent color before and on failure. Any exception is logged
     * and not rethrown.
     */
    public static void displayImage(Context context, String url, ImageView iv) {
        try {
            h_2
                    .b(context)
                    .a(url)
                    .d()
                    .a(com.bumptech.glide.load.b.e.ALL)
                    .a(R.color
                            .transparent)
                    .b(R.color
                            .transparent)
                    .a(iv);
        } catch (Exception e) {
            Log.e("ImageManager", "displayImage", e);
        }
    }

    /**
     * Same as displayImage, but the caller's placeholder resource is used both while loading and
     * on failure.
     */
    public static void displayImagePlaceholder(Context context, String url, ImageView iv,
                                               int placeholder) {
        try {
            h_2
                    .b(context)
                    .a(url)
                    .d()
                    .a(com.bumptech.glide.load.b.e.ALL)
                    .a(placeholder)
                    .b(placeholder)
                    .a(iv);
        } catch (Exception e) {
            Log.e("ImageManager", "displayImage", e);
        }
    }

    /**
     * Applies RoundedCornerTransform with the given radius. The url is passed along as the
     * transform key, and loadingpage_small is shown while loading and on failure.
     */
    public static void displayCorner(Context context, String url, ImageView iv, float radius) {
        try {
            h_2
                    .b(context)
                    .a(url)
                    .d()
                    .a(new com.bumptech.glide.load.resource.bitmap.d[]{
                            new RoundedCornerTransform(context, url, radius)})
                    .a(R.mipmap
                            .loadingpage_small)
                    .b(R.mipmap
                            .loadingpage_small)
                    .a(iv);
        } catch (Exception e) {
            Log.e("ImageManager", "displayCornerBitmap", e);
        }
    }

    /**
     * Despite the name, this draws a gray stroke border through StrokeBitmapTransform, not rounded
     * corners.
     */
    public static void displayCornerPlaceholder(Context context, String url, ImageView iv,
                                                int placeholder) {
        try {
            h_2
                    .b(context)
                    .a(url)
                    .d()
                    .a(new com.bumptech.glide.load.resource.bitmap.d[]{
                            new StrokeBitmapTransform(context, url)})
                    .a(placeholder)
                    .b(placeholder)
                    .a(iv);
        } catch (Exception e) {
            Log.e("ImageManager", "displayCornerBitmap", e);
        }
    }
}
