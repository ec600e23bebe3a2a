/*
 * Gives ViewPager pages a depth effect: the page on the left slides normally, while the page on
 * the right stays in place, fading and scaling between 75% and full size. Pages more than one
 * width away are hidden.
 */
package com.dorrodor.kdsa.widget.animations;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) {
            view.setAlpha(0);


        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) {
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            // At position 0.5, alpha is 0.5 and scale is 0.75 + 0.5 * 0.25 = 0.875.
            float scaleFactor =0.75f+ (1-Math.abs(position))*0.25f;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0);
        }
    }
}
