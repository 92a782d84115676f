/*
 * Tests a string against a fixed pattern, answering false for null or empty input before any
 * matching.
 */
package com.solronor.ctmm.utils;

import android.text.TextUtils;

public class StringMatchUtils {

    public static boolean matchesBlank(String val) {
        if (TextUtils.isEmpty(val))
            return false;
        String reg = "";
        return val.matches(reg);
    }

}
