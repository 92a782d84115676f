/*
 * Small helpers for putting plain text on the system clipboard and for testing a string for null
 * or empty.
 */
package com.solronor.ctmm.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ClipboardUtils {

    /**
     * Does nothing when the clipboard service is unavailable; the toast appears only when tip is
     * non-empty.
     */
    public static void copyToClipboard(Context context, String content, String tip) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.
                CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData mClipData = ClipData.newPlainText(null, content);
            cm.setPrimaryClip(mClipData);
            if (!TextUtils.isEmpty(tip)) {
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Treats only null and the zero-length string as empty; whitespace counts as content.
     */
    public static boolean isNullOrEmpty(String value) {
        return null == value || "".equals(value);
    }

}
