/*
 * Shows the user's device list. initView binds the toolbar, the presenter and its view model into
 * the layout, gives the RecyclerView this class's LinearLayoutManager, and hands the binding to
 * the view model. createPresenter builds the presenter lazily, and initView dereferences it, so
 * that call must come first.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.DeviceListBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.DevicePresenter;

/**
 * 我的设备页面
 */
public class MyDevicesActivity extends BaseActivity<DeviceListBinding>{

    private DevicePresenter presenter;
    private Context context;
    /**
     * A LinearLayoutManager lays rows out vertically by default.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_devices;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        initToolbar(getBinding().toolbar,"");
        getBinding().setViewModel(presenter);
        getBinding().setListViewModel(presenter.getViewModel());
        getBinding().recyclerView.setLayoutManager(layoutManager);
        presenter.getViewModel().setBinding(getBinding());
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if(presenter == null){
            // Wraps a second DevicePresenter from the presenter2 package that is built from the
            // binding.
            presenter = new DevicePresenter(this,new com.solronor.ctmm.presenter2.DevicePresenter(getBinding()));
        }
        return presenter;
    }
}
