/*
 * Pager adapter over a fixed list of ImageViews. With two or more images it reports
 * Integer.MAX_VALUE pages and maps each page to an image by position modulo the list size.
 */
package com.torravik.movie.all.view.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
    private List<ImageView> images;
    private int count;

    public ImagePagerAdapter(List<ImageView> imageList) {
        this.images = imageList;
        this.count = imageList == null ? 0 : imageList.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        return this.count < 2 ? this.count : Integer.MAX_VALUE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup parent, int position, Object object) {
        // The same modulo as instantiateItem, so a page always removes the view it added.
        int realPostion = position % this.count;
        parent.removeView(this.images.get(realPostion));
    }

    @Override
    public final Object instantiateItem(ViewGroup parent, int position) {
        int realPostion = position % this.count;
        View imageView = this.images.get(realPostion);
        // A view still attached from an earlier page is removed from this pager before it is added
        // again.
        if (imageView.getParent() != null) {
            parent.removeView(imageView);
        }
        parent.addView(imageView);
        return imageView;
    }
}
