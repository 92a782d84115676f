/*
 * Adds a DressBgBean list to BaseData. The list starts as an empty ArrayList, so getData returns
 * null only after setData(null).
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;
import java.util.List;

public class DressBgListData extends BaseData {
    private List<DressBgBean> data = new ArrayList<>();

    public List<DressBgBean> getData() {
        return data;
    }

    public void setData(List<DressBgBean> data) {
        this.data = data;
    }
}
