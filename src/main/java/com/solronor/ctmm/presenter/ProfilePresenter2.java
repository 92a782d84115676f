/*
 * Presenter with a WithdrawPresenter view model whose start and onDataLoaded hooks are empty, so
 * it loads no data of its own.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.presenter2.WithdrawPresenter;

public class ProfilePresenter2 extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, WithdrawPresenter> {
    public ProfilePresenter2(com.galvovan.mvpvmlib.base.BaseView view, WithdrawPresenter binding) {
        super(view, binding);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDataLoaded(boolean isRefresh) {

    }
}
