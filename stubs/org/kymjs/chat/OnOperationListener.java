// Stand-in for KJChat (org.kymjs.chat, not served by Maven Central): callbacks of the chat keyboard.
package org.kymjs.chat;

import org.kymjs.chat.bean.Emojicon;
import org.kymjs.chat.bean.Faceicon;

/**
 * 表情栏顶部按钮的监听器
 */
public interface OnOperationListener {

    void send(String content);

    void selectedFace(Faceicon content);

    void selectedEmoji(Emojicon content);

    void selectedBackSpace(Emojicon back);

    void selectedFunction(int index);

    /**
     * A voice message was recorded.
     *
     * @param duration length in milliseconds
     * @param filePath the recorded file
     */
    void sendVoice(long duration, String filePath);
}
