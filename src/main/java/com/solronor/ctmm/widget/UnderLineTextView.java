/*
 * TextView that draws a rule under each of its lines, in the current text color, then the text on
 * top.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 每一行文字下方都画一条横线的TextView（横线颜色同文字颜色）
 */
public class UnderLineTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect lineBounds = new Rect();

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is 1dp in pixels.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Read on each draw so the line follows color state changes.
        linePaint.setColor(getCurrentTextColor());
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        for (int i = 0; i < getLineCount(); i++) {
            int baseline = getLineBounds(i, lineBounds);
            // getLineBounds returns the line's baseline in view coordinates, and descent is
            // positive, so the rule sits just below the lowest glyph parts.
            float y = baseline + getPaint().descent();
            canvas.drawLine(left, y, right, y, linePaint);
        }
        // Drawing after the lines puts the text above them.
        super.onDraw(canvas);
    }
}
