/*
 * Stand-in for the FlycoAnimation library (com.flyco.animation), written for this app; it holds
 * only the members the app calls.
 */
package com.flyco.animation.ZoomEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Enter animation: the view grows from half size to full size while fading in. */
public class ZoomInEnter extends BaseAnimatorSet {

    public ZoomInEnter() {
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
