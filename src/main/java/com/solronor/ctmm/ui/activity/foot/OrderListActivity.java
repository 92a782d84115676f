/*
 * Shows the user's orders through MealPresenter. The list is loaded in onResume only while the
 * static needRefresh flag is set.
 */
package com.solronor.ctmm.ui.activity.foot;

import android.os.Bundle;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.MealListBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.MealListPresenter;
import com.solronor.ctmm.presenter.MealPresenter;
import com.galvovan.mvpvmlib.base.BasePresenter;

public class OrderListActivity extends BaseActivity<MealListBinding> {
    private MealPresenter presenter;
    /**
     * Public and static, so other screens can set it to make the list reload on this screen's next
     * resume.
     */
    public static boolean needRefresh = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar(getBinding().toolbar, "");
        getBinding().setViewModel(presenter);
        presenter.getViewModel().setBinding(getBinding());
        // Set on creation so the first onResume always loads the list.
        needRefresh = true;
    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new MealPresenter(this, new MealListPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so later resumes do nothing until something sets it
        // again.
        if (needRefresh) {
            needRefresh = false;
            presenter.loadMealList();
        }

    }
}
