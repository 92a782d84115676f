/*
 * Wraps one DisparityBean, created up front; setData swaps the reference, and a null argument
 * makes getData return null.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.DisparityBean;

/**
 * 差异化
 */
public class DisparityData extends BaseData {
    private DisparityBean data = new DisparityBean();

    public DisparityBean getData() {
        return data;
    }

    public void setData(DisparityBean data) {
        this.data = data;
    }
}
