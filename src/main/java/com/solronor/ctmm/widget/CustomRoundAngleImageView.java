/*
 * ImageView that clips its drawing to a rectangle with 10dp rounded corners, rebuilding the clip
 * path on every draw so it follows size changes.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 四个角都是圆角的ImageView
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, at density 3 the radius is 30px, so clipping needs the view to exceed 60px
        // in both directions.
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 控件比圆角还小时不裁剪
        if (getWidth() > radius * 2 && getHeight() > radius * 2) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // Clipping before super.onDraw makes the image itself land inside the rounded shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
