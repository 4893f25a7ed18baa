/*
 * Connects the twelve view fields of LoginActivity to views in its layout, and later clears them.
 * bind looks up each view by resource id in source, casts it to the field's declared type and
 * assigns it to target. unbind sets the same twelve fields back to null so the target no longer
 * holds views. The quoted field description goes with each lookup and cast, so an error names the
 * field that could not be bound.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.torravik.movie.all.R;

public class LoginActivity$$ViewBinder<T extends com.torravik.movie.all.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source instead of returning null, so every
   * field below is non-null once bind returns. The pairs run in field order, and an error stops
   * binding at that field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
    view = finder.findRequiredView(source, R.id.iv_headRight, "field 'ivHeadRight'");
    target.ivHeadRight = finder.castView(view, R.id.iv_headRight, "field 'ivHeadRight'");
    view = finder.findRequiredView(source, R.id.ll_loginWechat, "field 'llLoginWechat'");
    target.llLoginWechat = finder.castView(view, R.id.ll_loginWechat, "field 'llLoginWechat'");
    view = finder.findRequiredView(source, R.id.ll_loginWeibo, "field 'llLoginWeibo'");
    target.llLoginWeibo = finder.castView(view, R.id.ll_loginWeibo, "field 'llLoginWeibo'");
    view = finder.findRequiredView(source, R.id.tv_exitLogin, "field 'tvExitLogin'");
    target.tvExitLogin = finder.castView(view, R.id.tv_exitLogin, "field 'tvExitLogin'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_findbackPassword, "field 'tvFindbackPassword'");
    target.tvFindbackPassword = finder.castView(view, R.id.tv_findbackPassword, "field 'tvFindbackPassword'");
    view = finder.findRequiredView(source, R.id.ll_loginPhone, "field 'llLoginPhone'");
    target.llLoginPhone = finder.castView(view, R.id.ll_loginPhone, "field 'llLoginPhone'");
    view = finder.findRequiredView(source, R.id.tv_loginPhone, "field 'tvLoginPhone'");
    target.tvLoginPhone = finder.castView(view, R.id.tv_loginPhone, "field 'tvLoginPhone'");
    view = finder.findRequiredView(source, R.id.et_inputPhoneNum, "field 'etInputPhoneNum'");
    target.etInputPhoneNum = finder.castView(view, R.id.et_inputPhoneNum, "field 'etInputPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_inputPwd, "field 'etInputPwd'");
    target.etInputPwd = finder.castView(view, R.id.et_inputPwd, "field 'etInputPwd'");
  }

  /**
   * Each field assigned in bind is nulled here. A field added to bind must also be cleared here,
   * or the target keeps a reference to its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitleHead = null;
    target.ivHeadRight = null;
    target.llLoginWechat = null;
    target.llLoginWeibo = null;
    target.tvExitLogin = null;
    target.tvRegister = null;
    target.tvFindbackPassword = null;
    target.llLoginPhone = null;
    target.tvLoginPhone = null;
    target.etInputPhoneNum = null;
    target.etInputPwd = null;
  }
}
