/*
 * Plain data holder for a school grade: a name, an id, a head count and a list of album strings.
 * Each one is read and written through its own getter and setter, with no checks or conversions.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

public class GradeBean {
    /**
     * gradeName : 年级名称
     */
    private String gradeName;
    private String id; //id

    /**
     * Holds the very list passed to the setter, not a copy, so later changes the caller makes to
     * that list show up here; it stays null until set.
     */
    private ArrayList<String> gradeAlbums;
    /**
     * peopleNumber : 年级人数
     */

    private int peopleNumber;

    public ArrayList<String> getGradeAlbums() {
        return gradeAlbums;
    }

    public void setGradeAlbums(ArrayList<String> gradeAlbums) {
        this.gradeAlbums = gradeAlbums;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 until setPeopleNumber is called, because an int field defaults to zero.
     */
    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }
}
