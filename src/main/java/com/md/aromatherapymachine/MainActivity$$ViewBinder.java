/*
 * Connects MainActivity's views to its fields and to its click handling. bind looks up each
 * required id in the given source, casts the view to the field's type where needed, and stores it
 * on the target. Fourteen of those views also get a debouncing click listener that forwards each
 * click to target.onViewClicked with the clicked view. unbind later sets the same 47 fields back
 * to null, so bind has to run before the activity reads any of them, and unbind after it stops
 * using them.
 */
package com.md.aromatherapymachine;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bounded by MainActivity so that bind and unbind can write the target's fields directly.
 * Those fields therefore have to be reachable from this package and typed to match the casts
 * below.
 */
public class MainActivity$$ViewBinder<T extends com.md.aromatherapymachine.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding runs top to bottom and reuses one local. If findRequiredView or castView throws for a
   * missing or wrongly typed view, the fields assigned before that point stay set and every later
   * field keeps its previous value. The quoted description string only feeds the error message,
   * naming the field or method that the id belonged to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The device name label is the first lookup, so a layout without tv_main_devicename fails
    // before anything else is bound.
    view = finder.findRequiredView(source, R.id.tv_main_devicename, "field 'tvMainDevicename'");
    target.tvMainDevicename = finder.castView(view, R.id.tv_main_devicename, "field 'tvMainDevicename'");
    // Field and id names differ here: for N from 1 to 4, tv_kN takes the tv_jxoffN view and tv_gN
    // takes tv_jxonN. Renaming a field means changing both its assignment here and its line in
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_jxoff1, "field 'tv_k1'");
    target.tv_k1 = finder.castView(view, R.id.tv_jxoff1, "field 'tv_k1'");
    view = finder.findRequiredView(source, R.id.tv_jxon1, "field 'tv_g1'");
    target.tv_g1 = finder.castView(view, R.id.tv_jxon1, "field 'tv_g1'");
    view = finder.findRequiredView(source, R.id.tv_jxoff2, "field 'tv_k2'");
    target.tv_k2 = finder.castView(view, R.id.tv_jxoff2, "field 'tv_k2'");
    view = finder.findRequiredView(source, R.id.tv_jxon2, "field 'tv_g2'");
    target.tv_g2 = finder.castView(view, R.id.tv_jxon2, "field 'tv_g2'");
    view = finder.findRequiredView(source, R.id.tv_jxoff3, "field 'tv_k3'");
    target.tv_k3 = finder.castView(view, R.id.tv_jxoff3, "field 'tv_k3'");
    view = finder.findRequiredView(source, R.id.tv_jxon3, "field 'tv_g3'");
    target.tv_g3 = finder.castView(view, R.id.tv_jxon3, "field 'tv_g3'");
    view = finder.findRequiredView(source, R.id.tv_jxoff4, "field 'tv_k4'");
    target.tv_k4 = finder.castView(view, R.id.tv_jxoff4, "field 'tv_k4'");
    view = finder.findRequiredView(source, R.id.tv_jxon4, "field 'tv_g4'");
    target.tv_g4 = finder.castView(view, R.id.tv_jxon4, "field 'tv_g4'");
    // The oil labels are bound in the order 2, 1, 3, with tv_oil4 near the end. The order only
    // decides which field is reported first when the layout lacks several of them.
    view = finder.findRequiredView(source, R.id.tv_oil2, "field 'tv_oil2'");
    target.tv_oil2 = finder.castView(view, R.id.tv_oil2, "field 'tv_oil2'");
    view = finder.findRequiredView(source, R.id.tv_oil1, "field 'tv_oil1'");
    target.tv_oil1 = finder.castView(view, R.id.tv_oil1, "field 'tv_oil1'");
    view = finder.findRequiredView(source, R.id.tv_oil3, "field 'tv_oil3'");
    target.tv_oil3 = finder.castView(view, R.id.tv_oil3, "field 'tv_oil3'");
    // view1 to view3 are stored as found, without castView, so they get no type check beyond being
    // a View.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.ll_main_con, "field 'llMainCon'");
    target.llMainCon = finder.castView(view, R.id.ll_main_con, "field 'llMainCon'");
    view = finder.findRequiredView(source, R.id.recycle_main_pre, "field 'recycleMainPre'");
    target.recycleMainPre = finder.castView(view, R.id.recycle_main_pre, "field 'recycleMainPre'");
    view = finder.findRequiredView(source, R.id.recycle_main_sch, "field 'recycleMainSch'");
    target.recycleMainSch = finder.castView(view, R.id.recycle_main_sch, "field 'recycleMainSch'");
    // From here, each click-enabled view follows the same three steps: look it up, store it, then
    // attach a listener. The description also mentions onViewClicked, so a missing id is reported
    // against the handler as well as the field.
    view = finder.findRequiredView(source, R.id.rb_main1, "field 'rbMain1' and method 'onViewClicked'");
    target.rbMain1 = finder.castView(view, R.id.rb_main1, "field 'rbMain1'");
    // The listener is set on the uncast view, which is the same object as the stored field.
    // DebouncingOnClickListener drops further clicks until the re-enable it posts after a click
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the view that was clicked. All fourteen listeners call the same handler, so
        // onViewClicked has to tell the radio buttons, con views, light row, colour image, time
        // row and ll_con rows apart from that argument.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main2, "field 'rbMain2' and method 'onViewClicked'");
    target.rbMain2 = finder.castView(view, R.id.rb_main2, "field 'rbMain2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main3, "field 'rbMain3' and method 'onViewClicked'");
    target.rbMain3 = finder.castView(view, R.id.rb_main3, "field 'rbMain3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewCon1 to viewCon4 are clickable but stored as plain views without castView. The ll_con1
    // to ll_con4 rows bound further down are cast.
    view = finder.findRequiredView(source, R.id.view_con1, "field 'viewCon1' and method 'onViewClicked'");
    target.viewCon1 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_con2, "field 'viewCon2' and method 'onViewClicked'");
    target.viewCon2 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_con3, "field 'viewCon3' and method 'onViewClicked'");
    target.viewCon3 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_con4, "field 'viewCon4' and method 'onViewClicked'");
    target.viewCon4 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four tvLscent labels get no listener; they are only bound to fields.
    view = finder.findRequiredView(source, R.id.tv_lscent1, "field 'tvLscent1'");
    target.tvLscent1 = finder.castView(view, R.id.tv_lscent1, "field 'tvLscent1'");
    view = finder.findRequiredView(source, R.id.tv_lscent2, "field 'tvLscent2'");
    target.tvLscent2 = finder.castView(view, R.id.tv_lscent2, "field 'tvLscent2'");
    view = finder.findRequiredView(source, R.id.tv_lscent3, "field 'tvLscent3'");
    target.tvLscent3 = finder.castView(view, R.id.tv_lscent3, "field 'tvLscent3'");
    view = finder.findRequiredView(source, R.id.tv_lscent4, "field 'tvLscent4'");
    target.tvLscent4 = finder.castView(view, R.id.tv_lscent4, "field 'tvLscent4'");
    // rlMainLight, img_main_color and llMainTime are cast and made clickable. The tvMainLight and
    // tvMainTime labels bound after them are not clickable.
    view = finder.findRequiredView(source, R.id.rl_main_light, "field 'rlMainLight' and method 'onViewClicked'");
    target.rlMainLight = finder.castView(view, R.id.rl_main_light, "field 'rlMainLight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_main_color, "field 'img_main_color' and method 'onViewClicked'");
    target.img_main_color = finder.castView(view, R.id.img_main_color, "field 'img_main_color'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_time, "field 'llMainTime' and method 'onViewClicked'");
    target.llMainTime = finder.castView(view, R.id.ll_main_time, "field 'llMainTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_main_light, "field 'tvMainLight'");
    target.tvMainLight = finder.castView(view, R.id.tv_main_light, "field 'tvMainLight'");
    view = finder.findRequiredView(source, R.id.tv_main_time, "field 'tvMainTime'");
    target.tvMainTime = finder.castView(view, R.id.tv_main_time, "field 'tvMainTime'");
    // ll_con1 to ll_con4 are the last clickable views; after these, each remaining binding is a
    // plain cast with no listener.
    view = finder.findRequiredView(source, R.id.ll_con1, "field 'll_con1' and method 'onViewClicked'");
    target.ll_con1 = finder.castView(view, R.id.ll_con1, "field 'll_con1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_con2, "field 'll_con2' and method 'onViewClicked'");
    target.ll_con2 = finder.castView(view, R.id.ll_con2, "field 'll_con2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_con3, "field 'll_con3' and method 'onViewClicked'");
    target.ll_con3 = finder.castView(view, R.id.ll_con3, "field 'll_con3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_con4, "field 'll_con4' and method 'onViewClicked'");
    target.ll_con4 = finder.castView(view, R.id.ll_con4, "field 'll_con4'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_main_timecount, "field 'tv_main_timecount'");
    target.tv_main_timecount = finder.castView(view, R.id.tv_main_timecount, "field 'tv_main_timecount'");
    // Ids and field names diverge again: tv_ma10, tv_ma11 and tv_ma12 fill tvM10, tvM11 and tvM12.
    // tv_ma1, tv_ma2 and tv_ma112 keep their numbers in tvMa1, tvMa2 and tv_ma112.
    view = finder.findRequiredView(source, R.id.tv_ma10, "field 'tvM10'");
    target.tvM10 = finder.castView(view, R.id.tv_ma10, "field 'tvM10'");
    view = finder.findRequiredView(source, R.id.tv_ma11, "field 'tvM11'");
    target.tvM11 = finder.castView(view, R.id.tv_ma11, "field 'tvM11'");
    view = finder.findRequiredView(source, R.id.tv_ma12, "field 'tvM12'");
    target.tvM12 = finder.castView(view, R.id.tv_ma12, "field 'tvM12'");
    view = finder.findRequiredView(source, R.id.tv_ma1, "field 'tvMa1'");
    target.tvMa1 = finder.castView(view, R.id.tv_ma1, "field 'tvMa1'");
    view = finder.findRequiredView(source, R.id.tv_ma2, "field 'tvMa2'");
    target.tvMa2 = finder.castView(view, R.id.tv_ma2, "field 'tvMa2'");
    view = finder.findRequiredView(source, R.id.tv_ma112, "field 'tv_ma112'");
    target.tv_ma112 = finder.castView(view, R.id.tv_ma112, "field 'tv_ma112'");
    view = finder.findRequiredView(source, R.id.tv_oil4, "field 'tv_oil4'");
    target.tv_oil4 = finder.castView(view, R.id.tv_oil4, "field 'tv_oil4'");
    view = finder.findRequiredView(source, R.id.tv_main_modename, "field 'tv_main_modename'");
    target.tv_main_modename = finder.castView(view, R.id.tv_main_modename, "field 'tv_main_modename'");
  }

  /**
   * Clears every field set in bind, in the same order, so the target stops holding view
   * references. The click listeners attached in bind are not touched here and stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvMainDevicename = null;
    target.tv_k1 = null;
    target.tv_g1 = null;
    target.tv_k2 = null;
    target.tv_g2 = null;
    target.tv_k3 = null;
    target.tv_g3 = null;
    target.tv_k4 = null;
    target.tv_g4 = null;
    target.tv_oil2 = null;
    target.tv_oil1 = null;
    target.tv_oil3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.llMainCon = null;
    target.recycleMainPre = null;
    target.recycleMainSch = null;
    target.rbMain1 = null;
    target.rbMain2 = null;
    target.rbMain3 = null;
    target.viewCon1 = null;
    target.viewCon2 = null;
    target.viewCon3 = null;
    target.viewCon4 = null;
    target.tvLscent1 = null;
    target.tvLscent2 = null;
    target.tvLscent3 = null;
    target.tvLscent4 = null;
    target.rlMainLight = null;
    target.img_main_color = null;
    target.llMainTime = null;
    target.tvMainLight = null;
    target.tvMainTime = null;
    target.ll_con1 = null;
    target.ll_con2 = null;
    target.ll_con3 = null;
    target.ll_con4 = null;
    target.tv_main_timecount = null;
    target.tvM10 = null;
    target.tvM11 = null;
    target.tvM12 = null;
    target.tvMa1 = null;
    target.tvMa2 = null;
    target.tv_ma112 = null;
    target.tv_oil4 = null;
    target.tv_main_modename = null;
  }
}
