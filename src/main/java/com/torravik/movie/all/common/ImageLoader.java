/*
 * Wraps Glide to load a URL into an ImageView as a bitmap. Each call sets a transparent,
 * caller-chosen or built-in image for loading and failure, and some calls add a corner or outline
 * transformation. Every method catches exceptions and only logs them. A failing setup, such as
 * Glide.with on a destroyed Activity, therefore leaves the view as it was instead of crashing.
 */
package com.torravik.movie.all.common;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.torravik.movie.all.R;

public final class ImageLoader {

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on disk.
     * The transparent colour is shown while loading and on failure.
     */
    public static void displayImage(Context context, String url, ImageView iv) {
        try {
            Glide
                    .with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color
                            .transparent)
                    .error(R.color
                            .transparent)
                    .into(iv);
        } catch (Exception e) {
            Log.e("ImageManager", "displayImage", e);
        }
    }

    /**
     * The same resource serves as both placeholder and error image.
     */
    public static void displayImagePlaceholder(Context context, String url, ImageView iv,
                                               int placeholder) {
        try {
            Glide
                    .with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(iv);
        } catch (Exception e) {
            Log.e("ImageManager", "displayImage", e);
        }
    }

    /**
     * No disk cache strategy is set here, so Glide's default applies. The url and radius are
     * handed to RoundedCornerTransform, and the built-in loading image covers both loading and
     * failure.
     */
    public static void displayCorner(Context context, String url, ImageView iv, float radius) {
        try {
            Glide
                    .with(context)
                    .load(url)
                    .asBitmap()
                    .transform(new BitmapTransformation[]{
                            new RoundedCornerTransform(context, url, radius)})
                    .placeholder(R.mipmap
                            .loadingpage_small)
                    .error(R.mipmap
                            .loadingpage_small)
                    .into(iv);
        } catch (Exception e) {
            Log.e("ImageManager", "displayCornerBitmap", e);
        }
    }

    /**
     * Applies StrokeBitmapTransform, which draws a one-pixel rectangle outline over the image. The
     * url becomes the transform's key, so each URL gets its own cached result.
     */
    public static void displayCornerPlaceholder(Context context, String url, ImageView iv,
                                                int placeholder) {
        try {
            Glide
                    .with(context)
                    .load(url)
                    .asBitmap()
                    .transform(new BitmapTransformation[]{
                            new StrokeBitmapTransform(context, url)})
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(iv);
        } catch (Exception e) {
            Log.e("ImageManager", "displayCornerBitmap", e);
        }
    }
}
