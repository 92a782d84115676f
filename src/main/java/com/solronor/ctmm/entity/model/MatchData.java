/*
 * Wraps one MatchBean under data; it defaults to an empty bean, so getData returns non-null until
 * setData(null) is called.
 */
package com.solronor.ctmm.entity.model;

public class MatchData extends BaseData {
    private MatchBean data = new MatchBean();

    public MatchBean getData() {
        return data;
    }

    public void setData(MatchBean data) {
        this.data = data;
    }
}
