/*
 * Connects an activity instance to its laid-out views. bind looks up six views by id in source and
 * stores them in the target's fields, then hooks six clickable ids to the target's onViewClicked.
 * unbind clears the stored fields. bind needs the layout to exist in source already. unbind undoes
 * only the field assignments, not the listeners.
 */
package com.md.aromatherapymachine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SlectColorActivity$$ViewBinder<T extends com.md.aromatherapymachine.SlectColorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error. A layout missing any of these ids therefore fails here rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.colorPicker, "field 'colorPicker'");
    // castView casts to the field's declared type, so a view of the wrong class also fails at bind
    // time.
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
    // Each of the six ids gets its own listener, but all route to the one onViewClicked, which
    // tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.img_c1, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_c2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_c3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_c4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_jia, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_jian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the six view fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.colorPicker = null;
    target.img = null;
    target.tvColor = null;
    target.rl = null;
    target.sbColor = null;
    target.llColor = null;
  }
}
