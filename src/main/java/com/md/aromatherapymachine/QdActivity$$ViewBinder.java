/*
 * Connects QdActivity to its layout for ButterKnife. bind looks up the 24 TextViews s1 to s24 in
 * source and stores each in the field of the same name on the target. It then attaches debounced
 * tap listeners to rl_frist and rl_zm, and both forward to onViewClicked. unbind clears the 24
 * fields so the activity no longer holds those views, but the click listeners stay on their views.
 * Every lookup is required, so a layout lacking any of these ids fails inside bind, which
 * QdActivity calls before its own setup.
 */
package com.md.aromatherapymachine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class QdActivity$$ViewBinder<T extends QdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the description text when the id is absent from
    // source. castView then casts the view to the field's type, TextView, and reports the same
    // description if the cast fails.
    view = finder.findRequiredView(source, R.id.s1, "field 's1'");
    target.s1 = finder.castView(view, R.id.s1, "field 's1'");
    view = finder.findRequiredView(source, R.id.s3, "field 's3'");
    target.s3 = finder.castView(view, R.id.s3, "field 's3'");
    view = finder.findRequiredView(source, R.id.s2, "field 's2'");
    target.s2 = finder.castView(view, R.id.s2, "field 's2'");
    view = finder.findRequiredView(source, R.id.s4, "field 's4'");
    target.s4 = finder.castView(view, R.id.s4, "field 's4'");
    view = finder.findRequiredView(source, R.id.s5, "field 's5'");
    target.s5 = finder.castView(view, R.id.s5, "field 's5'");
    view = finder.findRequiredView(source, R.id.s6, "field 's6'");
    target.s6 = finder.castView(view, R.id.s6, "field 's6'");
    view = finder.findRequiredView(source, R.id.s7, "field 's7'");
    target.s7 = finder.castView(view, R.id.s7, "field 's7'");
    view = finder.findRequiredView(source, R.id.s8, "field 's8'");
    target.s8 = finder.castView(view, R.id.s8, "field 's8'");
    view = finder.findRequiredView(source, R.id.s9, "field 's9'");
    target.s9 = finder.castView(view, R.id.s9, "field 's9'");
    view = finder.findRequiredView(source, R.id.s10, "field 's10'");
    target.s10 = finder.castView(view, R.id.s10, "field 's10'");
    view = finder.findRequiredView(source, R.id.s11, "field 's11'");
    target.s11 = finder.castView(view, R.id.s11, "field 's11'");
    view = finder.findRequiredView(source, R.id.s12, "field 's12'");
    target.s12 = finder.castView(view, R.id.s12, "field 's12'");
    view = finder.findRequiredView(source, R.id.s13, "field 's13'");
    target.s13 = finder.castView(view, R.id.s13, "field 's13'");
    view = finder.findRequiredView(source, R.id.s14, "field 's14'");
    target.s14 = finder.castView(view, R.id.s14, "field 's14'");
    view = finder.findRequiredView(source, R.id.s15, "field 's15'");
    target.s15 = finder.castView(view, R.id.s15, "field 's15'");
    view = finder.findRequiredView(source, R.id.s16, "field 's16'");
    target.s16 = finder.castView(view, R.id.s16, "field 's16'");
    view = finder.findRequiredView(source, R.id.s17, "field 's17'");
    target.s17 = finder.castView(view, R.id.s17, "field 's17'");
    view = finder.findRequiredView(source, R.id.s18, "field 's18'");
    target.s18 = finder.castView(view, R.id.s18, "field 's18'");
    view = finder.findRequiredView(source, R.id.s19, "field 's19'");
    target.s19 = finder.castView(view, R.id.s19, "field 's19'");
    view = finder.findRequiredView(source, R.id.s20, "field 's20'");
    target.s20 = finder.castView(view, R.id.s20, "field 's20'");
    view = finder.findRequiredView(source, R.id.s21, "field 's21'");
    target.s21 = finder.castView(view, R.id.s21, "field 's21'");
    view = finder.findRequiredView(source, R.id.s22, "field 's22'");
    target.s22 = finder.castView(view, R.id.s22, "field 's22'");
    view = finder.findRequiredView(source, R.id.s23, "field 's23'");
    target.s23 = finder.castView(view, R.id.s23, "field 's23'");
    view = finder.findRequiredView(source, R.id.s24, "field 's24'");
    target.s24 = finder.castView(view, R.id.s24, "field 's24'");
    // The description names the target method rather than a field, so a missing rl_frist is
    // reported against onViewClicked. The DebouncingOnClickListener drops taps that arrive before
    // the main thread has finished with the tap it already accepted.
    view = finder.findRequiredView(source, R.id.rl_frist, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_zm shares the handler with rl_frist; onViewClicked treats both ids the same way.
    view = finder.findRequiredView(source, R.id.rl_zm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the 24 TextView fields are reset. rl_frist, rl_zm and the views QdActivity finds with
   * findViewById keep their references.
   */
  @Override public void unbind(T target) {
    target.s1 = null;
    target.s3 = null;
    target.s2 = null;
    target.s4 = null;
    target.s5 = null;
    target.s6 = null;
    target.s7 = null;
    target.s8 = null;
    target.s9 = null;
    target.s10 = null;
    target.s11 = null;
    target.s12 = null;
    target.s13 = null;
    target.s14 = null;
    target.s15 = null;
    target.s16 = null;
    target.s17 = null;
    target.s18 = null;
    target.s19 = null;
    target.s20 = null;
    target.s21 = null;
    target.s22 = null;
    target.s23 = null;
    target.s24 = null;
  }
}
