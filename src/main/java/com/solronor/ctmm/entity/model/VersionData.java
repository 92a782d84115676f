/*
 * Wraps one eagerly created VersionBean as data, which itself also extends BaseData.
 */
package com.solronor.ctmm.entity.model;

public class VersionData extends BaseData {

    private VersionBean data = new VersionBean();

    public VersionBean getData() {
        return data;
    }


}
