/*
 * Enlarges ViewPager pages about their center and fades them as they move off center, hiding them
 * beyond one page away.
 */
package com.norlavik.manhgasviewer.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float scaleFactor = 1f + Math.abs(position);

        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);

        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);

        // Equals 1 minus |position|: at 0.5 the page is drawn at 1.5 scale and half opacity, and
        // at ±1 it is fully transparent.
        float alpha = 1f - (scaleFactor - 1f);
        if (position < -1 || position > 1) alpha = 0;
        view.setAlpha(alpha);

        // Страница слева сдвигается на всю свою ширину
        if (position == -1) view.setTranslationX(view.getWidth() * -1);
        else view.setTranslationX(0);
    }
}
