package com.solronor.ctmm.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.solronor.ctmm.application.MyApplication;

public class ResourceUtils {

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(MyApplication.getAppContext(), id);
    }

    public static String getString2(@StringRes int id) {
        return MyApplication.getAppContext().getString(id);
    }

    public static String[] getStringArray2(int id) {
        return MyApplication.getAppContext().getResources().getStringArray(id);
    }

    public static int[] getIntArray2(int id) {
        return MyApplication.getAppContext().getResources().getIntArray(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(MyApplication.getAppContext(), id);
    }

}
