/*
 * Binds the title, popularity, action icon and button-area fields of the movie meta row to their
 * views by resource id, and nulls them on unbind. Each id is looked up as required, so the meta
 * layout must contain all six of them.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torravik.movie.all.R;

public class MicroVideoPlayAdapter$MovieMetaHolder$$ViewBinder<T extends MicroVideoPlayAdapter$MovieMetaHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cn_movie_name, "field 'tvCnMovieName'");
    target.tvCnMovieName = finder.castView(view, R.id.tv_cn_movie_name, "field 'tvCnMovieName'");
    view = finder.findRequiredView(source, R.id.tv_popularity, "field 'tvPopularity'");
    target.tvPopularity = finder.castView(view, R.id.tv_popularity, "field 'tvPopularity'");
    view = finder.findRequiredView(source, R.id.iv_downlod, "field 'ivDownlod'");
    target.ivDownlod = finder.castView(view, R.id.iv_downlod, "field 'ivDownlod'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    // castView converts the view to the declared RelativeLayout type of rlBtn, so the id must
    // belong to a view of that type in the layout.
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn'");
    target.rlBtn = finder.castView(view, R.id.rl_btn, "field 'rlBtn'");
  }

  /**
   * Clears the six references set by bind, so any later use of these fields gets null.
   */
  @Override public void unbind(T target) {
    target.tvCnMovieName = null;
    target.tvPopularity = null;
    target.ivDownlod = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.rlBtn = null;
  }
}
