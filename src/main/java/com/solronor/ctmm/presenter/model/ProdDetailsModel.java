/*
 * ProdDetailsPresenter reaches dateText and saveText through getBinding after a save, so
 * setBinding must be called with the new binding whenever the layout is inflated again.
 */
package com.solronor.ctmm.presenter.model;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ActivityProdDeatilsBinding;

/** View model of ProdDeatilsActivity: holds its binding for ProdDetailsPresenter. */
public class ProdDetailsModel extends BasePresenter2 {
    private ActivityProdDeatilsBinding binding;

    public ProdDetailsModel(ActivityProdDeatilsBinding binding) {
        this.binding = binding;
    }

    public void setBinding(ActivityProdDeatilsBinding binding) {
        this.binding = binding;
    }

    public ActivityProdDeatilsBinding getBinding() {
        return binding;
    }
}
