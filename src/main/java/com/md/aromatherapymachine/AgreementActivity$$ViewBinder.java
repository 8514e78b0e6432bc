/*
 * Binds AgreementActivity's single text view tv_xieyi on bind, failing if the id is absent, and
 * clears that field on unbind.
 */
package com.md.aromatherapymachine;

import android.view.View;

public class AgreementActivity$$ViewBinder<T extends com.md.aromatherapymachine.AgreementActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi'");
    target.tv_xieyi = finder.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'");
  }

  @Override public void unbind(T target) {
    target.tv_xieyi = null;
  }
}
