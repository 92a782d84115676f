/*
 * Holds a list of ActBean items in its data field, alongside whatever BaseData carries; the list
 * starts empty rather than null.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.ActBean;
import com.solronor.ctmm.entity.model.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动
 */
public class ActListData extends BaseData {

    private List<ActBean> data = new ArrayList<>();

    public List<ActBean> getData() {
        return data;
    }

    /**
     * This replaces the list reference outright, so passing null makes getData return null
     * afterwards.
     */
    public void setData(List<ActBean> data) {
        this.data = data;
    }

}
