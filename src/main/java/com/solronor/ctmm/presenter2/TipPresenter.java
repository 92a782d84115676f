/*
 * Loads the image named by the given string into the ivTouxiang view through ImageLoader2. The
 * binding comes from the constructor or setBinding.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.SettingsBinding;
import com.solronor.ctmm.utils.ImageLoader2;

public class TipPresenter extends BasePresenter2 {

    private SettingsBinding binding;

    public TipPresenter(SettingsBinding binding) {
        this.binding = binding;
    }

    public void setBinding(SettingsBinding binding) {
        this.binding = binding;
    }

    public void showTip(String item) {
        ImageLoader2.loadImage(binding.ivTouxiang, item);
    }


}
