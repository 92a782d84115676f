package com.solronor.ctmm.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.StringRes;

import com.solronor.ctmm.application.MyApplication;

public class ResourceHelper {

    public static int getDrawableId(String name) {
        if (!name.startsWith("@")) {
            throw new IllegalArgumentException("\"" + name + "\" is illegal, must start with \"@\".");
        }
        return getResources2().getIdentifier(name, "drawable", MyApplication.getAppContext().getPackageName());
    }

    public static Resources getResources2() {
        return MyApplication.getAppContext().getResources();
    }

    public static String getString3(@StringRes int id) {
        return getResources2().getString(id);
    }

    public static int getStringId(String name) {
        return getResources2().getIdentifier(name, "string", MyApplication.getAppContext().getPackageName());
    }

    public static Drawable createRoundedDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);//RECTANGLE 矩形
        drawable.setCornerRadii(
                new float[]{
                        ScreenUtils.dpToPx(MyApplication.getAppContext(), 10),
                        ScreenUtils.dpToPx(MyApplication.getAppContext(), 10),
                        ScreenUtils.dpToPx(MyApplication.getAppContext(), 10),
                        ScreenUtils.dpToPx(MyApplication.getAppContext(), 10),
                        0, 0, 0, 0
                });
        return drawable;
    }

    public static String resolveString(String value) {
        return value.startsWith("@") ? getResources2().getString(getStringId(value.substring(1))) : value;
    }

    public static int resolveColor(String value) {
        if (value.startsWith("#")) {
            return Color.parseColor(value);
        } else if (value.startsWith("@")) {
            return getResources2().getColor(getColorId(value));
        } else {
            throw new IllegalArgumentException("\"" + value + "\" is unknown color.");
        }
    }

    public static int getColorId(String name) {
        return getResources2().getIdentifier(name, "color", MyApplication.getAppContext().getPackageName());
    }
}
