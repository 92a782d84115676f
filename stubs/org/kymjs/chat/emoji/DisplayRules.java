// Stand-in for KJChat (org.kymjs.chat, not served by Maven Central): emoji text helpers.
package org.kymjs.chat.emoji;

import android.view.KeyEvent;
import android.widget.EditText;

public class DisplayRules {

    /**
     * Deletes the character (or emoji) before the cursor, as the delete key would.
     */
    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        editText.dispatchKeyEvent(event);
    }
}
