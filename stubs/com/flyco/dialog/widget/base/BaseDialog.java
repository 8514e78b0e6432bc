/*
 * Stand-in for the FlycoDialog library (com.flyco.dialog), written for this app; it holds only
 * the members the app calls.
 */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

/**
 * A dialog whose content comes from {@link #onCreateView()} (built once, on first show) and is
 * filled in by {@link #setUiBeforShow()} before every show. The window has no title and no frame
 * of its own, and is {@code widthScale} times the screen width. The enter animation plays on the
 * content when shown. dismiss() closes the window at once, so closing never waits for an
 * animator; the exit animation is therefore kept but not played.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    private float widthScale = 1f;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private View contentView;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** Builds the dialog's content view; called once, before the first show. */
    public abstract View onCreateView();

    /** Sets texts and listeners on the content view; called before every show. */
    public abstract void setUiBeforShow();

    /** Dialog width as a fraction of the screen width, e.g. 0.9f. */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        applyWidth();
        return (T) this;
    }

    /** Animation played on the content each time the dialog is shown. */
    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    /** Exit animation; kept only, since the window closes at once (see the class comment). */
    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = onCreateView();
        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        applyWidth();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        if (showAnim != null) {
            showAnim.playOn(contentView);
        }
    }

    /** The window's width only sticks once the content is set (a floating window resets it). */
    private void applyWidth() {
        if (contentView != null) {
            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * widthScale);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
