/*
 * Exposes its boolean data through isBind, which returns false when data was never set.
 */
package com.solronor.ctmm.entity.model;

public class IsBindData extends BaseData{
    private boolean data;

    public boolean isBind() {
        return data;
    }
}
