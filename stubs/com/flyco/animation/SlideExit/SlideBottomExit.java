/*
 * Stand-in for the FlycoAnimation library (com.flyco.animation), written for this app; it holds
 * only the members the app calls.
 */
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Exit animation: the view slides 250 dp down while fading out. */
public class SlideBottomExit extends BaseAnimatorSet {

    public SlideBottomExit() {
    }

    @Override
    public void setAnimation(View view) {
        float density = view.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, 250 * density),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
    }
}
