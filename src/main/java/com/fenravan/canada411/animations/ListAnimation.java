/*
 * Sets alpha equal to the interpolated time, so the interpolator shapes the fade from transparent
 * at 0 to opaque at 1.
 */
package com.fenravan.canada411.animations;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fades a list row in over the animation's duration.
 */
public class ListAnimation extends Animation {

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.setAlpha(interpolatedTime);
    }
}
