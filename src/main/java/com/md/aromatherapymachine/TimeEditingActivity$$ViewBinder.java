/*
 * Connects the time-editing activity to its layout. bind stores two text views from source in the
 * target's fields and hooks three row ids to onViewClicked through debouncing listeners. unbind
 * clears only the two fields.
 */
package com.md.aromatherapymachine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TimeEditingActivity$$ViewBinder<T extends com.md.aromatherapymachine.TimeEditingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time_run, "field 'tvTimeRun'");
    target.tvTimeRun = finder.castView(view, R.id.tv_time_run, "field 'tvTimeRun'");
    view = finder.findRequiredView(source, R.id.tv_tr1, "field 'tvTr1'");
    target.tvTr1 = finder.castView(view, R.id.tv_tr1, "field 'tvTr1'");
    // All three rows route to one handler, which tells them apart by id. bind fails if any row id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.ll_time_run, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time_off, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time_on, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTimeRun = null;
    target.tvTr1 = null;
  }
}
