/*
 * Click listener tied to one ProductAdapter and one ProductBean; each tap passes the bean and the
 * clicked view to onItemBackgroundClick, and create builds one per bound row.
 */
package com.solronor.ctmm.ui.adapter;

import android.view.View;

import com.solronor.ctmm.entity.model.ProductBean;

final class ItemBackgroundClickListener implements View.OnClickListener {
    private final ProductAdapter adapter;
    private final ProductBean bean;

    private ItemBackgroundClickListener(ProductAdapter adapter, ProductBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(ProductAdapter adapter, ProductBean bean) {
        return new ItemBackgroundClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemBackgroundClick(bean, v);
    }
}
