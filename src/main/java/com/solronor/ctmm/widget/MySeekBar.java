/*
 * SeekBar that ignores touch, so its progress is set from code only.
 */
package com.solronor.ctmm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 只用来展示刻度（如合身程度、面料参数）的SeekBar：进度由代码设置，不能拖动
 */
public class MySeekBar extends AppCompatSeekBar {

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also leaves the touch unconsumed, so it goes on to the parent.
        return false;
    }
}
