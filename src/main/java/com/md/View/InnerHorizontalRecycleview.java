package com.md.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for use inside a scrolling parent: once a drag is more sideways than up or down,
 * it asks its parents not to take the touch, so rows can handle horizontal swipes.
 */
public class InnerHorizontalRecycleview extends RecyclerView {
    private float downX;
    private float downY;

    public InnerHorizontalRecycleview(Context context) {
        super(context);
    }

    public InnerHorizontalRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerHorizontalRecycleview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
