/*
 * Holds three spec entries: two of type Spec wrapping a MatchBean2 and one of type Spec2 wrapping
 * a MatchBean3, all null until set. The class and both nested types implement Serializable, so
 * Java serialization of a SpecBean succeeds only if the MatchBean2 and MatchBean3 objects it holds
 * are serializable too. The nested types are static, so they can be created without an enclosing
 * SpecBean.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class SpecBean implements Serializable {

    private Spec bra;
    private Spec product;
    private Spec2 shoes;

    public Spec getBra() {
        return bra;
    }

    public Spec getProduct() {
        return product;
    }

    public Spec2 getShoes() {
        return shoes;
    }

    public void setBra(Spec bra) {
        this.bra = bra;
    }

    public void setProduct(Spec product) {
        this.product = product;
    }

    public void setShoes(Spec2 shoes) {
        this.shoes = shoes;
    }


    /**
     * 衣服参数
     */
    public static class Spec implements Serializable {

        private MatchBean2 data;

        public MatchBean2 getData() {
            return data;
        }

        public void setData(MatchBean2 data) {
            this.data = data;
        }

    }

    /**
     * 鞋子参数
     */
    public static class Spec2 implements Serializable {

        private MatchBean3 data;

        public MatchBean3 getData() {
            return data;
        }

        public void setData(MatchBean3 data) {
            this.data = data;
        }
    }
}
