/*
 * Wraps a RelationBean as data, which starts as an empty bean, not null.
 */
package com.solronor.ctmm.entity.model;

public class RelationData extends BaseData {

    private RelationBean data = new RelationBean();

    public RelationBean getData() {
        return data;
    }
}
