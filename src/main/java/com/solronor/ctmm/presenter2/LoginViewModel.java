/*
 * Stores the LoginBaseBinding given to its constructor and adds no behaviour to BasePresenter2.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.LoginBaseBinding;

public class LoginViewModel extends BasePresenter2 {

    private LoginBaseBinding binding;

    public LoginViewModel(LoginBaseBinding binding) {
        this.binding = binding;
    }
}
