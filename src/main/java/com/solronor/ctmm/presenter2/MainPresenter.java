package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.MainBaseBinding;

/**
 * Only holds the main screen binding; adds nothing else.
 */
public class MainPresenter extends BasePresenter2 {

    private MainBaseBinding binding;

    public MainPresenter(MainBaseBinding binding) {
        this.binding = binding;
    }
}
