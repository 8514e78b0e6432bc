/*
 * Wires AccountActivity to its inflated layout. bind looks up each required view by id, casts it
 * into the matching activity field and attaches click listeners that route seven rows and buttons
 * to target.onViewClicked. Each listener is a DebouncingOnClickListener, which ignores taps
 * arriving before the previous click has been released, so onViewClicked does not run twice for
 * one quick double tap. The quoted description passed with each lookup names the field or method
 * needing that view and appears in the error if the id is missing.
 */
package com.md.aromatherapymachine;

import android.view.View;

public class AccountActivity$$ViewBinder<T extends com.md.aromatherapymachine.AccountActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. It must already hold the activity_account views, so
   * this runs after setContentView.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'");
    // castView converts to the field's declared type, so a layout view of the wrong type fails
    // here instead of at first use.
    target.tvAccountName = finder.castView(view, R.id.tv_account_name, "field 'tvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_account_language, "field 'tvAccountLanguage'");
    target.tvAccountLanguage = finder.castView(view, R.id.tv_account_language, "field 'tvAccountLanguage'");
    view = finder.findRequiredView(source, R.id.tv_account_appv, "field 'tvAccountAppv'");
    target.tvAccountAppv = finder.castView(view, R.id.tv_account_appv, "field 'tvAccountAppv'");
    view = finder.findRequiredView(source, R.id.tv_account_update, "field 'tvAccountUpdate'");
    target.tvAccountUpdate = finder.castView(view, R.id.tv_account_update, "field 'tvAccountUpdate'");
    view = finder.findRequiredView(source, R.id.tv_la1, "field 'tvLa1'");
    target.tvLa1 = finder.castView(view, R.id.tv_la1, "field 'tvLa1'");
    view = finder.findRequiredView(source, R.id.tv_la2, "field 'tvLa2'");
    target.tvLa2 = finder.castView(view, R.id.tv_la2, "field 'tvLa2'");
    // The tv_la5 and tv_la4 lookups come before tv_la3; order has no effect because each id is
    // resolved on its own.
    view = finder.findRequiredView(source, R.id.tv_la5, "field 'tv_la5'");
    target.tv_la5 = finder.castView(view, R.id.tv_la5, "field 'tv_la5'");
    view = finder.findRequiredView(source, R.id.tv_la4, "field 'tv_la4'");
    target.tv_la4 = finder.castView(view, R.id.tv_la4, "field 'tv_la4'");
    view = finder.findRequiredView(source, R.id.tv_la3, "field 'tvLa3'");
    target.tvLa3 = finder.castView(view, R.id.tv_la3, "field 'tvLa3'");
    view = finder.findRequiredView(source, R.id.img_acbg, "field 'img_acbg'");
    target.img_acbg = finder.castView(view, R.id.img_acbg, "field 'img_acbg'");
    // Click-only bindings: the view is looked up but not stored, because the activity holds no
    // field for these rows.
    view = finder.findRequiredView(source, R.id.ll_account_name, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account_la, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account_ver, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account_update, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_out, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account_xieyi, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account_back, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the ten view fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvAccountName = null;
    target.tvAccountLanguage = null;
    target.tvAccountAppv = null;
    target.tvAccountUpdate = null;
    target.tvLa1 = null;
    target.tvLa2 = null;
    target.tv_la5 = null;
    target.tv_la4 = null;
    target.tvLa3 = null;
    target.img_acbg = null;
  }
}
