/*
 * Takes a loaded poster bitmap for one gallery position, blurs it on the calling thread and shows
 * the result in the owner MovieInfoFragment's ivBig, at most once for each newly selected
 * position.
 */
package com.torravik.movie.all.fragment;

import android.graphics.Bitmap;

import com.torravik.movie.all.adapter.BitmapLoadCallback;
import com.torravik.movie.all.util.BlurUtils;

final class BlurBgCallback implements BitmapLoadCallback {
    final MovieInfoFragment owner;

    BlurBgCallback(MovieInfoFragment parameter) {
        this.owner = parameter;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, int position) {
        // Acts only when the loaded position is the one cfContent currently selects and it was not
        // already blurred. selectedPosition is updated afterwards, so a repeat load for the same
        // position is ignored.
        if ((owner.cfContent.getSelectedItemPosition() == position) && (owner.selectedPosition != position)) {
            long l1 = System.currentTimeMillis();

            Bitmap blurBitmap = BlurUtils.blur(bitmap);
            long l2 = System.currentTimeMillis();
            owner.ivBig.setImageBitmap(blurBitmap);
            owner.selectedPosition = position;
        }
    }

}
