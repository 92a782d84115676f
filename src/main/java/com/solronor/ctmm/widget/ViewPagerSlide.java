/*
 * ViewPager that never reacts to swipes, so pages change only from code.
 */
package com.solronor.ctmm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 主页面的ViewPager：只通过底部标签切换页面，不响应左右滑动（避免和页面内的横向滑动冲突）
 */
public class ViewPagerSlide extends ViewPager {

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves every touch to the page's own children.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming means the pager never starts a drag.
        return false;
    }
}
