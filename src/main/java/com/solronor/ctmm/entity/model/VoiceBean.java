/*
 * Pairs a long time with a file path. The no-argument constructor leaves time at 0 and filePath
 * null, while the two-argument one sets both.
 */
package com.solronor.ctmm.entity.model;

public class VoiceBean {
    private long time;
    private String filePath;

    public VoiceBean() {
    }

    public VoiceBean(long time, String filePath) {
        this.time = time;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTime() {
        return time;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
