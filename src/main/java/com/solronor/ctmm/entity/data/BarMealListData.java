/*
 * Wraps BarMealBean items two levels deep: the outer data field holds a BarMealList, whose own
 * data field holds the list.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BarMealBean;
import com.solronor.ctmm.entity.model.BaseData;

import java.util.ArrayList;
import java.util.List;

public class BarMealListData extends BaseData {

    /**
     * This has no initializer, unlike the inner list, so check it for null before calling
     * getData().getData().
     */
    private BarMealList data;

    public BarMealList getData() {
        return data;
    }

    public void setData(BarMealList data) {
        this.data = data;
    }

    public static class BarMealList {

        private List<BarMealBean> data = new ArrayList<>();

        public List<BarMealBean> getData() {
            return data;
        }

        public void setData(List<BarMealBean> data) {
            this.data = data;
        }
    }
}
