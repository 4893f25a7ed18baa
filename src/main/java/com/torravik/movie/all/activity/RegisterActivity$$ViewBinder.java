/*
 * Binds RegisterActivity's header, phone field, clear icon, verify-code button and protocol texts
 * to its fields. Clicks on the back arrow, the verify-code button, the clear icon and the lower
 * protocol text go to onClick, which tells them apart by view id. Every view is required, so the
 * layout set in onCreate must contain all seven ids before bind runs.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class RegisterActivity$$ViewBinder<T extends com.torravik.movie.all.activity.RegisterActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The message string is used only if the id is missing. The found view serves both the field
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTitleHead = finder.castView(finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'"), R.id.tv_title_head, "field 'tvTitleHead'");
    view = finder.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = finder.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The phone field and the upper protocol text get no listeners here. Text changes on the field
    // are handled by the watcher that the activity adds itself.
    target.etPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.et_phoneNumber, "field 'etPhoneNumber'"), R.id.et_phoneNumber, "field 'etPhoneNumber'");
    target.tvProtocolTop = finder.castView(finder.findRequiredView(source, R.id.tv_protocol_top, "field 'tvProtocolTop'"), R.id.tv_protocol_top, "field 'tvProtocolTop'");
    view = finder.findRequiredView(source, R.id.tv_protocol_bottom, "field 'tvProtocolBottom' and method 'onClick'");
    target.tvProtocolBottom = finder.castView(view, R.id.tv_protocol_bottom, "field 'tvProtocolBottom'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the seven fields only and leaves the click listeners attached to their views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitleHead = null;
    target.tvGetVerifyCode = null;
    target.ivClear = null;
    target.etPhoneNumber = null;
    target.tvProtocolTop = null;
    target.tvProtocolBottom = null;
  }
}
