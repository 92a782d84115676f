/*
 * Holds DressBean records in a list that starts empty and has no setter.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;
import java.util.List;

public class DressList {
    private List<DressBean> records = new ArrayList<>();

    public List<DressBean> getRecords() {
        return records;
    }
}
