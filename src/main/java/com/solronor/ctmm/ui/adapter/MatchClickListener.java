/*
 * Click listener tied to one ProductAdapter and ProductBean; each tap calls onMatchClick with the
 * bean and the clicked view, and instances come only from create.
 */
package com.solronor.ctmm.ui.adapter;

import android.view.View;

import com.solronor.ctmm.entity.model.ProductBean;

final class MatchClickListener implements View.OnClickListener {
    private final ProductAdapter adapter;
    private final ProductBean bean;

    private MatchClickListener(ProductAdapter adapter, ProductBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(ProductAdapter adapter, ProductBean bean) {
        return new MatchClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        adapter.onMatchClick(bean, v);
    }
}
