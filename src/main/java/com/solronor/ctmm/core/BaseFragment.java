/*
 * Gives RBaseFragment subclasses an empty initView default and a toolbar title helper.
 */
package com.solronor.ctmm.core;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.galvovan.mvpvmlib.base.RBaseFragment;

/**
 * 描述：项目中Fragment基类
 */
public abstract class BaseFragment<DB extends ViewDataBinding> extends RBaseFragment<DB> {

    /**
     * 子类在此初始化界面；只在initData里初始化的子类可不实现
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * 设置标题栏标题
     */
    protected void initToolbar(Toolbar toolbar, String title) {
        // Only sets the title. Unlike the activity base, it installs no action bar and no back
        // arrow.
        toolbar.setTitle(title);
    }
}
