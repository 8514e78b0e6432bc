/*
 * Connects AddTimeListActivity to its inflated layout. bind finds each required view by id in
 * source, casts it to the declared field type and stores it on the activity, and it attaches click
 * listeners that forward to the activity's single onViewClicked handler. unbind later clears the
 * stored view references. bind has to run before the activity touches any bound field, and the
 * id-to-field pairs here must match the @Bind and @OnClick annotations on the activity.
 */
package com.md.aromatherapymachine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.md.View.CircleImageView;

/**
 * The type bound lets T be the activity or a subclass of it. The direct field writes below need
 * those fields to be reachable from this package, so the activity declares them without private.
 */
public class AddTimeListActivity$$ViewBinder<T extends AddTimeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, or only a listener, so the
    // listener is attached to the exact view that was just looked up.
    View view;
    // The description names both the field and the method because this one lookup serves both:
    // ll_addtime_pro is stored on the activity and also wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_addtime_pro, "field 'll_addtime_pro' and method 'onViewClicked'");
    target.ll_addtime_pro = finder.castView(view, R.id.ll_addtime_pro, "field 'll_addtime_pro'");
    // Clicks go through ButterKnife's debouncing listener. doClick passes the clicked view on, so
    // onViewClicked can pick its branch from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field bindings. castView converts the found View to the field's declared type, so the
    // widget at each id must be the TextView, CheckBox, LinearLayout or CircleImageView that the
    // activity field expects.
    target.tvAddtimeStarttime = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_starttime, "field 'tvAddtimeStarttime'"), R.id.tv_addtime_starttime, "field 'tvAddtimeStarttime'");
    target.tv_t64 = finder.castView(finder.findRequiredView(source, R.id.tv_t64, "field 'tv_t64'"), R.id.tv_t64, "field 'tv_t64'");
    target.tv_t94 = finder.castView(finder.findRequiredView(source, R.id.tv_t94, "field 'tv_t94'"), R.id.tv_t94, "field 'tv_t94'");
    target.tv_addtime_dw = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_dw, "field 'tv_addtime_dw'"), R.id.tv_addtime_dw, "field 'tv_addtime_dw'");
    target.cb_ali = finder.castView(finder.findRequiredView(source, R.id.cb_ali, "field 'cb_ali'"), R.id.cb_ali, "field 'cb_ali'");
    target.cbAddtimeCb1 = finder.castView(finder.findRequiredView(source, R.id.cb_addtime_cb1, "field 'cbAddtimeCb1'"), R.id.cb_addtime_cb1, "field 'cbAddtimeCb1'");
    target.cbAddtimeCb2 = finder.castView(finder.findRequiredView(source, R.id.cb_addtime_cb2, "field 'cbAddtimeCb2'"), R.id.cb_addtime_cb2, "field 'cbAddtimeCb2'");
    target.cbAddtimeCb3 = finder.castView(finder.findRequiredView(source, R.id.cb_addtime_cb3, "field 'cbAddtimeCb3'"), R.id.cb_addtime_cb3, "field 'cbAddtimeCb3'");
    target.cbAddtimeCb4 = finder.castView(finder.findRequiredView(source, R.id.cb_addtime_cb4, "field 'cbAddtimeCb4'"), R.id.cb_addtime_cb4, "field 'cbAddtimeCb4'");
    target.cbAddtimeCb5 = finder.castView(finder.findRequiredView(source, R.id.cb_addtime_cb5, "field 'cbAddtimeCb5'"), R.id.cb_addtime_cb5, "field 'cbAddtimeCb5'");
    target.cbAddtimeCb6 = finder.castView(finder.findRequiredView(source, R.id.cb_addtime_cb6, "field 'cbAddtimeCb6'"), R.id.cb_addtime_cb6, "field 'cbAddtimeCb6'");
    target.cbAddtimeCb7 = finder.castView(finder.findRequiredView(source, R.id.cb_addtime_cb7, "field 'cbAddtimeCb7'"), R.id.cb_addtime_cb7, "field 'cbAddtimeCb7'");
    target.tvAddtimePro = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_pro, "field 'tvAddtimePro'"), R.id.tv_addtime_pro, "field 'tvAddtimePro'");
    target.tvAddtimeRuntime = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_runtime, "field 'tvAddtimeRuntime'"), R.id.tv_addtime_runtime, "field 'tvAddtimeRuntime'");
    target.tvAddtimeOiltype1 = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_oiltype1, "field 'tvAddtimeOiltype1'"), R.id.tv_addtime_oiltype1, "field 'tvAddtimeOiltype1'");
    target.tvAddtimeOiltype2 = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_oiltype2, "field 'tvAddtimeOiltype2'"), R.id.tv_addtime_oiltype2, "field 'tvAddtimeOiltype2'");
    target.tvAddtimeOiltype3 = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_oiltype3, "field 'tvAddtimeOiltype3'"), R.id.tv_addtime_oiltype3, "field 'tvAddtimeOiltype3'");
    target.tvAddtimeOiltype4 = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_oiltype4, "field 'tvAddtimeOiltype4'"), R.id.tv_addtime_oiltype4, "field 'tvAddtimeOiltype4'");
    target.tvAddtimeMist1 = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_mist1, "field 'tvAddtimeMist1'"), R.id.tv_addtime_mist1, "field 'tvAddtimeMist1'");
    target.tvAddtimeMist2 = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_mist2, "field 'tvAddtimeMist2'"), R.id.tv_addtime_mist2, "field 'tvAddtimeMist2'");
    target.tvAddtimeMist3 = finder.castView(finder.findRequiredView(source, R.id.tv_addtime_mist3, "field 'tvAddtimeMist3'"), R.id.tv_addtime_mist3, "field 'tvAddtimeMist3'");
    // The field is named tvAddtimeMist4 but its id is tv_time_mist4, without the addtime part used
    // by rows 1 to 3. Renaming either the layout id or the field needs both this line and the
    // activity's @Bind changed.
    target.tvAddtimeMist4 = finder.castView(finder.findRequiredView(source, R.id.tv_time_mist4, "field 'tvAddtimeMist4'"), R.id.tv_time_mist4, "field 'tvAddtimeMist4'");
    target.imgAddtimeLight = finder.castView(finder.findRequiredView(source, R.id.img_addtime_light, "field 'imgAddtimeLight'"), R.id.img_addtime_light, "field 'imgAddtimeLight'");
    target.llTimeoil1 = finder.castView(finder.findRequiredView(source, R.id.ll_timeoil1, "field 'llTimeoil1'"), R.id.ll_timeoil1, "field 'llTimeoil1'");
    target.llTimeoil2 = finder.castView(finder.findRequiredView(source, R.id.ll_timeoil2, "field 'llTimeoil2'"), R.id.ll_timeoil2, "field 'llTimeoil2'");
    target.llTimeoil3 = finder.castView(finder.findRequiredView(source, R.id.ll_timeoil3, "field 'llTimeoil3'"), R.id.ll_timeoil3, "field 'llTimeoil3'");
    target.llTimeoil4 = finder.castView(finder.findRequiredView(source, R.id.ll_timeoil4, "field 'llTimeoil4'"), R.id.ll_timeoil4, "field 'llTimeoil4'");
    // Same naming as above: row 4's container id is ll_time_mist4, and the activity's click switch
    // matches on that id, not on an addtime-style id.
    view = finder.findRequiredView(source, R.id.ll_time_mist4, "field 'llAddtimeMist4' and method 'onViewClicked'");
    target.llAddtimeMist4 = finder.castView(view, R.id.ll_time_mist4, "field 'llAddtimeMist4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addtime_mist3, "field 'llAddtimeMist3' and method 'onViewClicked'");
    target.llAddtimeMist3 = finder.castView(view, R.id.ll_addtime_mist3, "field 'llAddtimeMist3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addtime_mist1, "field 'llAddtimeMist1' and method 'onViewClicked'");
    target.llAddtimeMist1 = finder.castView(view, R.id.ll_addtime_mist1, "field 'llAddtimeMist1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addtime_mist2, "field 'llAddtimeMist2' and method 'onViewClicked'");
    target.llAddtimeMist2 = finder.castView(view, R.id.ll_addtime_mist2, "field 'llAddtimeMist2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvT1 to tvT10 are bound here. The activity relabels tvT4 and tvT7 when DataUtils.NUMBER is
    // 1, so those two ids must exist even on layouts that show one row.
    target.tvT10 = finder.castView(finder.findRequiredView(source, R.id.tv_t10, "field 'tvT10'"), R.id.tv_t10, "field 'tvT10'");
    target.tvT1 = finder.castView(finder.findRequiredView(source, R.id.tv_t1, "field 'tvT1'"), R.id.tv_t1, "field 'tvT1'");
    target.tvT2 = finder.castView(finder.findRequiredView(source, R.id.tv_t2, "field 'tvT2'"), R.id.tv_t2, "field 'tvT2'");
    target.tvT3 = finder.castView(finder.findRequiredView(source, R.id.tv_t3, "field 'tvT3'"), R.id.tv_t3, "field 'tvT3'");
    target.tvT4 = finder.castView(finder.findRequiredView(source, R.id.tv_t4, "field 'tvT4'"), R.id.tv_t4, "field 'tvT4'");
    target.tvT5 = finder.castView(finder.findRequiredView(source, R.id.tv_t5, "field 'tvT5'"), R.id.tv_t5, "field 'tvT5'");
    target.tvT6 = finder.castView(finder.findRequiredView(source, R.id.tv_t6, "field 'tvT6'"), R.id.tv_t6, "field 'tvT6'");
    target.tvT7 = finder.castView(finder.findRequiredView(source, R.id.tv_t7, "field 'tvT7'"), R.id.tv_t7, "field 'tvT7'");
    target.tvT8 = finder.castView(finder.findRequiredView(source, R.id.tv_t8, "field 'tvT8'"), R.id.tv_t8, "field 'tvT8'");
    target.tvT9 = finder.castView(finder.findRequiredView(source, R.id.tv_t9, "field 'tvT9'"), R.id.tv_t9, "field 'tvT9'");
    target.img_timebg = finder.castView(finder.findRequiredView(source, R.id.img_timebg, "field 'img_timebg'"), R.id.img_timebg, "field 'img_timebg'");
    // Listener-only bindings: the name, runtime and light containers get no field, only the click
    // forwarder. The activity reaches these views only through the View argument of onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_addtime_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addtime_runtime, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addtime_light, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them, which makes it easy to check that
    // every bound field has a matching clear.
    target.ll_addtime_pro = null;
    target.tvAddtimeStarttime = null;
    target.tv_t64 = null;
    target.tv_t94 = null;
    target.tv_addtime_dw = null;
    target.cb_ali = null;
    target.cbAddtimeCb1 = null;
    target.cbAddtimeCb2 = null;
    target.cbAddtimeCb3 = null;
    target.cbAddtimeCb4 = null;
    target.cbAddtimeCb5 = null;
    target.cbAddtimeCb6 = null;
    target.cbAddtimeCb7 = null;
    target.tvAddtimePro = null;
    target.tvAddtimeRuntime = null;
    target.tvAddtimeOiltype1 = null;
    target.tvAddtimeOiltype2 = null;
    target.tvAddtimeOiltype3 = null;
    target.tvAddtimeOiltype4 = null;
    target.tvAddtimeMist1 = null;
    target.tvAddtimeMist2 = null;
    target.tvAddtimeMist3 = null;
    target.tvAddtimeMist4 = null;
    target.imgAddtimeLight = null;
    target.llTimeoil1 = null;
    target.llTimeoil2 = null;
    target.llTimeoil3 = null;
    target.llTimeoil4 = null;
    target.llAddtimeMist4 = null;
    target.llAddtimeMist3 = null;
    target.llAddtimeMist1 = null;
    target.llAddtimeMist2 = null;
    target.tvT10 = null;
    target.tvT1 = null;
    target.tvT2 = null;
    target.tvT3 = null;
    target.tvT4 = null;
    target.tvT5 = null;
    target.tvT6 = null;
    target.tvT7 = null;
    target.tvT8 = null;
    target.tvT9 = null;
    target.img_timebg = null;
  }
}
