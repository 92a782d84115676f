/*
 * Describes one dress entry: id, cover, title and info text, the teacher's name, photo and level,
 * and an int viewType. With no declared constructor, every string starts null and viewType starts
 * at 0 until set. These entries are collected in DressList records.
 */
package com.solronor.ctmm.entity.model;

public class DressBean {

    private String dressId;
    private String dressCover;
    private String dressTitle;
    private String teacherName;
    private String teacherPhoto;
    /**
     * Stored as text, not as a number.
     */
    private String teacherLevel;
    private String dressInfo;
    /**
     * The only numeric field. Without a setViewType call it reads 0, so 0 is what any reader sees
     * by default.
     */
    private int viewType;

    public String getDressCover() {
        return dressCover;
    }

    public String getDressId() {
        return dressId;
    }

    public String getDressInfo() {
        return dressInfo;
    }

    public String getDressTitle() {
        return dressTitle;
    }

    public String getTeacherLevel() {
        return teacherLevel;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public int getViewType() {
        return viewType;
    }

    public void setDressCover(String dressCover) {
        this.dressCover = dressCover;
    }

    public void setDressId(String dressId) {
        this.dressId = dressId;
    }

    public void setDressInfo(String dressInfo) {
        this.dressInfo = dressInfo;
    }

    public void setDressTitle(String dressTitle) {
        this.dressTitle = dressTitle;
    }

    public void setTeacherLevel(String teacherLevel) {
        this.teacherLevel = teacherLevel;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
