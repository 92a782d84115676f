package com.solronor.ctmm.presenter.model;

import com.solronor.ctmm.databinding.ActivityProductListBinding;
import com.solronor.ctmm.presenter2.ShopHomePresenter2;

/**
 * View model of ProductListActivity, which shows the list handed over in its intent. It is a
 * ShopHomePresenter2 because ProductListActivity builds its ProductListPresenter with it.
 */
public class ProductListModel extends ShopHomePresenter2 {
    private final ActivityProductListBinding listBinding;

    public ProductListModel(ActivityProductListBinding binding) {
        super(null);
        this.listBinding = binding;
    }
}
