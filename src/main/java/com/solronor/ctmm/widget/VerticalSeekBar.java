/*
 * SeekBar turned upright by swapping width and height for the parent's size and measure logic, and
 * rotating the canvas when drawing. Touch is mapped to progress from the bottom padding edge.
 * setProgress re-runs size handling so the thumb moves after each change.
 */
package com.solronor.ctmm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 竖直方向的SeekBar：底部为0，顶部为最大值
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing height as width lets the parent lay out its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The parent measured with the specs swapped, so the result is swapped back for the view's
        // real orientation.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // Rotating -90 degrees sends the drawing above the origin; shifting by minus the height
        // brings it back into the view, with progress 0 at the bottom.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // 旋转后需要按新进度重新计算滑块位置
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int available = getHeight() - getPaddingTop() - getPaddingBottom();
                float y = Math.max(0, Math.min(available, getHeight() - getPaddingBottom() - event.getY()));
                // With height 200, paddings 10 and 10, available is 180; a touch at y 100 gives 90
                // from the bottom, so max 100 yields progress 50.
                int progress = available > 0 ? Math.round(getMax() * y / available) : 0;
                // 触摸位置换算成进度，监听器由setProgress通知
                setProgress(progress);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Every event is consumed while enabled, cancel included.
        return true;
    }
}
