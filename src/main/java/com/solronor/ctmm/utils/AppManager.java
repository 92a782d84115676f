/*
 * Keeps a process-wide list of activities behind a lazily created singleton. Activities are pushed
 * by addActivity, and finishActivity removes and finishes them.
 */
package com.solronor.ctmm.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的 Activity 并移出栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed before it is finished, and finish is skipped when the
            // activity is already finishing. A null argument does nothing.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
