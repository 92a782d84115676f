/*
 * Holds an ArrayList of MealBean that starts empty and has no setter, so callers fill it through
 * getData.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.MealBean;

import java.util.ArrayList;

/**
 * 套餐主题
 */
public class MainMealData extends BaseData {

    private ArrayList<MealBean> data = new ArrayList<>();

    public ArrayList<MealBean> getData() {
        return data;
    }

}
