/*
 * Two static helpers for sharing. One encodes a bitmap as PNG bytes; the other labels a
 * transaction with the type followed by the current time in milliseconds.
 */
package com.torravik.movie.all.third.thumb;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 分享用的小工具：缩略图转字节、请求的唯一标识
 */
public final class ShareUtil {

    public static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
