/*
 * Binds the views of the fragment's settings layout to its fields and clears them again, in the
 * form that ButterKnife's runtime expects for SettingFragment. ButterKnife.bind(this, view) in the
 * fragment's onCreateView leads to bind, which looks up each id in the inflated view and stores
 * the result. ButterKnife.unbind(this) in onDestroyView leads to unbind, which nulls the same 24
 * fields. Both methods must name the same fields, or a view outlives its layout.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

/**
 * The bound on T lets this binder serve SettingFragment or any subclass, since every field it
 * writes is declared on SettingFragment.
 */
public class SettingFragment$$ViewBinder<T extends com.torravik.movie.all.fragment.SettingFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent. The quoted field
    // text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.rl_setWechat, "field 'rlSetWechat'");
    // castView converts the found View to the declared type of the field, here RelativeLayout.
    target.rlSetWechat = finder.castView(view, R.id.rl_setWechat, "field 'rlSetWechat'");
    view = finder.findRequiredView(source, R.id.rl_setSina, "field 'rlSetSina'");
    target.rlSetSina = finder.castView(view, R.id.rl_setSina, "field 'rlSetSina'");
    view = finder.findRequiredView(source, R.id.rl_lookHistory, "field 'rlLookHistory'");
    target.rlLookHistory = finder.castView(view, R.id.rl_lookHistory, "field 'rlLookHistory'");
    view = finder.findRequiredView(source, R.id.v_history, "field 'vHistory'");
    // This field is declared as a plain View, so the found view is stored without a cast.
    target.vHistory = view;
    view = finder.findRequiredView(source, R.id.rl_myCollection, "field 'rlMyCollection'");
    target.rlMyCollection = finder.castView(view, R.id.rl_myCollection, "field 'rlMyCollection'");
    view = finder.findRequiredView(source, R.id.cb_allowFlow, "field 'cbAllowFlow'");
    target.cbAllowFlow = finder.castView(view, R.id.cb_allowFlow, "field 'cbAllowFlow'");
    view = finder.findRequiredView(source, R.id.rl_allowFlow, "field 'rlAllowFlow'");
    target.rlAllowFlow = finder.castView(view, R.id.rl_allowFlow, "field 'rlAllowFlow'");
    view = finder.findRequiredView(source, R.id.tv_cacheClarity, "field 'tvCacheClarity'");
    target.tvCacheClarity = finder.castView(view, R.id.tv_cacheClarity, "field 'tvCacheClarity'");
    view = finder.findRequiredView(source, R.id.rl_cacheClarity, "field 'rlCacheClarity'");
    target.rlCacheClarity = finder.castView(view, R.id.rl_cacheClarity, "field 'rlCacheClarity'");
    view = finder.findRequiredView(source, R.id.tv_aboutYOD, "field 'tvAboutYOD'");
    target.tvAboutYOD = finder.castView(view, R.id.tv_aboutYOD, "field 'tvAboutYOD'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    view = finder.findRequiredView(source, R.id.tv_wechatSet, "field 'tvWechatSet'");
    target.tvWechatSet = finder.castView(view, R.id.tv_wechatSet, "field 'tvWechatSet'");
    view = finder.findRequiredView(source, R.id.tv_sinaSet, "field 'tvSinaSet'");
    target.tvSinaSet = finder.castView(view, R.id.tv_sinaSet, "field 'tvSinaSet'");
    view = finder.findRequiredView(source, R.id.iv_cache, "field 'ivCache'");
    target.ivCache = finder.castView(view, R.id.iv_cache, "field 'ivCache'");
    view = finder.findRequiredView(source, R.id.iv_history, "field 'ivHistory'");
    target.ivHistory = finder.castView(view, R.id.iv_history, "field 'ivHistory'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tv_exitLogin, "field 'tvExitLogin'");
    target.tvExitLogin = finder.castView(view, R.id.tv_exitLogin, "field 'tvExitLogin'");
    view = finder.findRequiredView(source, R.id.rl_vipOrder, "field 'rlVipOrder'");
    target.rlVipOrder = finder.castView(view, R.id.rl_vipOrder, "field 'rlVipOrder'");
    view = finder.findRequiredView(source, R.id.rl_cacheMovie, "field 'rlCacheMovie'");
    target.rlCacheMovie = finder.castView(view, R.id.rl_cacheMovie, "field 'rlCacheMovie'");
    // The id is cast to the custom CircleImageView type of the field, so the layout element behind
    // this id must be of that type.
    view = finder.findRequiredView(source, R.id.iv_userImg, "field 'ivUserImg'");
    target.ivUserImg = finder.castView(view, R.id.iv_userImg, "field 'ivUserImg'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
    // This is the last binding, so the fragment's scrollView is set only after every other lookup
    // above has succeeded.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.rlSetWechat = null;
    target.rlSetSina = null;
    target.rlLookHistory = null;
    target.vHistory = null;
    target.rlMyCollection = null;
    target.cbAllowFlow = null;
    target.rlAllowFlow = null;
    target.tvCacheClarity = null;
    target.rlCacheClarity = null;
    target.tvAboutYOD = null;
    target.tvHelp = null;
    target.tvWechatSet = null;
    target.tvSinaSet = null;
    target.ivCache = null;
    target.ivHistory = null;
    target.ivCollect = null;
    target.tvExitLogin = null;
    target.rlVipOrder = null;
    target.rlCacheMovie = null;
    target.ivUserImg = null;
    target.tvLogin = null;
    target.tvUserName = null;
    target.ivVip = null;
    target.scrollView = null;
  }
}
