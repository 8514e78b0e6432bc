/*
 * Sets up an exit that moves a view up and to the right, shrinks it to half size and fades it out,
 * all at once.
 */
package com.md.utils;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FadeOut extends BaseAnimatorSet {

    public FadeOut() {

    }

    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        // Offsets are scaled by density, so 30 becomes 60 px at density 2; alpha passes 0.1 before
        // reaching 0.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, 30 * dm.density),
                ObjectAnimator.ofFloat(view, "translationY", 0, -30 * dm.density),
                ObjectAnimator.ofFloat(view, "scaleX", 1, 0.5f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 0.5f),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0.1f, 0)
        );
    }
}
