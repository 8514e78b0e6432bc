/*
 * Stand-in for the FlycoAnimation library (com.flyco.animation), written for this app; it holds
 * only the members the app calls.
 */
package com.flyco.animation.ZoomExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Exit animation: the view shrinks to a third of its size while fading out. */
public class ZoomOutExit extends BaseAnimatorSet {

    public ZoomOutExit() {
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
    }
}
