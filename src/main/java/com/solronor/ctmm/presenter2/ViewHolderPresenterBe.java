/*
 * Keeps the MainBaseBinding passed to its constructor and adds nothing else to BasePresenter2.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.MainBaseBinding;

public class ViewHolderPresenterBe extends BasePresenter2 {

    private MainBaseBinding binding;

    public ViewHolderPresenterBe(MainBaseBinding binding) {
        this.binding = binding;
    }
}
