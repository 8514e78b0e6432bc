/*
 * Connects a SlectColor2Activity instance to its color picker, preview image, brightness seek bar
 * and surrounding layouts. It also sends clicks on the plus and minus images to the activity's
 * onViewClicked. bind finds each view with findRequiredView, which throws if the view is missing,
 * casts it into its field, and wraps clicks in a DebouncingOnClickListener. unbind nulls the six
 * fields again.
 */
package com.md.aromatherapymachine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SlectColor2Activity$$ViewBinder<T extends SlectColor2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.colorPicker, "field 'colorPicker'");
    target.colorPicker = finder.castView(view, R.id.colorPicker, "field 'colorPicker'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.sb_color, "field 'sbColor'");
    target.sbColor = finder.castView(view, R.id.sb_color, "field 'sbColor'");
    view = finder.findRequiredView(source, R.id.ll_color, "field 'llColor'");
    target.llColor = finder.castView(view, R.id.ll_color, "field 'llColor'");
    // img_jia and img_jian have no field, only a listener; both call the same handler, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.img_jia, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_jian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six field references are cleared; the listeners on img_jia and img_jian remain.
    target.colorPicker = null;
    target.img = null;
    target.tvColor = null;
    target.rl = null;
    target.sbColor = null;
    target.llColor = null;
  }
}
