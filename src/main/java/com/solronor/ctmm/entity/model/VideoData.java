/*
 * Wraps one eagerly created VideoBean as data; there is no setter.
 */
package com.solronor.ctmm.entity.model;

public class VideoData extends BaseData {

    private VideoBean data = new VideoBean();

    public VideoBean getData() {
        return data;
    }

}
