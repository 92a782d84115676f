/*
 * Callback receiving the clicked view and its typed data item.
 */
package com.solronor.ctmm.widget;

import android.view.View;

/**
 * 列表条目点击监听
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T data);
}
