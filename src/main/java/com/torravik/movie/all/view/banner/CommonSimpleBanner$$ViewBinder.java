/*
 * Binds CommonSimpleBanner's pager and cursorsLayout fields by view id through ButterKnife,
 * failing with the quoted field name when a required view is absent. Unbind clears both fields.
 */
package com.torravik.movie.all.view.banner;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torravik.movie.all.R;
import com.torravik.movie.all.view.CustomViewPager;

public class CommonSimpleBanner$$ViewBinder<T extends CommonSimpleBanner> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T banner, Object source) {
        banner.pager = (CustomViewPager) finder.castView(
                (View) finder.findRequiredView(source, R.id.asv_container, "field 'pager'"), R.id.asv_container, "field 'pager'");
        banner.cursorsLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_round_cursor, "field 'cursorsLayout'"), R.id.ll_round_cursor, "field 'cursorsLayout'");
    }

    @Override
    public void unbind(T banner) {
        // After unbind, the banner must not touch pager or cursorsLayout until it is bound again.
        banner.pager = null;
        banner.cursorsLayout = null;
    }
}
