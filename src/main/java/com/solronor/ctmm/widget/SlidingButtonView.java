/*
 * Horizontal scroll row that reveals a delete button. Down and move events report a slide to the
 * listener, and lifting snaps the row open or shut. closeMenu lets the caller shut it.
 */
package com.solronor.ctmm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.solronor.ctmm.R;

/**
 * 左滑露出删除按钮的条目布局。子布局为横向排列的内容区（宽度为屏幕宽度）和删除按钮（R.id.tv_delete），
 * 松手时滑过删除按钮一半宽度则展开，否则收回
 */
public class SlidingButtonView extends HorizontalScrollView {

    /**
     * A listener can use onSlidingStarted to close other open rows and onButtonOpened to track the
     * open one.
     */
    public interface SlidingButtonListener {
        void onButtonOpened(View view);

        void onSlidingStarted(SlidingButtonView view);
    }

    private SlidingButtonListener listener;

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Fires on every down and move event, not once per gesture.
                if (listener != null) {
                    listener.onSlidingStarted(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Handles the lift itself instead of passing it to super, so no fling is started
                // over the snap.
                changeScrollX();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 按松手时的滑动距离决定展开还是收回
     */
    private void changeScrollX() {
        int buttonWidth = getButtonWidth();
        // With a 160px button, a scrollX of 80 opens the row fully and 79 closes it. Without a
        // delete view the width is 0 and the row always closes.
        if (buttonWidth > 0 && getScrollX() >= buttonWidth / 2) {
            smoothScrollTo(buttonWidth, 0);
            if (listener != null) {
                listener.onButtonOpened(this);
            }
        } else {
            smoothScrollTo(0, 0);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
    }

    private int getButtonWidth() {
        View button = findViewById(R.id.tv_delete);
        // Read at touch time, so it is 0 before layout.
        return button == null ? 0 : button.getWidth();
    }
}
