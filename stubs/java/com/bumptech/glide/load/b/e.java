// Stand-in for Glide 3's DiskCacheStrategy under its obfuscated name e: hands on to the served enum.
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum e {
    ALL(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    e(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
