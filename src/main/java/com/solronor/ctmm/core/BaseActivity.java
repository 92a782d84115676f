/*
 * Adds several things to RBaseActivity: an initData that forwards to initView, getContext and
 * getActivity that return the activity itself, loading dialog helpers through StyledDialog, and a
 * toolbar setup with a back arrow.
 */
package com.solronor.ctmm.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.galvovan.mvpvmlib.base.RBaseActivity;
import com.hss01248.dialog.StyledDialog;

/**
 * 描述：项目中Activity基类
 */
public abstract class BaseActivity<DB extends ViewDataBinding> extends RBaseActivity<DB> {

    /**
     * 子类在此初始化界面；重写initData的子类可不实现
     */
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A subclass that overrides initData without calling super never reaches initView.
        initView(savedInstanceState);
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        // Builds a new loading dialog on each call. hideLoading closes it through
        // StyledDialog.dismissLoading, not through a stored reference.
        StyledDialog.buildLoading().show();
    }

    /**
     * 关闭加载对话框
     */
    public void hideLoading() {
        StyledDialog.dismissLoading();
    }

    /**
     * 设置标题栏，返回键关闭当前页
     */
    protected void initToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The arrow goes through onBackPressed, so any back-handling override in a subclass also
        // applies to it.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    protected void setupToolbar(Toolbar toolbar, String title) {
        initToolbar(toolbar, title);
    }
}
