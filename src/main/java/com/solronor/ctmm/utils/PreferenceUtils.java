package com.solronor.ctmm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solronor.ctmm.application.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 偏好数据, 存储到磁盘.
 */
public class PreferenceUtils {

    /**
     * 清空SharedPreferences存储数据
     *
     */
    public static void clearPrefs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorCompat.applyEditor(editor);
    }

    /***
     * 保存数据到SharedPreferences
     *
     */
    public static void putPref(Context context, String key, Object object) {
        if (object == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? "" : object.toString());
        }

        EditorCompat.applyEditor(editor);

    }

    /***
     * 保存数据到SharedPreferences
     *
     */
    public static void putPref(String key, Object object) {
        if (object == null) {
            return;
        }
        SharedPreferences sp = MyApplication.getAppContext().getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? "" : object.toString());
        }

        EditorCompat.applyEditor(editor);

    }

    /**
     * 从SharedPreferences获取数据
     *
     * @param key Key
     * @param obj Default Value
     */
    public static Object getPref(Context context, String key, Object obj) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        if (obj instanceof String) {
            return sp.getString(key, (String) obj);
        } else if (obj instanceof Integer) {
            return sp.getInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            return sp.getFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            return sp.getLong(key, (Long) obj);
        }
        return null;
    }

    public static Object getPref(String key, Object obj) {
        SharedPreferences sp = MyApplication.getAppContext().getSharedPreferences("", Context.MODE_PRIVATE);
        if (obj instanceof String) {
            return sp.getString(key, (String) obj);
        } else if (obj instanceof Integer) {
            return sp.getInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            return sp.getFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            return sp.getLong(key, (Long) obj);
        }
        return null;
    }


    private static class EditorCompat {
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
                // fall through
            } catch (IllegalAccessException unused) {
                // fall through
            } catch (InvocationTargetException unused) {
                // fall through
            }
            editor.commit();
        }
    }
}
