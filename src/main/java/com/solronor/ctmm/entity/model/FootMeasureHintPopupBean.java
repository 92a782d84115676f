package com.solronor.ctmm.entity.model;

/**
 * Holds four String values: measure content, start time, end time and a switch. None is parsed, so
 * the time format and the switch values depend entirely on what was set.
 */
public class FootMeasureHintPopupBean {
    private String measureContent;
    private String measureEndTime;
    private String measureStartTime;
    /**
     * Kept as a String rather than a boolean, so any on/off meaning rests on the exact text it
     * holds, and it may be null.
     */
    private String measureSwitch;

    public String getMeasureContent() {
        return measureContent;
    }

    public String getMeasureEndTime() {
        return measureEndTime;
    }

    public String getMeasureStartTime() {
        return measureStartTime;
    }

    public String getMeasureSwitch() {
        return measureSwitch;
    }

    public void setMeasureContent(String measureContent) {
        this.measureContent = measureContent;
    }

    public void setMeasureEndTime(String measureEndTime) {
        this.measureEndTime = measureEndTime;
    }

    public void setMeasureStartTime(String measureStartTime) {
        this.measureStartTime = measureStartTime;
    }

    public void setMeasureSwitch(String measureSwitch) {
        this.measureSwitch = measureSwitch;
    }
}
