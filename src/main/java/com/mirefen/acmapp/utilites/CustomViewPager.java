/*
 * A ViewPager whose swipe paging can be switched off, and which starts with paging off until
 * setPagingEnabled(true) is called. While paging is disabled both touch hooks return false, so the
 * pager neither takes touches from its children nor reacts to drags. Page changes made from code
 * are not affected.
 */
package com.mirefen.acmapp.utilites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean pagingEnabled = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        // Returning false leaves the gesture to child views instead of starting a page drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
