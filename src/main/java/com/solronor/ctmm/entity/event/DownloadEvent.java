/*
 * An event with a path string, set by withPath, which returns this so calls can chain.
 */
package com.solronor.ctmm.entity.event;

public class DownloadEvent {
    private String path;

    public String getPath() {
        return path;
    }

    public DownloadEvent withPath(String path) {
        this.path = path;
        return this;
    }
}
