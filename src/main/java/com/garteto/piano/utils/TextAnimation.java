/*
 * Shows a text or image view with a short pop-in. For 150 ms it fades from half to full opacity
 * while growing from 80% to full size. Both methods build the same set and store it in one shared
 * field, which each call replaces.
 */
package com.garteto.piano.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class TextAnimation {
    private AnimationSet textAnimationSet;


    public void textAnimation(TextView textView) {
        textView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        // This constructor takes the pivot in absolute pixels, so the 0.5 values make the view
        // grow out from its top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, 0.5f, 0.5f);
        textAnimationSet = new AnimationSet(true);
        textAnimationSet.addAnimation(alphaAnimation);
        textAnimationSet.addAnimation(scaleAnimation);
        // With fill enabled and neither fill before nor fill after, the view shows its normal
        // state outside the animation and ends unscaled and opaque.
        textAnimationSet.setFillBefore(false);
        textAnimationSet.setFillAfter(false);
        textAnimationSet.setFillEnabled(true);
        textAnimationSet.setDuration(150);
        // setAnimation only attaches the set; it runs when the view is next drawn.
        textView.setAnimation(textAnimationSet);


    }

    public void ImageAnimation(ImageView mImageView) {
        mImageView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, 0.5f, 0.5f);
        textAnimationSet = new AnimationSet(true);
        textAnimationSet.addAnimation(alphaAnimation);
        textAnimationSet.addAnimation(scaleAnimation);
        textAnimationSet.setFillBefore(false);
        textAnimationSet.setFillAfter(false);
        textAnimationSet.setFillEnabled(true);
        textAnimationSet.setDuration(150);
        mImageView.setAnimation(textAnimationSet);
    }
}
