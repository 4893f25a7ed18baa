// Stand-in for Glide 3's BitmapTransformation under its obfuscated name d: a served BitmapTransformation whose
// transform() hands on to a(pool, bitmap, width, height) and getId() to a().
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class d extends BitmapTransformation {
    public d(Context context) {
        super(context);
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return a(new com.bumptech.glide.load.b.a.e(pool), toTransform, outWidth, outHeight);
    }

    @Override
    public final String getId() {
        return a();
    }

    protected abstract Bitmap a(com.bumptech.glide.load.b.a.e pool, Bitmap toTransform, int outWidth, int outHeight);

    public abstract String a();
}
