/*
 * Fades ViewPager pages by their distance from center and scrolls their content by width times
 * position.
 */
package com.norlavik.manhgasviewer.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1 - Math.abs(position));

        // Both branches give width times position: at -0.5 on a 1000px page, scrollX is -500.
        if (position < 0) {
            page.setScrollX(-(int) (page.getWidth() * -position));
        } else if (position > 0) {
            page.setScrollX((int) (page.getWidth() * position));
        } else {
            page.setScrollX(0);
        }
    }
}
