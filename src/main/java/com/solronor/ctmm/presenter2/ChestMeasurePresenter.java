/*
 * Keeps a reference to a SettingsBinding2, set by the constructor or by setBinding, and adds no
 * behaviour of its own.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.SettingsBinding2;

public class ChestMeasurePresenter extends BasePresenter2 {
    private SettingsBinding2 binding;


    public ChestMeasurePresenter(SettingsBinding2 binding) {
        this.binding = binding;
    }

    public void setBinding(SettingsBinding2 binding) {
        this.binding = binding;
    }
}
