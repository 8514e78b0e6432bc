/*
 * Binds AddModeActivity's view fields to the inflated layout and sends clicks on seven rows to its
 * single onViewClicked handler, then clears the fields on unbind. bind looks up each id in source
 * through the finder, casts it to the field's declared type and stores it on the target. Rows that
 * also need a click handler reuse that same lookup to attach the listener. unbind nulls every
 * field bind assigned, so the fields are only usable between the two calls, and bind must run
 * after the layout has been set.
 */
package com.md.aromatherapymachine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so any subclass of the activity can be bound; it writes the activity's
 * package-visible fields directly, so it has to live in the same package as AddModeActivity.
 */
public class AddModeActivity$$ViewBinder<T extends AddModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view for rows that get a listener, so the field and the click handler
    // end up on the same View instance.
    View view;
    // Field-only binding: findRequiredView fetches the view and castView casts it to TextView,
    // repeating the id and description only for the error message.
    target.tvModeName = finder.castView(finder.findRequiredView(source, R.id.tv_mode_name, "field 'tvModeName'"), R.id.tv_mode_name, "field 'tvModeName'");
    target.tvModeRuntime = finder.castView(finder.findRequiredView(source, R.id.tv_mode_runtime, "field 'tvModeRuntime'"), R.id.tv_mode_runtime, "field 'tvModeRuntime'");
    target.tvModeOiltype1 = finder.castView(finder.findRequiredView(source, R.id.tv_mode_oiltype1, "field 'tvModeOiltype1'"), R.id.tv_mode_oiltype1, "field 'tvModeOiltype1'");
    target.tvModeOiltype2 = finder.castView(finder.findRequiredView(source, R.id.tv_mode_oiltype2, "field 'tvModeOiltype2'"), R.id.tv_mode_oiltype2, "field 'tvModeOiltype2'");
    target.tvModeOiltype3 = finder.castView(finder.findRequiredView(source, R.id.tv_mode_oiltype3, "field 'tvModeOiltype3'"), R.id.tv_mode_oiltype3, "field 'tvModeOiltype3'");
    target.tvModeOiltype4 = finder.castView(finder.findRequiredView(source, R.id.tv_mode_oiltype4, "field 'tvModeOiltype4'"), R.id.tv_mode_oiltype4, "field 'tvModeOiltype4'");
    target.tvModeMist1 = finder.castView(finder.findRequiredView(source, R.id.tv_mode_mist1, "field 'tvModeMist1'"), R.id.tv_mode_mist1, "field 'tvModeMist1'");
    target.tvModeMist2 = finder.castView(finder.findRequiredView(source, R.id.tv_mode_mist2, "field 'tvModeMist2'"), R.id.tv_mode_mist2, "field 'tvModeMist2'");
    target.tvModeMist3 = finder.castView(finder.findRequiredView(source, R.id.tv_mode_mist3, "field 'tvModeMist3'"), R.id.tv_mode_mist3, "field 'tvModeMist3'");
    target.tvModeMist4 = finder.castView(finder.findRequiredView(source, R.id.tv_mode_mist4, "field 'tvModeMist4'"), R.id.tv_mode_mist4, "field 'tvModeMist4'");
    target.tv_m64 = finder.castView(finder.findRequiredView(source, R.id.tv_m64, "field 'tv_m64'"), R.id.tv_m64, "field 'tv_m64'");
    target.tv_m94 = finder.castView(finder.findRequiredView(source, R.id.tv_m94, "field 'tv_m94'"), R.id.tv_m94, "field 'tv_m94'");
    // The four mist rows are both stored and clickable; onCreate later hides some of them based on
    // NUMBER, which also hides their click target.
    view = finder.findRequiredView(source, R.id.ll_mode_mist1, "field 'llModeMist1' and method 'onViewClicked'");
    target.llModeMist1 = finder.castView(view, R.id.ll_mode_mist1, "field 'llModeMist1'");
    // DebouncingOnClickListener drops a click that arrives before the reset posted by the previous
    // click has run, so a quick double tap opens only one level sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes in the clicked view, so onViewClicked has to tell the rows apart
        // by getId().
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mode_mist2, "field 'llModeMist2' and method 'onViewClicked'");
    target.llModeMist2 = finder.castView(view, R.id.ll_mode_mist2, "field 'llModeMist2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mode_mist3, "field 'llModeMist3' and method 'onViewClicked'");
    target.llModeMist3 = finder.castView(view, R.id.ll_mode_mist3, "field 'llModeMist3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mode_mist4, "field 'llModeMist4' and method 'onViewClicked'");
    target.llModeMist4 = finder.castView(view, R.id.ll_mode_mist4, "field 'llModeMist4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The oil rows are stored only for visibility changes; no listener is attached to them here.
    target.img_mode_color = finder.castView(finder.findRequiredView(source, R.id.img_mode_color, "field 'img_mode_color'"), R.id.img_mode_color, "field 'img_mode_color'");
    target.llModeOil1 = finder.castView(finder.findRequiredView(source, R.id.ll_mode_oil1, "field 'llModeOil1'"), R.id.ll_mode_oil1, "field 'llModeOil1'");
    target.llModeOil2 = finder.castView(finder.findRequiredView(source, R.id.ll_mode_oil2, "field 'llModeOil2'"), R.id.ll_mode_oil2, "field 'llModeOil2'");
    target.llModeOil3 = finder.castView(finder.findRequiredView(source, R.id.ll_mode_oil3, "field 'llModeOil3'"), R.id.ll_mode_oil3, "field 'llModeOil3'");
    target.llModeOil4 = finder.castView(finder.findRequiredView(source, R.id.ll_mode_oil4, "field 'llModeOil4'"), R.id.ll_mode_oil4, "field 'llModeOil4'");
    target.tvM1 = finder.castView(finder.findRequiredView(source, R.id.tv_m1, "field 'tvM1'"), R.id.tv_m1, "field 'tvM1'");
    target.tvM2 = finder.castView(finder.findRequiredView(source, R.id.tv_m2, "field 'tvM2'"), R.id.tv_m2, "field 'tvM2'");
    target.tvM3 = finder.castView(finder.findRequiredView(source, R.id.tv_m3, "field 'tvM3'"), R.id.tv_m3, "field 'tvM3'");
    target.tvM4 = finder.castView(finder.findRequiredView(source, R.id.tv_m4, "field 'tvM4'"), R.id.tv_m4, "field 'tvM4'");
    target.tvM5 = finder.castView(finder.findRequiredView(source, R.id.tv_m5, "field 'tvM5'"), R.id.tv_m5, "field 'tvM5'");
    target.tvM6 = finder.castView(finder.findRequiredView(source, R.id.tv_m6, "field 'tvM6'"), R.id.tv_m6, "field 'tvM6'");
    target.tvM7 = finder.castView(finder.findRequiredView(source, R.id.tv_m7, "field 'tvM7'"), R.id.tv_m7, "field 'tvM7'");
    target.tvM8 = finder.castView(finder.findRequiredView(source, R.id.tv_m8, "field 'tvM8'"), R.id.tv_m8, "field 'tvM8'");
    target.tvM9 = finder.castView(finder.findRequiredView(source, R.id.tv_m9, "field 'tvM9'"), R.id.tv_m9, "field 'tvM9'");
    // img_main is the overlay image the activity fills with a blurred screenshot behind its delete
    // prompt.
    target.img_main = finder.castView(finder.findRequiredView(source, R.id.img_main, "field 'img_main'"), R.id.img_main, "field 'img_main'");
    // The name, light and runtime rows have no field on the activity; only a listener is attached,
    // which is why the description names just the method.
    view = finder.findRequiredView(source, R.id.ll_mode_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mode_light, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mode_runtime, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvModeName = null;
    target.tvModeRuntime = null;
    target.tvModeOiltype1 = null;
    target.tvModeOiltype2 = null;
    target.tvModeOiltype3 = null;
    target.tvModeOiltype4 = null;
    target.tvModeMist1 = null;
    target.tvModeMist2 = null;
    target.tvModeMist3 = null;
    target.tvModeMist4 = null;
    target.tv_m64 = null;
    target.tv_m94 = null;
    target.llModeMist1 = null;
    target.llModeMist2 = null;
    target.llModeMist3 = null;
    target.llModeMist4 = null;
    target.img_mode_color = null;
    target.llModeOil1 = null;
    target.llModeOil2 = null;
    target.llModeOil3 = null;
    target.llModeOil4 = null;
    target.tvM1 = null;
    target.tvM2 = null;
    target.tvM3 = null;
    target.tvM4 = null;
    target.tvM5 = null;
    target.tvM6 = null;
    target.tvM7 = null;
    target.tvM8 = null;
    target.tvM9 = null;
    target.img_main = null;
  }
}
