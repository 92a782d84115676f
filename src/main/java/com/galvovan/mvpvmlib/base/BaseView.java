package com.galvovan.mvpvmlib.base;

import android.app.Activity;

/**
 * View的基类
 *
 *
 */
public interface BaseView {


    /**
     * 获取宿主Activity
     * @return
     */
    Activity getHostActivity();

    /**
     * Activity自带方法
     * 关闭当前Activity
     */
    void finish();


}
