/*
 * RecyclerView with a jump that puts a given adapter position at the top edge, falling back to a
 * plain scroll for other layout managers.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以把指定位置的条目直接移动到列表顶部的RecyclerView
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把position处的条目移动到列表顶部（不是线性布局时只保证该条目可见）
     */
    public void moveToPosition(int position) {
        // Halts any running fling or smooth scroll first, so it cannot carry the list away from
        // the jump.
        stopScroll();
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
