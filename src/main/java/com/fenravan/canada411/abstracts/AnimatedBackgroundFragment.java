/*
 * Base fragment that slowly pans a background image back and forth. Once the view with id
 * background has been laid out, the image is scaled to the view's height. A one-minute
 * ValueAnimator then slides it horizontally to the far edge, and each natural end flips the
 * direction and starts the next pass. Pause cancels the running pass and resume restarts the same
 * animator, so the matrix, scale factor and direction are state shared by the layout callback, the
 * animator listeners and the lifecycle methods.
 */
package com.fenravan.canada411.abstracts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenravan.canada411.R;

public abstract class AnimatedBackgroundFragment extends YPGFragment {

    /**
     * Milliseconds per pass, so each sweep in one direction takes one minute.
     */
    private static final int DURATION = 60000;
    private static final int RightToLeft = 1;
    private static final int LeftToRight = 2;

    protected final Matrix mMatrix = new Matrix();
    protected ImageView mBackground;
    /**
     * Ratio of view height to the image's intrinsic height; a 1200-pixel-tall image in a
     * 600-pixel-tall view gives 0.5. It is computed once per onViewCreated.
     */
    protected float mScaleFactor;
    private int mDirection = RightToLeft;
    private ValueAnimator mCurrentAnimator;
    private RectF mDisplayRect = new RectF();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBackground = (ImageView) view.findViewById(R.id.background);
        if (mBackground != null && mBackground.getDrawable() != null) {
            // Posted so the sizes are read after layout; before layout getHeight returns 0, which
            // would make the scale factor 0.
            mBackground.post(new Runnable() {

                @Override
                public void run() {
                    mScaleFactor = (float) mBackground.getHeight() / (float) mBackground.getDrawable().getIntrinsicHeight();
                    mMatrix.postScale(mScaleFactor, mScaleFactor);
                    mBackground.setImageMatrix(mMatrix);

                    animate();
                }
            });
        }
    }

    protected void animate() {
        updateDisplayRect();

        if (mDirection == RightToLeft) {
            // Moves the image left until its right edge meets the view's right edge. A scaled
            // image spanning 0 to 1500 in a 600-wide view animates from 0 to 0 - (1500 - 600) =
            // -900, and the other direction animates back until the left edge is at 0.
            animate(mDisplayRect.left, mDisplayRect.left - (mDisplayRect.right - mBackground.getWidth()));
        } else {
            animate(mDisplayRect.left, 0);
        }
    }

    protected void animate(float from, float to) {
        mCurrentAnimator = ValueAnimator.ofFloat(from, to);
        mCurrentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float value = (Float) animation.getAnimatedValue();
                // The matrix is rebuilt from scratch on every frame instead of accumulating, so
                // only the current animated value sets the horizontal offset.
                mMatrix.reset();
                mMatrix.postScale(mScaleFactor, mScaleFactor);
                mMatrix.postTranslate(value, 0);

                mBackground.setImageMatrix(mMatrix);
            }
        });

        mCurrentAnimator.setDuration(DURATION);
        mCurrentAnimator.addListener(new AnimatorListenerAdapter() {
            // Reset in onAnimationStart, so when onResume restarts this same animator after a
            // cancel, its next natural end flips direction again.
            private boolean mCanceled;

            @Override
            public void onAnimationStart(Animator animation) {
                mCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancel (onPause) also ends the animator; the pass then stops until onResume.
                if (mCanceled) {
                    return;
                }
                if (mDirection == RightToLeft) {
                    mDirection = LeftToRight;
                } else {
                    mDirection = RightToLeft;
                }

                // Each natural end creates a new animator whose start point is recomputed by
                // updateDisplayRect from the current matrix, so a pass begins exactly where the
                // last one stopped.
                animate();
            }
        });

        mCurrentAnimator.start();
    }

    /**
     * Relies on mMatrix holding the last frame's scale and translation, which the update listener
     * guarantees.
     */
    private void updateDisplayRect() {
        // Calculate our display bounds
        mDisplayRect.set(0, 0, mBackground.getDrawable().getIntrinsicWidth(), mBackground.getDrawable().getIntrinsicHeight());
        // And map it using the current matrix
        mMatrix.mapRect(mDisplayRect);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // ValueAnimator.start replays the pass from its original start value, so after a pause the
        // image jumps back to where that pass began instead of continuing.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.start();
        }
    }

}
