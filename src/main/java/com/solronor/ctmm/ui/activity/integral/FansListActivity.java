/*
 * Shows the user's fan list. createPresenter builds a FansListPresenter around a
 * FansListViewModel. initData then cross-wires them with the data binding: the binding's model is
 * the presenter, and its presenter is the view model. The RecyclerView gets the
 * LinearLayoutManager built in the constructor, which lays items out as a vertical list.
 */
package com.solronor.ctmm.ui.activity.integral;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.StatusListBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.FansListPresenter;
import com.solronor.ctmm.presenter2.FansListViewModel;
import com.galvovan.mvpvmlib.base.BasePresenter;

/**
 * 我的粉丝
 */

public class FansListActivity extends BaseActivity<StatusListBinding> {
    private FansListPresenter presenter;
    private LinearLayoutManager layoutManager;
    private Context context;

    public FansListActivity() {
        layoutManager = new LinearLayoutManager(this.getContext());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar(getBinding().toolbar, "");
        context = this.getContext();
        this.getBinding().setModel(presenter);  //将业务操作类与UI绑定
        presenter.getViewModel().setBinding(this.getBinding());  //将UI与业务数据绑定
        this.getBinding().setPresenter(presenter.getViewModel());
        // A RecyclerView lays out no items without a layout manager, so the list stays empty if
        // this step is left out.
        this.getBinding().recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Created once; later calls return the same instance, which initData reads through
        // presenter.
        if (presenter == null)
            presenter = new FansListPresenter(this, new FansListViewModel(this.getBinding()));
        return presenter;
    }

}
