/*
 * Wraps a single SharedPreferences file in a process-wide singleton for string reads and writes.
 * getDefault opens the file named beauty_default in private mode, and getString and the put
 * methods read and write keys in it.
 */
package com.solronor.ctmm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.solronor.ctmm.application.MyApplication;

public class PreferenceStore {

    private SharedPreferences preferences;

    private static volatile PreferenceStore instance;


    public static PreferenceStore getDefault(){
        return getInstance("beauty_default", Context.MODE_PRIVATE);
    }


    /**
     * Double-checked locking on a volatile field builds one instance; the first call's name and
     * mode fix the file, and later calls return that instance whatever arguments they pass.
     */
    public static PreferenceStore getInstance(String name, int mode) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(name, mode);
                }
            }
        }
        return instance;
    }

    private PreferenceStore(String name, int mode) {
        preferences = MyApplication.getAppContext().getSharedPreferences(name, mode);
    }

    public String getString(@NonNull String key) {
        // A missing key reads as an empty string.
        return getStringWithDefault(key, "");
    }

    public void putString3(@NonNull String key, String value) {
        putString2(key, value, false);
    }

    public void putString2(@NonNull String key, String value, boolean sync) {
        // When sync is true, commit writes to disk before returning; otherwise apply updates
        // memory at once and writes to disk in the background.
        if (sync) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }


    public String getStringWithDefault(@NonNull String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
