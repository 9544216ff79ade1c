/*
 * ViewPager subclass that offers only the constructor used for XML inflation. Its nested
 * PageTransformer interface extends ViewPager.PageTransformer without adding any methods.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager that shows the page transition effects.
 */
public class SmoothViewPager extends ViewPager {
    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A page transition effect. */
    public interface PageTransformer extends ViewPager.PageTransformer {
    }
}
