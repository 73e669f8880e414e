/*
 * ViewPager whose swipe handling can be switched off by one flag checked in both touch hooks.
 */
package com.selvolio.yjj.view.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可锁定滑动的 ViewPager：锁定后只能通过代码切换页面。
 */
public class UnSlipViewPager extends ViewPager {

    private boolean mLocked;

    public UnSlipViewPager(Context context) {
        super(context);
    }

    public UnSlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked the pager neither intercepts nor consumes touches, so children and parents
        // get the events and swipes never change the page; setCurrentItem still works.
        return !mLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mLocked && super.onTouchEvent(ev);
    }
}
