/*
 * Shares one Gson instance that parses leniently, accepting JSON that is not strictly well-formed.
 */
package com.galvovan.mvpvmlib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {
    public static final Gson GSON = new GsonBuilder()
            .setLenient()
            .create();
}
