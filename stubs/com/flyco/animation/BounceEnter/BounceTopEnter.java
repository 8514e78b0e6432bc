/*
 * Stand-in for the FlycoAnimation library (com.flyco.animation), written for this app; it holds
 * only the members the app calls.
 */
package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Enter animation: the view drops in from 250 dp above, overshoots a little and settles while
 * fading in.
 */
public class BounceTopEnter extends BaseAnimatorSet {

    public BounceTopEnter() {
        duration = 600;
    }

    @Override
    public void setAnimation(View view) {
        float density = view.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(view, "translationY",
                        -250 * density, 30 * density, -10 * density, 0));
    }
}
