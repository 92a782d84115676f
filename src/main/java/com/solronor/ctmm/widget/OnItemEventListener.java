/*
 * Untyped callback pair for whole-item clicks and child-view clicks, each with position and data.
 */
package com.solronor.ctmm.widget;

import android.view.View;

/**
 * 列表条目事件监听：整个条目的点击和条目内子控件的点击
 */
public interface OnItemEventListener {
    void onItemClick(View view, int position, Object data);

    void onItemChildClick(View view, int position, Object data);
}
