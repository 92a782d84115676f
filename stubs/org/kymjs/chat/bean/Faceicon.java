// Stand-in for KJChat (org.kymjs.chat, not served by Maven Central): one picture face of the keyboard.
package org.kymjs.chat.bean;

import java.io.Serializable;

/**
 * 表情javabean
 */
public class Faceicon implements Serializable {
    private String path; //在系统中的绝对路径

    public void setPath(String path) {
        this.path = path;
    }
}
