/*
 * Fills the thirteen view fields of MovieDetailAdapter.MovieMetaHolder, the header row with the
 * titles, summary, popularity, download, collect and share icons and the horizontal actors list,
 * from views found by id in the source; unbind sets them all back to null. Every lookup is
 * required, so each of these ids must exist in the header layout.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torravik.movie.all.R;

/**
 * Binds the views of the movie info item.
 */
public class MovieDetailAdapter$MovieMetaHolder$$ViewBinder<T extends MovieDetailAdapter.MovieMetaHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * This runs when the MovieMetaHolder constructor calls ButterKnife.bind. The constructor then
   * adds an item decoration to recyclerView, so recyclerView has to be assigned here before that
   * call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name recyclerView differs from its id rv_actors; the lookup goes by the id, and
    // the string only names the field in the error message.
    view = finder.findRequiredView(source, R.id.rv_actors, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_actors, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_cn_movie_name, "field 'tvCnMovieName'");
    target.tvCnMovieName = finder.castView(view, R.id.tv_cn_movie_name, "field 'tvCnMovieName'");
    view = finder.findRequiredView(source, R.id.tv_en_movie_name, "field 'tvEnMovieName'");
    target.tvEnMovieName = finder.castView(view, R.id.tv_en_movie_name, "field 'tvEnMovieName'");
    view = finder.findRequiredView(source, R.id.iv_movie_meta_more, "field 'ivMovieMetaMore'");
    target.ivMovieMetaMore = finder.castView(view, R.id.iv_movie_meta_more, "field 'ivMovieMetaMore'");
    view = finder.findRequiredView(source, R.id.tv_movie_brief, "field 'tvMovieBrief'");
    target.tvMovieBrief = finder.castView(view, R.id.tv_movie_brief, "field 'tvMovieBrief'");
    // rlMeta is declared as a LinearLayout, so castView succeeds only if the rl_meta view in the
    // layout really is a LinearLayout.
    view = finder.findRequiredView(source, R.id.rl_meta, "field 'rlMeta'");
    target.rlMeta = finder.castView(view, R.id.rl_meta, "field 'rlMeta'");
    view = finder.findRequiredView(source, R.id.tv_pop_ch, "field 'tvPopCh'");
    target.tvPopCh = finder.castView(view, R.id.tv_pop_ch, "field 'tvPopCh'");
    view = finder.findRequiredView(source, R.id.tv_pop_num, "field 'tvPopNum'");
    target.tvPopNum = finder.castView(view, R.id.tv_pop_num, "field 'tvPopNum'");
    view = finder.findRequiredView(source, R.id.iv_downlod, "field 'ivDownlod'");
    target.ivDownlod = finder.castView(view, R.id.iv_downlod, "field 'ivDownlod'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_movie_meta, "field 'tvMovieMeta'");
    target.tvMovieMeta = finder.castView(view, R.id.tv_movie_meta, "field 'tvMovieMeta'");
    view = finder.findRequiredView(source, R.id.tv_title_director, "field 'tvTitleDirector'");
    target.tvTitleDirector = finder.castView(view, R.id.tv_title_director, "field 'tvTitleDirector'");
  }

  /**
   * Clears exactly the fields assigned in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvCnMovieName = null;
    target.tvEnMovieName = null;
    target.ivMovieMetaMore = null;
    target.tvMovieBrief = null;
    target.rlMeta = null;
    target.tvPopCh = null;
    target.tvPopNum = null;
    target.ivDownlod = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.tvMovieMeta = null;
    target.tvTitleDirector = null;
  }
}
