/*
 * Callback pair that reports success or failure, each with the ProductBean concerned.
 */
package com.solronor.ctmm.utils.listener;

import com.solronor.ctmm.entity.model.ProductBean;

public interface ProductListener {

    void onSuccess(ProductBean commodity);

    void onFailure(ProductBean commodity);

}
