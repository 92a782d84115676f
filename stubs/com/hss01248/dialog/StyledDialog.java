// Stand-in for DialogUtil (com.hss01248.dialog, not served by Maven Central): builds loading and alert dialogs on the front activity.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyDialogListener;

import java.lang.ref.WeakReference;

public class StyledDialog {

    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    //缓存加载中的dialog,便于以后可以不需要对象就让它消失
    private static Dialog loadingDialog;

    /**
     * Call once from Application.onCreate: the dialogs are shown on the activity that was last
     * resumed.
     */
    public static void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    public static void setLoadingObj(Dialog dialog) {
        dismissLoading();
        loadingDialog = dialog;
    }

    /**
     * 一键让loading消失.
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            dismiss(loadingDialog);
            loadingDialog = null;
        }
    }

    public static void dismiss(DialogInterface... dialogs) {
        if (dialogs != null) {
            for (DialogInterface dialog : dialogs) {
                try {
                    if (!(dialog instanceof Dialog) || ((Dialog) dialog).isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static ConfigBean buildLoading() {
        return buildLoading("加载中...");
    }

    public static ConfigBean buildLoading(CharSequence msg) {
        ConfigBean bean = new ConfigBean();
        bean.type = ConfigBean.TYPE_IOS_LOADING;
        bean.msg = msg;
        return bean;
    }

    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        ConfigBean bean = new ConfigBean();
        bean.type = ConfigBean.TYPE_IOS_ALERT;
        bean.title = title;
        bean.msg = msg;
        bean.listener = listener;
        return bean;
    }
}
