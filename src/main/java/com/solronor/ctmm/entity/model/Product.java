/*
 * Serializable holder of a product code that can be set but not read back here.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

/**
 * 描述：商品
 */
public class Product implements Serializable {

    private String productCode;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
