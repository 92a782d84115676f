/*
 * Read-only foot-type entry with name, details and photos as Strings; being Serializable, all
 * three fields travel with it.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

/**
 * 描述：足弓、足内外翻或脚型的一种类型及其说明
 */
public class FootTypeBean implements Serializable {

    private String name;
    private String details;
    private String photos;

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public String getPhotos() {
        return photos;
    }
}
