/*
 * Passes touch handling to ViewPager and turns an IllegalArgumentException thrown there into a
 * false return; any other exception still propagates.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that ignores the pointer-index IllegalArgumentException of multi-touch gestures.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false here leaves the gesture with the child views, just as the false in
            // onTouchEvent reports the event as not handled.
            return false;
        }
    }
}
