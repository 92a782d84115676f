/*
 * Loads the meal history for one subaccount and meal, both taken from the launching intent.
 */
package com.solronor.ctmm.ui.activity.foot;

import android.os.Bundle;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.RecordListBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.MealHistoryPresenter;
import com.solronor.ctmm.presenter2.MealHistoryListPresenter;
import com.galvovan.mvpvmlib.base.BasePresenter;

/**
 * 服务订单中间页
 */
public class ServiceOrdersActivity extends BaseActivity<RecordListBinding> {
    private MealHistoryPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_orders;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar(getBinding().toolbar, "");
        presenter.getViewModel().setBinding(getBinding());
        String userMealCode = getActivity().getIntent().getStringExtra("userMealCode");
        String subaccountCode = getActivity().getIntent().getStringExtra("subaccountCode");
        // Note the argument order: subaccount code first, then meal code. A missing extra reaches
        // the presenter as null.
        presenter.loadMealHistory(subaccountCode, userMealCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Built only once; initData relies on it already existing when it binds the view model and
        // loads.
        if (presenter == null) {
            presenter = new MealHistoryPresenter(this, new MealHistoryListPresenter(getBinding()));
        }
        return presenter;
    }

}
