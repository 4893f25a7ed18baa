// Stand-in for Glide 3's entry point under its obfuscated name h_2, handing each call on to the served Glide 3.7:
// b(Context) = Glide.with, a(String) = load, d() = asBitmap, a(load.b.e) = diskCacheStrategy,
// a(load.resource.bitmap.d[]) = transform, a(int) = placeholder, b(int) = error, a(ImageView|Target) = into.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;

public final class h_2 {
    private final RequestManager manager;

    private h_2(RequestManager manager) {
        this.manager = manager;
    }

    public static h_2 b(Context context) {
        return new h_2(Glide.with(context));
    }

    public Load a(String url) {
        return new Load(manager.load(url));
    }

    /** A drawable load request (DrawableTypeRequest). */
    public static final class Load {
        private final DrawableTypeRequest<String> request;

        Load(DrawableTypeRequest<String> request) {
            this.request = request;
        }

        public BitmapLoad d() {
            return new BitmapLoad(request.asBitmap());
        }

        public void a(ImageView view) {
            request.into(view);
        }
    }

    /** A bitmap load request (BitmapTypeRequest). */
    public static final class BitmapLoad {
        private final BitmapRequestBuilder<String, Bitmap> request;

        BitmapLoad(BitmapRequestBuilder<String, Bitmap> request) {
            this.request = request;
        }

        public BitmapLoad a(com.bumptech.glide.load.b.e strategy) {
            request.diskCacheStrategy(strategy.strategy);
            return this;
        }

        public BitmapLoad a(com.bumptech.glide.load.resource.bitmap.d[] transformations) {
            request.transform((BitmapTransformation[]) transformations);
            return this;
        }

        public BitmapLoad a(int placeholderId) {
            request.placeholder(placeholderId);
            return this;
        }

        public BitmapLoad b(int errorId) {
            request.error(errorId);
            return this;
        }

        public void a(ImageView view) {
            request.into(view);
        }

        public <Y extends Target<Bitmap>> Y a(Y target) {
            return request.into(target);
        }
    }
}
