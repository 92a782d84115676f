/*
 * Shows a user's meal order list for one subaccount and lets the user go on to pick underwear
 * products. initView hands the binding to the presenter's view model and starts three loads, keyed
 * by the subaccount code from the intent. A public static flag lets other code ask this screen to
 * close the next time it resumes.
 */
package com.solronor.ctmm.ui.activity.chest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.SelectProductBaseBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.MealPresenter2;
import com.solronor.ctmm.presenter2.MeasureListPresenter;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.galvovan.mvpvmlib.base.BasePresenter;

public class ChestOrderListActivity extends BaseActivity<SelectProductBaseBinding> {

    /**
     * Any code can set this flag, and onResume then finishes the activity. initView and every
     * resume reset it to false, so each request applies only once.
     */
    public static boolean finishOnResume;
    private MealPresenter2 presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chest_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        finishOnResume = false;
        initToolbar(getBinding().toolbar, "");
        presenter.getViewModel().setBinding(getBinding());
        String userMealCode = getIntent().getStringExtra("userMealCode");
        String subaccountCode = getIntent().getStringExtra("subaccountCode");
        String mealCode = getIntent().getStringExtra("mealCode");
        presenter.loadMealItems(subaccountCode);
        presenter.loadUserProfile(subaccountCode);
        presenter.loadMealList(userMealCode, subaccountCode);

        getBinding().btnSelectProd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both codes are required; if either is null or empty, the tap does nothing.
                if (ClipboardUtils.isNullOrEmpty(userMealCode) || ClipboardUtils.isNullOrEmpty(mealCode)) {
                    return;
                }
                Intent intent = new Intent(getContext(), UnderwearActivity.class);
                intent.putExtra("userMealCode", userMealCode);
                intent.putExtra("mealCode", mealCode);
                intent.putExtra("subaccountCode", subaccountCode);
                startActivity(intent);
            }
        });

    }

    /**
     * 设置绑定view
     */
    @Override
    protected BasePresenter createPresenter() {
        // Created once and reused on repeat calls. initView relies on it already existing.
        if (presenter == null) {
            presenter = new MealPresenter2(this, new MeasureListPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (finishOnResume) {
            finish();
        }
        finishOnResume = false;
    }
}
