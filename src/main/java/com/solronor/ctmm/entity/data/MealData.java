/*
 * Wraps one MealBean, created up front; setData swaps the reference, and passing null makes
 * getData return null.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.MealBean;

/**
 * 套餐
 */
public class MealData extends BaseData {

    private MealBean data = new MealBean();

    public MealBean getData() {
        return data;
    }

    public void setData(MealBean data) {
        this.data = data;
    }
}
