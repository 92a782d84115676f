/*
 * Carries one MealOrderBean together with a list of ExchangeOrder records, both inside a nested
 * MealOrderList.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.ExchangeOrder;
import com.solronor.ctmm.entity.model.MealOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐订单
 */
public class MealOrderListData extends BaseData {

    /**
     * Every level starts non-null (this field, the order bean and the exchange list) and stays so
     * unless a setter is passed null.
     */
    private MealOrderList data = new MealOrderList();

    public MealOrderList getData() {
        return data;
    }

    public void setData(MealOrderList data) {
        this.data = data;
    }

    public static class MealOrderList {
        private MealOrderBean mealOrder = new MealOrderBean();
        /**
         * This starts empty, so an order with no exchanges reads as a zero-size list rather than
         * null until it is replaced.
         */
        private List<ExchangeOrder> exchangeOrder = new ArrayList<>();

        public List<ExchangeOrder> getExchangeOrder() {
            return exchangeOrder;
        }

        public MealOrderBean getMealOrder() {
            return mealOrder;
        }

        public void setExchangeOrder(List<ExchangeOrder> exchangeOrder) {
            this.exchangeOrder = exchangeOrder;
        }

        public void setMealOrder(MealOrderBean mealOrder) {
            this.mealOrder = mealOrder;
        }
    }

}
