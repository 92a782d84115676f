/*
 * Holds the user-profile screen binding, set through the constructor or replaced by setBinding; no
 * other behaviour is defined here.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.AbstractUserProfileBinding;

public class FootSettingsPresenter extends BasePresenter2 {

    private AbstractUserProfileBinding binding;

    public FootSettingsPresenter(AbstractUserProfileBinding binding) {
        this.binding = binding;
    }

    public void setBinding(AbstractUserProfileBinding binding) {
        this.binding = binding;
    }
}
