/*
 * Carries a cart snapshot: an item count and a money total, each beside its limit, plus a meal
 * name and the CartBean list.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.CartBean;

import java.util.ArrayList;

/**
 * 购物车
 */
public class CartListData extends BaseData {

    /**
     * This is created up front and has no setter, so getData never returns null; only the fields
     * inside change.
     */
    private CartList data = new CartList();

    public CartList getData() {
        return data;
    }

    /**
     * Each running total is paired with a limit, number with numberLimit and money with
     * moneyLimit; nothing here stops a total from passing its limit.
     */
    public static class CartList {

        private int number;
        private int numberLimit;
        /**
         * money and moneyLimit are floats, which cannot hold most decimal amounts exactly, so
         * round before display and allow a small tolerance when comparing money with moneyLimit.
         */
        private float money;
        private float moneyLimit;
        private String mealName;//套餐名
        /**
         * This has no initializer, so getCart returns null until setCart has been called.
         */
        private ArrayList<CartBean> cart;

        public ArrayList<CartBean> getCart() {
            return cart;
        }

        public String getMealName() {
            return mealName;
        }

        public float getMoney() {
            return money;
        }

        public float getMoneyLimit() {
            return moneyLimit;
        }

        public int getNumber() {
            return number;
        }

        public int getNumberLimit() {
            return numberLimit;
        }

        public void setCart(ArrayList<CartBean> cart) {
            this.cart = cart;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setMoneyLimit(float moneyLimit) {
            this.moneyLimit = moneyLimit;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setNumberLimit(int numberLimit) {
            this.numberLimit = numberLimit;
        }
    }
}
