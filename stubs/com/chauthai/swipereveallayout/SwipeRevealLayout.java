/*
 * Stand-in for the SwipeRevealLayout library (com.chauthai.swipereveallayout), written for this
 * app; it holds only the members the app calls.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row with a back view (first child, pinned to the right edge) under a main view (second child).
 * Dragging the main view to the left reveals the back view; letting go past half its width opens
 * the row, otherwise it closes again. {@link #open} and {@link #close} do the same in code.
 */
public class SwipeRevealLayout extends FrameLayout {
    private static final long SETTLE_MS = 200;

    private final int touchSlop;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    private float downTranslation;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Slides the main view left so the back view shows. */
    public void open(boolean animation) {
        opened = true;
        moveMainTo(-revealWidth(), animation);
    }

    /** Slides the main view back over the back view. */
    public void close(boolean animation) {
        opened = false;
        moveMainTo(0, animation);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View back = backView();
        if (back != null) {
            int edge = right - left - getPaddingRight();
            back.layout(edge - back.getMeasuredWidth(), back.getTop(), edge, back.getBottom());
        }
        // A new size moves the open position; an open() before the first layout lands here too.
        View main = mainView();
        if (changed && main != null && !dragging) {
            main.setTranslationX(opened ? -revealWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mainView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (main == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkDragStart(ev)) {
                    float x = downTranslation + ev.getX() - downX;
                    main.setTranslationX(Math.max(-revealWidth(), Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (main.getTranslationX() < -revealWidth() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downTranslation = mainView().getTranslationX();
        dragging = false;
    }

    /** A move farther sideways than the touch slop, and more sideways than down, starts a drag. */
    private boolean checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            mainView().animate().cancel();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    private void moveMainTo(float x, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(x).setDuration(SETTLE_MS).start();
        } else {
            main.setTranslationX(x);
        }
    }

    private int revealWidth() {
        View back = backView();
        return back == null ? 0 : back.getWidth();
    }

    private View backView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }
}
