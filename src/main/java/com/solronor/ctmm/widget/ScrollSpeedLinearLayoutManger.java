/*
 * LinearLayoutManager whose smooth scrolls can run at a custom milliseconds-per-pixel rate. The
 * rate is set by updateScrollSpeed and read by each scroller it creates.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可调节平滑滚动速度的LinearLayoutManager（用于自动滚动的推荐列表）
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private final Context context;
    // 平滑滚动每个像素用的毫秒数，0表示使用系统默认速度
    private float millisecondsPerPixel;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 按屏幕密度设置较慢的滚动速度
     */
    public void updateScrollSpeed() {
        // At density 3 this is 0.9 ms per pixel. It takes effect on the next smooth scroll.
        millisecondsPerPixel = context.getResources().getDisplayMetrics().density * 0.3f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller per call reads the current field, so later speed changes apply.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Falls back to the library's default speed until updateScrollSpeed has been
                // called.
                return millisecondsPerPixel > 0 ? millisecondsPerPixel : super.calculateSpeedPerPixel(displayMetrics);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
