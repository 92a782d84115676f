/*
 * Wraps one ProductBean as data, which starts as an empty bean, not null.
 */
package com.solronor.ctmm.entity.model;

public class ProductData extends BaseData {
    private ProductBean data = new ProductBean();

    public ProductBean getData() {
        return data;
    }
}
