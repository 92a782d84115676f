/*
 * Carries one LastMeasureBean that describes a measurement: a float arm length plus String values
 * for the sub-account flag, measure method, measure order, measure type, sex and user code. The
 * bean is created with the outer instance, and this class has no setter to replace it, so its
 * values change through the bean's own setters. Both classes implement Serializable, and the bean
 * holds only a float and Strings.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class LastMeasureData extends BaseData implements Serializable {

    private LastMeasureBean data = new LastMeasureBean();

    public LastMeasureBean getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without a LastMeasureData instance.
     */
    public static class LastMeasureBean implements Serializable {

        private float armLength;
        /**
         * The flag is kept as a String rather than a boolean, so its meaning rests on the text it
         * holds, and it may be null.
         */
        private String isSubAccountFlag;
        private String measureMethod;
        private String measureOrder;
        private String measureType;
        private String sex;
        private String userCode;

        public float getArmLength() {
            return armLength;
        }

        public String getIsSubAccountFlag() {
            return isSubAccountFlag;
        }

        public String getMeasureMethod() {
            return measureMethod;
        }

        public String getMeasureOrder() {
            return measureOrder;
        }

        public String getMeasureType() {
            return measureType;
        }

        public String getSex() {
            return sex;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setArmLength(float armLength) {
            this.armLength = armLength;
        }

        public void setIsSubAccountFlag(String isSubAccountFlag) {
            this.isSubAccountFlag = isSubAccountFlag;
        }

        public void setMeasureMethod(String measureMethod) {
            this.measureMethod = measureMethod;
        }

        public void setMeasureOrder(String measureOrder) {
            this.measureOrder = measureOrder;
        }

        public void setMeasureType(String measureType) {
            this.measureType = measureType;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }

}
