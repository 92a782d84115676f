package com.solronor.ctmm.core;

import androidx.databinding.ViewDataBinding;

import com.galvovan.mvpvmlib.base.RBaseFragment;

/**
 * 描述：项目中Fragment基类
 */
public abstract class BaseFragment<DB extends ViewDataBinding> extends RBaseFragment<DB> {
}
