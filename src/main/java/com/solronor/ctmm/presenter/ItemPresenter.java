/*
 * Presenter that connects a BaseView to a ViewHolderPresenterBk through BasePresenter; its start
 * hook is empty, so it issues no requests of its own.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.presenter2.ViewHolderPresenterBk;
import com.galvovan.mvpvmlib.base.BaseView;

public class ItemPresenter extends BasePresenter<BaseView, ViewHolderPresenterBk> {

    public ItemPresenter(BaseView baseView, ViewHolderPresenterBk viewHolderPresenterBk) {
        super(baseView, viewHolderPresenterBk);
    }

    @Override
    public void start() {

    }
}
