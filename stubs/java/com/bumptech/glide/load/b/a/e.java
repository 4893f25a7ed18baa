// Stand-in for Glide 3's BitmapPool under its obfuscated name e: wraps the served pool a transformation is given.
package com.bumptech.glide.load.b.a;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class e {
    public final BitmapPool pool;

    public e(BitmapPool pool) {
        this.pool = pool;
    }
}
