package com.solronor.ctmm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solronor.ctmm.application.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences的永久存储
*/
@SuppressWarnings({"unused", "WeakerAccess"})
public class PermanentPrefs {
    public static void put(String key, Object object) {
        if (object == null) {
            return;
        }
        SharedPreferences sp = MyApplication.getAppContext().getSharedPreferences(
                "ctmm_permanent_data", Context.MODE_PRIVATE);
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


    public static Object get(String key, Object obj) {
        SharedPreferences sp = MyApplication.getAppContext().getSharedPreferences(
                "ctmm_permanent_data", Context.MODE_PRIVATE);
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
