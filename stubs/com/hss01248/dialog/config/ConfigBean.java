// Stand-in for DialogUtil (com.hss01248.dialog, not served by Maven Central): settings of one dialog, built into a real dialog by show().
package com.hss01248.dialog.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

public class ConfigBean {
    public static final int TYPE_IOS_LOADING = 1;
    public static final int TYPE_IOS_ALERT = 2;

    public int type;
    public CharSequence title;
    public CharSequence msg;
    public CharSequence text1 = "确定";
    public CharSequence text2 = "取消";
    public MyDialogListener listener;
    public @ColorRes int btn1Color;
    public @ColorRes int btn2Color;

    public ConfigBean setBtnText(CharSequence positiveTxt, @Nullable CharSequence negtiveText) {
        this.text1 = positiveTxt;
        this.text2 = negtiveText;
        return this;
    }

    /**
     * @param btn3Color unused: the alerts built here have two buttons
     */
    public ConfigBean setBtnColor(@ColorRes int btn1Color, @ColorRes int btn2Color, @ColorRes int btn3Color) {
        this.btn1Color = btn1Color;
        this.btn2Color = btn2Color;
        return this;
    }

    /**
     * Shows the dialog on the current activity. Returns null when no activity is in front.
     */
    public Dialog show() {
        Activity activity = StyledDialog.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (type == TYPE_IOS_LOADING) {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(msg);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            StyledDialog.setLoadingObj(dialog);
            return dialog;
        }
        // button 1 on the left, button 2 on the right, as in the ios style
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg);
        if (text1 != null && text1.length() > 0) {
            builder.setNegativeButton(text1, (d, which) -> {
                if (listener != null) {
                    listener.onFirst();
                }
            });
        }
        if (text2 != null && text2.length() > 0) {
            builder.setPositiveButton(text2, (d, which) -> {
                if (listener != null) {
                    listener.onSecond();
                }
            });
        }
        AlertDialog dialog = builder.show();
        if (btn1Color > 0 && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(btn1Color, null));
        }
        if (btn2Color > 0 && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(btn2Color, null));
        }
        return dialog;
    }
}
