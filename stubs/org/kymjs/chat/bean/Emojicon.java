// Stand-in for KJChat (org.kymjs.chat, not served by Maven Central): one emoji of the keyboard.
package org.kymjs.chat.bean;

/**
 * emoji表情的javabean
 */
public class Emojicon {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return the emoji text, null for the backspace key
     */
    public String getValue() {
        return value;
    }
}
