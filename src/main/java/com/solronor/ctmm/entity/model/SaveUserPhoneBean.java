/*
 * Holds a single boolean, newGuide, read through isNewGuide.
 */
package com.solronor.ctmm.entity.model;

// "data":{"newGuide": false}
public class SaveUserPhoneBean {
    /**
     * Defaults to false until set.
     */
    private boolean newGuide;

    public boolean isNewGuide() {
        return newGuide;
    }

    public void setNewGuide(boolean newGuide) {
        this.newGuide = newGuide;
    }
}
