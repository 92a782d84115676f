// Stand-in for Phoenix (com.guoxiaoxing.phoenix, not served by Maven Central): one picked file.
package com.guoxiaoxing.phoenix.core.model;

import java.io.Serializable;

/**
 * 文件信息类
 */
public class MediaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    //本地地址
    private final String localPath;

    public MediaEntity(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }
}
