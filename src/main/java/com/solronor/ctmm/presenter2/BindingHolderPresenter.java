/*
 * Holds an AbstractViewPagerBinding given at construction and adds no behaviour to its
 * BasePresenter2 base.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.AbstractViewPagerBinding;

public class BindingHolderPresenter extends BasePresenter2 {

    private AbstractViewPagerBinding binding;

    public BindingHolderPresenter(AbstractViewPagerBinding binding) {
        this.binding = binding;
    }

}
