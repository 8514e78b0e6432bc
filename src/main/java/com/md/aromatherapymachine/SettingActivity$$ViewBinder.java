/*
 * Connects the settings screen's views to a SettingActivity instance. The screen has five fields
 * and three views, and clicks on those three views all go to the single onViewClicked handler.
 * bind looks up each view by id with findRequiredView, which throws if the view is missing. It
 * then casts the view into the matching field and attaches a DebouncingOnClickListener wherever a
 * click handler is declared. unbind clears the fields, and bind must run before the activity reads
 * any of them.
 */
package com.md.aromatherapymachine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_setting_type, "field 'tvSettingType'");
    target.tvSettingType = finder.castView(view, R.id.tv_setting_type, "field 'tvSettingType'");
    view = finder.findRequiredView(source, R.id.tv_setting_version, "field 'tvSettingVersion'");
    target.tvSettingVersion = finder.castView(view, R.id.tv_setting_version, "field 'tvSettingVersion'");
    view = finder.findRequiredView(source, R.id.tv_st1, "field 'tvSt1'");
    target.tvSt1 = finder.castView(view, R.id.tv_st1, "field 'tvSt1'");
    view = finder.findRequiredView(source, R.id.tv_st2, "field 'tvSt2'");
    target.tvSt2 = finder.castView(view, R.id.tv_st2, "field 'tvSt2'");
    // bt_update both fills a field and gets a listener, so its description names both uses for the
    // error message if the view is missing.
    view = finder.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onViewClicked'");
    target.btUpdate = finder.castView(view, R.id.bt_update, "field 'btUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two row layouts only get listeners and have no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_setting_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_ver, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five field references are nulled; the click listeners set in bind stay attached to
    // their views.
    target.tvSettingType = null;
    target.tvSettingVersion = null;
    target.tvSt1 = null;
    target.tvSt2 = null;
    target.btUpdate = null;
  }
}
