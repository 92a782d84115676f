package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.presenter2.ProfilePresenter;

/**
 * Presenter with no data of its own; start does nothing.
 */
public class StrategyPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, ProfilePresenter> {
    public StrategyPresenter(com.galvovan.mvpvmlib.base.BaseView view, ProfilePresenter binding) {
        super(view, binding);
    }

    @Override
    public void start() {

    }
}
