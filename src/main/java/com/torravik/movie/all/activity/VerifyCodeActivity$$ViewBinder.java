/*
 * Butter Knife binder for VerifyCodeActivity: bind finds nine required views by id, casts each one
 * to the type of its target field and assigns it. For the back button, the countdown text and the
 * submit text it also sets a click listener that forwards the clicked view to target.onClick. This
 * is how that method's @OnClick wiring takes effect, so the method's switch on the view id decides
 * the action. unbind sets all nine fields back to null.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class VerifyCodeActivity$$ViewBinder<T extends VerifyCodeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // target is final because each anonymous listener captures it, so the listeners hold the
    // activity for as long as the views keep them.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
    view = finder.findRequiredView(source, R.id.iv_headRight, "field 'ivHeadRight'");
    target.ivHeadRight = finder.castView(view, R.id.iv_headRight, "field 'ivHeadRight'");
    view = finder.findRequiredView(source, R.id.tv_headRight, "field 'tvHeadRight'");
    target.tvHeadRight = finder.castView(view, R.id.tv_headRight, "field 'tvHeadRight'");
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_countDown, "field 'tvCountDown' and method 'onClick'");
    target.tvCountDown = finder.castView(view, R.id.tv_countDown, "field 'tvCountDown'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commitVerifyCode, "field 'tvCommitVerifyCode' and method 'onClick'");
    target.tvCommitVerifyCode = finder.castView(view, R.id.tv_commitVerifyCode, "field 'tvCommitVerifyCode'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
    view = finder.findRequiredView(source, R.id.et_inputVerifyCode, "field 'etInputVerifyCode'");
    target.etInputVerifyCode = finder.castView(view, R.id.et_inputVerifyCode, "field 'etInputVerifyCode'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitleHead = null;
    target.ivHeadRight = null;
    target.tvHeadRight = null;
    target.tvPhoneNumber = null;
    target.tvCountDown = null;
    target.tvCommitVerifyCode = null;
    target.tvLast = null;
    target.etInputVerifyCode = null;
  }
}
