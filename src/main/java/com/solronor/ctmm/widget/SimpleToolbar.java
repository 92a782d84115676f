/*
 * Toolbar with only the two-argument constructor, so it can be inflated from layout XML while
 * adding no behavior.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * 页面顶部标题栏
 */
public class SimpleToolbar extends Toolbar {

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
