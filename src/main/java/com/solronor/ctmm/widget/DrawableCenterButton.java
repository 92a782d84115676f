/*
 * Button that centers its text together with one side icon. The left drawable wins if both sides
 * are set.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 左侧或右侧图标与文字一起居中显示的按钮
 */
public class DrawableCenterButton extends AppCompatButton {

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        Drawable drawable = left != null ? left : right;
        if (drawable != null) {
            // Width of text plus icon plus the gap between them gives the content block to center.
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + drawable.getBounds().width() + getCompoundDrawablePadding();
            // For example, width 300 with no padding, text 100, icon 24 and gap 8 gives a 132 body
            // and an offset of 84.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
            // 图标在左侧时内容靠左再右移，图标在右侧时内容靠右再左移
            int gravity = Gravity.CENTER_VERTICAL | (left != null ? Gravity.LEFT : Gravity.RIGHT);
            // Only sets gravity when it differs, so each draw does not reset it again.
            if (getGravity() != gravity) {
                setGravity(gravity);
            }
            // Pinned to one edge, the content is shifted by the offset toward the middle.
            canvas.translate(left != null ? offset : -offset, 0);
        }
        super.onDraw(canvas);
    }
}
