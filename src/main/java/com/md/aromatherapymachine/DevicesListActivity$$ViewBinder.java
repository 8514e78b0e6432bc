/*
 * Looks up each view the activity needs from the given source by id, casts it into the matching
 * field of the target, and wires three clickable views to the target's single onViewClicked
 * handler. Every lookup is required, so the layout must contain each listed id or binding fails.
 * unbind later nulls the fields that bind set, so the activity keeps no view references after
 * teardown.
 */
package com.md.aromatherapymachine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.md.View.InnerHorizontalRecycleview;

public class DevicesListActivity$$ViewBinder<T extends DevicesListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_diff_search, "field 'llDiffSearch'");
        target.llDiffSearch = finder.castView(view, R.id.ll_diff_search, "field 'llDiffSearch'");
        view = finder.findRequiredView(source, R.id.ll_diff_nodata, "field 'llDiffNodata'");
        target.llDiffNodata = finder.castView(view, R.id.ll_diff_nodata, "field 'llDiffNodata'");
        view = finder.findRequiredView(source, R.id.recycle_diff_list, "field 'recycleDiffList'");
        target.recycleDiffList = finder.castView(view, R.id.recycle_diff_list, "field 'recycleDiffList'");
        view = finder.findRequiredView(source, R.id.tv_etiyle, "field 'tvEtiyle'");
        target.tvEtiyle = finder.castView(view, R.id.tv_etiyle, "field 'tvEtiyle'");
        view = finder.findRequiredView(source, R.id.tv_eq1, "field 'tvEq1'");
        target.tvEq1 = finder.castView(view, R.id.tv_eq1, "field 'tvEq1'");
        view = finder.findRequiredView(source, R.id.tv_eq2, "field 'tvEq2'");
        target.tvEq2 = finder.castView(view, R.id.tv_eq2, "field 'tvEq2'");
        view = finder.findRequiredView(source, R.id.tv_eq3, "field 'tvEq3'");
        target.tvEq3 = finder.castView(view, R.id.tv_eq3, "field 'tvEq3'");
        view = finder.findRequiredView(source, R.id.tv_eq4, "field 'tvEq4'");
        target.tvEq4 = finder.castView(view, R.id.tv_eq4, "field 'tvEq4'");
        // The search button is both stored in a field and given a click listener, so one lookup
        // serves the cast and the listener.
        view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
        target.btSearch = finder.castView(view, R.id.bt_search, "field 'btSearch'");
        // DebouncingOnClickListener drops clicks that arrive too close together, then forwards the
        // clicked view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Refresh and account get only a listener and no field, so unbind has nothing of theirs to
        // clear.
        view = finder.findRequiredView(source, R.id.img_list_refresh, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_list_account, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.llDiffSearch = null;
        target.llDiffNodata = null;
        target.recycleDiffList = null;
        target.tvEtiyle = null;
        target.tvEq1 = null;
        target.tvEq2 = null;
        target.tvEq3 = null;
        target.tvEq4 = null;
        target.btSearch = null;
    }
}
