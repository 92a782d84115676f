/*
 * Nests a MainMealData, so the meal list sits at getData().getData(), and both levels start
 * non-null.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;

/**
 * 主题套餐
 */
public class MainMealListData extends BaseData {

    private MainMealData data = new MainMealData();

    public MainMealData getData() {
        return data;
    }

}
