/*
 * A ViewPager subclass that adds no behaviour; both constructors only pass through to ViewPager,
 * and the one taking an AttributeSet is the one used when inflating from layout.
 */
package com.norlavik.manhgasviewer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the older page-by-page reader (ViewPagerReadAdapter).
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
