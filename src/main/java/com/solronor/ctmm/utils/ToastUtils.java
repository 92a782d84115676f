/*
 * Shows toasts through one shared Toast built from the application context, so a new message
 * replaces the text of the current one instead of queuing another.
 */
package com.solronor.ctmm.utils;

import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.solronor.ctmm.application.MyApplication;

public final class ToastUtils {

    /**
     * Created by the first call of any method; its duration is fixed then, so later calls keep
     * that first duration, and centring set by the string methods stays for showResToast.
     */
    private static Toast currentToast;

    public static void showResToast(@StringRes int resId) {
        if (currentToast == null) {
            currentToast = Toast.makeText(MyApplication.getAppContext(), resId, Toast.LENGTH_SHORT);
        }
        currentToast.setText(resId);
        currentToast.show();
    }

    public static void showShortToast(String msg) {
        if (ClipboardUtils.isNullOrEmpty(msg))
            return;
        if (currentToast == null) {
            currentToast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
        }
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.setText(msg);
        currentToast.show();
    }

    public static void showLongToast(String msg) {
        if (currentToast == null) {
            currentToast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_LONG);
        }
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.setText(msg);
        currentToast.show();
    }
}
