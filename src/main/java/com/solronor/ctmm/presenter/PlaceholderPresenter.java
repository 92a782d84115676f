package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.presenter2.ProfilePresenter;

/**
 * Presenter with no data of its own; loadInitialData does nothing.
 */
public class PlaceholderPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.a, ProfilePresenter> {
    public PlaceholderPresenter(com.galvovan.mvpvmlib.base.a view, ProfilePresenter binding) {
        super(view, binding);
    }

    @Override
    public void loadInitialData() {

    }
}
