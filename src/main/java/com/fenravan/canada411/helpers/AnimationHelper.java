/*
 * Builds the view animations shared across screens. One method returns a staggered layout
 * animation for list items, and the others return slide-ins whose distances are multiples of the
 * view's own size. Each call returns a new animation, so callers may change it freely.
 */
package com.fenravan.canada411.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.fenravan.canada411.R;
import com.fenravan.canada411.animations.ListAnimation;

public class AnimationHelper {

    /**
     * Length of the three side and bottom slide-ins, in milliseconds.
     */
    public static final int ANIM_DURATION_MILLIS = 800;
    public static final int MENU_ANIM_DURATION_MILLIS = 300;
    /**
     * Delay in milliseconds added per menu position, which staggers the menu items.
     */
    public static final int ANIM_OFFSET = 50;

    /**
     * Create animation controller for list items
     */
    public static LayoutAnimationController getLayoutAnimationController(Context context) {

        // Passing true makes every animation in the set share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        Resources r = context.getResources();

        float yDimen = r.getDimension(R.dimen.list_anim_y_offset);
        // Each item starts list_anim_y_offset pixels below its place and slides up to it with no
        // horizontal movement.
        TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, yDimen, 0.0f);
        ListAnimation animation = new ListAnimation();

        set.addAnimation(translate);
        set.addAnimation(animation);

        int duration = r.getInteger(R.integer.list_anim_slide_time);

        translate.setDuration(duration);
        animation.setDuration(duration);

        set.setDuration(duration);
        // Each child starts 0.12 of the duration after the previous one; a 400 ms duration gives a
        // 48 ms stagger.
        return new LayoutAnimationController(set, 0.12f);
    }
    
    
    /**
     * Slides in from two of its own widths to the left; position 3 waits 3 × 50 = 150 ms before
     * moving.
     */
    public static TranslateAnimation getMenuTranslateAnimation(int position) {

    	TranslateAnimation translate = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, -2.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f);
    	
    	translate.setDuration(MENU_ANIM_DURATION_MILLIS);
    	translate.setStartOffset(position*ANIM_OFFSET);
    	
    	return translate;
	}

    
    /**
     * Starts four of its own widths to the left.
     */
    public static TranslateAnimation getTranslateAnimationLeft() {

    	TranslateAnimation translate = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, -4.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f);
    	
    	translate.setDuration(ANIM_DURATION_MILLIS);
    	
    	return translate;
	}
    
    /**
     * Starts two of its own widths to the right.
     */
    public static TranslateAnimation getTranslateAnimationRight() {

    	TranslateAnimation translate = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, 2.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f);
    	
    	translate.setDuration(ANIM_DURATION_MILLIS);
    	
    	return translate;
	}
    
    /**
     * Starts two of its own heights below and rises into place.
     */
    public static TranslateAnimation getTranslateAnimationBottom() {

    	TranslateAnimation translate = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 2.0f,
    			Animation.RELATIVE_TO_SELF, 0.0f);
    	
    	translate.setDuration(ANIM_DURATION_MILLIS);
    	
    	return translate;
	}
    
    

}
