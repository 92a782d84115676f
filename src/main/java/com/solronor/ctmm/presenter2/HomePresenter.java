/*
 * Holds only the home frame binding passed to its constructor and has no other behaviour.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.BaseFrameBinding;

public class HomePresenter extends BasePresenter2 {
    private BaseFrameBinding binding;
    public HomePresenter(BaseFrameBinding binding){
        this.binding = binding;
    }
}
