/*
 * Presenter that only ties a BaseView to a ProfilePresenter3 view model; start is empty and it
 * issues no requests.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.presenter2.ProfilePresenter3;
import com.galvovan.mvpvmlib.base.BaseView;

public class NoopPresenter extends BasePresenter<BaseView, ProfilePresenter3> {

    public NoopPresenter(BaseView baseView, ProfilePresenter3 profilePresenter3) {
        super(baseView, profilePresenter3);
    }

    @Override
    public void start() {

    }
}
