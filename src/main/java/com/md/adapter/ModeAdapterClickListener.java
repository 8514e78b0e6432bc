package com.md.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * Click listener holding one row's five views; each click is passed to
 * ModeAdapter._lambda$convert$2$ModeAdapter.
 */
public final /* synthetic */ class ModeAdapterClickListener implements View.OnClickListener {
    private final ModeAdapter adapter;
    private final ImageView imageView;
    private final TextView textView;
    private final TextView textView2;
    private final SwipeRevealLayout swipeRevealLayout;
    private final RelativeLayout relativeLayout;

    public ModeAdapterClickListener(ModeAdapter adapter, ImageView imageView, TextView textView,
                                    TextView textView2, SwipeRevealLayout swipeRevealLayout,
                                    RelativeLayout relativeLayout) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.swipeRevealLayout = swipeRevealLayout;
        this.relativeLayout = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        this.adapter._lambda$convert$2$ModeAdapter(
                this.imageView, this.textView, this.textView2,
                this.swipeRevealLayout, this.relativeLayout, view);
    }
}
