package com.solronor.ctmm.presenter.model;

import com.solronor.ctmm.databinding.ActivityProductBinding;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.presenter2.ProductDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * View model of ProductActivity: holds the products ProductPresenter.queryProducts found. It is a
 * ProductDetailPresenter because ProductActivity builds its ProductPresenter with it.
 */
public class ProductModel extends ProductDetailPresenter {
    private final ActivityProductBinding productBinding;
    private ArrayList<ProductBean> productList;

    public ProductModel(ActivityProductBinding binding) {
        super(null);
        this.productBinding = binding;
    }

    public ArrayList<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> products) {
        this.productList = new ArrayList<>(products);
    }
}
