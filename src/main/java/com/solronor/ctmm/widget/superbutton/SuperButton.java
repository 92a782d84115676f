/*
 * A button built in code with a theme_color background rounded to 4 dp and white text.
 */
package com.solronor.ctmm.widget.superbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.solronor.ctmm.R;

/**
 * 圆角纯色背景的按钮（主题色背景、白色文字）
 */
public class SuperButton extends AppCompatButton {

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.theme_color));
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        // Replaces any background from XML attributes, because it is set after the super
        // constructor has applied them.
        setBackground(background);
        setTextColor(ContextCompat.getColor(context, R.color.white));
    }
}
