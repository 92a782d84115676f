/*
 * Presenter that only ties a BaseView to a ChestMeasurePresenter view model; start does nothing
 * and no requests are made.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.presenter2.ChestMeasurePresenter;
import com.galvovan.mvpvmlib.base.BaseView;

public class IdlePresenter extends BasePresenter<BaseView, ChestMeasurePresenter> {

    public IdlePresenter(BaseView baseView, ChestMeasurePresenter chestMeasurePresenter) {
        super(baseView, chestMeasurePresenter);
    }

    @Override
    public void start() {

    }


}
