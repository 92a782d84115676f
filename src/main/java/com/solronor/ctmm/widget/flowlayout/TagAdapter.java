/*
 * Supplies tag data and builds one view per item for TagFlowLayout; getCount treats a null list as
 * empty.
 */
package com.solronor.ctmm.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout的适配器，为每个标签数据生成一个标签控件
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
