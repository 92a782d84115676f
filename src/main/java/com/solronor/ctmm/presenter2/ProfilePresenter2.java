/*
 * Holds a splash-screen binding that can be swapped through setBinding and has no other behaviour.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.SplashBinding;

public class ProfilePresenter2 extends BasePresenter2 {

    private SplashBinding binding;

    public ProfilePresenter2(SplashBinding binding){
        this.binding = binding;
    }

    public void setBinding(SplashBinding binding) {
        this.binding = binding;
    }
}
