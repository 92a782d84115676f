/*
 * Keeps the address-edit binding passed at construction and adds no behaviour beyond
 * BasePresenter2.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.AddressEditBinding;

public class ContentPresenter extends BasePresenter2 {
    private AddressEditBinding binding;

    public ContentPresenter(AddressEditBinding binding) {
        this.binding = binding;
    }

}
