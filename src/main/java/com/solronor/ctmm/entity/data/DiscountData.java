/*
 * Wraps one DiscountBean, created up front; with no setter, getData always returns that same
 * instance.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.DiscountBean;

/**
 * 优惠
 */
public class DiscountData extends BaseData {
    private DiscountBean data = new DiscountBean();

    public DiscountBean getData() {
        return data;
    }
}
