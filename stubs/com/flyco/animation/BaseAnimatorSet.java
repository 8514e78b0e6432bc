/*
 * Stand-in for the FlycoAnimation library (com.flyco.animation), written for this app; it holds
 * only the members the app calls.
 */
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation played on a view: subclasses fill {@link #animatorSet} in
 * {@link #setAnimation(View)}; {@link #playOn(View)} gives them a fresh set, the duration, and
 * starts it unless the subclass already did.
 */
public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 300;

    /** Adds this animation's animators for view to animatorSet. */
    public abstract void setAnimation(View view);

    /** Sets the play time in milliseconds; returns this for chaining. */
    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Puts view back to its plain state, then builds and starts the animation on it. */
    public void playOn(View view) {
        animatorSet.cancel();
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        setAnimation(view);
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }
    }
}
