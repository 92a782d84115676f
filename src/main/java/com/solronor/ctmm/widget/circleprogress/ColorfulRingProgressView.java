/*
 * Draws a score ring: a light grey full circle as the track, with a gradient arc on top whose
 * sweep is proportional to percent. setPercent clamps the value and requests a redraw.
 * onSizeChanged fits the ring's bounds and builds the gradient shader that onDraw uses, so the arc
 * has no shader until the view has been sized.
 */
package com.solronor.ctmm.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 渐变色圆环进度（用于显示分数），percent范围0~100，从顶部顺时针绘制
 */
public class ColorfulRingProgressView extends View {

    private static final int COLOR_START = Color.parseColor("#FFD600");
    private static final int COLOR_END = Color.parseColor("#FF6E40");

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Eight density-independent pixels, for example 16 px at density 2, shared by the track and
     * the arc.
     */
    private final float strokeWidth;
    private float percent;

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 8 * context.getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(Color.parseColor("#EEEEEE"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        // Clamped to 0..100, so 120 becomes 100 and -5 becomes 0, and the sweep never exceeds a
        // full turn.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Strokes are centred on the path, so subtracting the stroke width keeps the whole stroke
        // inside the view. A 200x200 view with a 16 px stroke gives a 184 px oval starting at 8.
        float size = Math.min(w, h) - strokeWidth;
        float left = (w - size) / 2;
        float top = (h - size) / 2;
        oval.set(left, top, left + size, top + size);
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f, COLOR_START, COLOR_END);
        // 渐变起点转到顶部，与圆环起点一致
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, w / 2f, h / 2f);
        gradient.setLocalMatrix(matrix);
        ringPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise, so percent 75 gives a 270
        // degree arc.
        canvas.drawArc(oval, -90, 360 * percent / 100, false, ringPaint);
    }
}
