/*
 * A text view for chat message text that shows the message as plain text, with emoji as ordinary
 * Unicode characters.
 */
package com.solronor.ctmm.widget.chatui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 聊天消息文字（表情为Unicode字符，随文字一起显示）
 */
public class GifTextView extends AppCompatTextView {

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示消息文字，为null时显示空
     */
    public void setSpanText(String text) {
        // Null maps to an empty string, so any earlier text is cleared instead of left in place.
        setText(text == null ? "" : text);
    }
}
