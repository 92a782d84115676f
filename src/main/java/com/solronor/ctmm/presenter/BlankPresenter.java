/*
 * Ties a BaseView to a FootSettingsPresenter view model and nothing more: start is empty and no
 * requests are made.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.presenter2.FootSettingsPresenter;
import com.galvovan.mvpvmlib.base.BaseView;

public class BlankPresenter extends BasePresenter<BaseView, FootSettingsPresenter> {

    public BlankPresenter(BaseView view, FootSettingsPresenter presenter) {
        super(view, presenter);
    }

    @Override
    public void start() {
    }
}
