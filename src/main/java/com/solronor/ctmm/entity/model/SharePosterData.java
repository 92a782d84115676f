/*
 * Wraps a SharePosterBean as data, which starts as an empty bean, not null.
 */
package com.solronor.ctmm.entity.model;

public class SharePosterData extends BaseData{
    private SharePosterBean data=new SharePosterBean();

    public SharePosterBean getData() {
        return data;
    }
}
