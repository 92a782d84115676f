/*
 * Shows one meal order's details. The presenter is built lazily around a view model bound to this
 * screen's binding. initData then sets up the toolbar, rebinds the view model and asks the
 * presenter to load orders for the userMealCode intent extra.
 */
package com.solronor.ctmm.ui.activity.chest;

import android.os.Bundle;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.MealProductBaseBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.MealOrderPresenter;
import com.solronor.ctmm.presenter2.MealOrderViewModel;

/**
 * 服务订单详情
 */
public class MealDetailsActivity extends BaseActivity<MealProductBaseBinding> {

    private MealOrderPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meal_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.initToolbar(getBinding().toolbar, "");
        presenter.getViewModel().setBinding(getBinding());
        String mealCode = getIntent().getStringExtra("userMealCode");
        presenter.loadMealOrders(mealCode);
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // Built only once, so repeated calls return the same presenter; initData reads the field
        // directly, so it must already be set here.
        if(presenter == null){
            presenter = new MealOrderPresenter(this,new MealOrderViewModel(getBinding()));
        }
        return presenter;
    }
}
