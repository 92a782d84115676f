/*
 * ImageView clipped so only its top two corners are rounded, by 8dp, rebuilt on every draw.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 上方两个角为圆角的ImageView（卡片顶部的商品图片）
 */
public class OvalImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float[] radii;

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float r = 8 * context.getResources().getDisplayMetrics().density;
        // addRoundRect reads x,y radius pairs for top-left, top-right, bottom-right, then
        // bottom-left, so the zeros square the bottom corners. At density 2 that is 16px.
        radii = new float[]{r, r, r, r, 0, 0, 0, 0};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Unlike the fully rounded image view, this clips regardless of the view's size.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
