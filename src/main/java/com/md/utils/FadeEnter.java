/*
 * Plays a 200 ms entrance that brings a view from an enlarged, offset, half-transparent state to
 * its rest state, with all properties animated together.
 */
package com.md.utils;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FadeEnter extends BaseAnimatorSet {
    public FadeEnter() {
    }
    @Override
    public void setAnimation(View view) {
        // The view starts 10% wider, 20 px right, 80 px up and at half opacity; scaleY starts at
        // its end value, so the height does not change.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 20, 0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", -80, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f);
        animatorSet.playTogether(alpha ,scaleX, scaleY, translationX, translationY);

        animatorSet.setDuration(200);
        animatorSet.start();
    }
}
