/*
 * A ViewPager subclass that adds no behavior; it has only the attribute-set constructor that
 * layout inflation calls.
 */
package com.brivebex.bts.wallpaper.view.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The full-screen photo pager.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
