/*
 * Every layout lookup returns null and every tag lookup returns 0, so no binding is ever resolved
 * through this mapper.
 */
package com.galvovan.mvpvmlib;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * mvpvmlib 模块的绑定映射表：该模块没有数据绑定布局，任何布局都返回 null
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variable names are known here, so every id maps to null.
        return null;
    }
}
