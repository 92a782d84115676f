/*
 * Adds to the shared response fields a data object carrying one integer type, which reads 0 until
 * assigned.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;

/**
 * 描述：社交登录类型
 */
public class TypeData extends BaseData {

    private TypeBean data = new TypeBean();

    public TypeBean getData() {
        return data;
    }

    public static class TypeBean {

        private int type;

        public int getType() {
            return type;
        }
    }
}
