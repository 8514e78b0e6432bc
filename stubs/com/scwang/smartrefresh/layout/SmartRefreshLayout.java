/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), written for this
 * app; it holds only the members the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Vertical layout that, once inflated, puts a header from the default header creator above its
 * content and a footer from the default footer creator below it, coloured by
 * {@link #setPrimaryColorsId}. The app only sets the creators and never pulls or starts a
 * refresh, so this stand-in has no pull gesture and the header and footer stay hidden.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private int[] primaryColorIds = new int[0];
    private View header;
    private View footer;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        this.primaryColorIds = primaryColorIds;
        applyColors(header);
        applyColors(footer);
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (headerCreator != null) {
            Object made = headerCreator.createRefreshHeader(getContext(), this);
            header = made instanceof View ? (View) made : null;
        }
        if (footerCreator != null) {
            Object made = footerCreator.createRefreshFooter(getContext(), this);
            footer = made instanceof View ? (View) made : null;
        }
        if (header != null) {
            header.setVisibility(GONE);
            addView(header, 0);
            applyColors(header);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
            addView(footer);
            applyColors(footer);
        }
    }

    private void applyColors(View indicator) {
        if (indicator == null) {
            return;
        }
        if (primaryColorIds.length > 0) {
            indicator.setBackgroundColor(getContext().getColor(primaryColorIds[0]));
        }
        if (primaryColorIds.length > 1 && indicator instanceof ProgressBar) {
            ((ProgressBar) indicator).setIndeterminateTintList(
                    ColorStateList.valueOf(getContext().getColor(primaryColorIds[1])));
        }
    }
}
