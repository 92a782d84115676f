/*
 * Lists dresses and opens DressImageActivity for the one picked. The presenter is created lazily
 * around a DressListViewModel on this binding. initData binds the view model, schedules the first
 * load 100 ms later and registers this activity as the view model's selection listener.
 */
package com.solronor.ctmm.ui.activity.dress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.RecyclerBaseBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.DressListPresenter;
import com.solronor.ctmm.presenter2.DressListViewModel;
import com.solronor.ctmm.entity.model.DressBean;

public class DressImageListActivity extends BaseActivity<RecyclerBaseBinding> implements DressListViewModel.DressSelectListener {

    private DressListPresenter presenter;
    private Context context;

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.initToolbar(getBinding().toolbar,"");
        presenter.getViewModel().setBinding(getBinding());
        context = this;
        // The delayed load runs after initData returns, so the listener registered below is
        // already in place when the load runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadDressList(true);
            }
        },100);
        presenter.getViewModel().setListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dress_image_list;
    }

    @Override
    public void onDressSelected(DressBean model) {
        // The dress id goes under the dressId extra, the key that DressImageActivity reads in its
        // initData.
        Intent intent = new Intent(context, DressImageActivity.class);
        intent.putExtra("dressId", model.getDressId());
        startActivity(intent);
    }


    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if(presenter == null){
            presenter = new DressListPresenter(this,new DressListViewModel(getBinding()));
        }
        return presenter;
    }
}
