/*
 * Shrinks the bitmap by SCALE, then blurs the small copy with a horizontal and then a vertical box
 * pass over its ARGB pixel array. For example, 800×1200 becomes 100×150, and each pixel is
 * averaged over up to 9 neighbours per pass.
 */
package com.torravik.movie.all.util;

import android.graphics.Bitmap;

/**
 * Blurs a poster for the home background: scaled down, box-blurred, returned at the small size
 * (the ImageView scales it up, which smooths it further).
 */
public final class BlurUtils {

    static final int SCALE = 8;
    static final int RADIUS = 4;

    public static Bitmap blur(Bitmap source) {
        // At least 1, so images narrower or shorter than 8 pixels still give a valid bitmap.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        // A mutable ARGB_8888 copy, so the later setPixels is allowed.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows: each line has length w, there are h lines, step 1, lines w apart. The next call
        // swaps these to walk columns.
        boxPass(pixels, w, h, 1, w);
        boxPass(pixels, h, w, w, 1);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    // Averages each line of `len` pixels (step apart) over 2*RADIUS+1 neighbours; lines are
    // `lineStep` apart.
    private static void boxPass(int[] p, int len, int lines, int step, int lineStep) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            // The line is copied first so each average uses unblurred values, not ones already
            // written back.
            for (int i = 0; i < len; i++) {
                line[i] = p[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the ends; for example, at i = 0 it spans k = 0..4, so n =
                // 5.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int c = line[k];
                    // An unsigned shift, so alpha is not sign-extended.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                p[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
