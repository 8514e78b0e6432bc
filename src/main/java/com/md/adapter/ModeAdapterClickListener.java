/*
 * Forwards a click on one mode row to its ModeAdapter, along with the clicked view. It also passes
 * that row's colour image, name and runtime texts, swipe layout and delete panel, all fixed at
 * construction. Since every reference is final, a listener always reports the views it was built
 * with, so one instance is needed per row.
 */
package com.md.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * Click listener holding one row's five views; each click is passed to
 * ModeAdapter.showDeletePanel.
 */
public final class ModeAdapterClickListener implements View.OnClickListener {
    private final ModeAdapter adapter;
    private final ImageView imgColor;
    private final TextView tvName;
    private final TextView tvRuntime;
    private final SwipeRevealLayout swipe;
    private final RelativeLayout rlDelete;

    public ModeAdapterClickListener(ModeAdapter adapter, ImageView imgColor, TextView tvName,
                                    TextView tvRuntime, SwipeRevealLayout swipe,
                                    RelativeLayout rlDelete) {
        this.adapter = adapter;
        this.imgColor = imgColor;
        this.tvName = tvName;
        this.tvRuntime = tvRuntime;
        this.swipe = swipe;
        this.rlDelete = rlDelete;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.showDeletePanel(
                this.imgColor, this.tvName, this.tvRuntime,
                this.swipe, this.rlDelete, view);
    }
}
