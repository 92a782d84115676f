// Stand-in for Phoenix (com.guoxiaoxing.phoenix, not served by Maven Central): media kinds of the picker.
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {
    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
