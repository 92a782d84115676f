/*
 * Keeps the BaseCameraGuideBinding passed to its constructor and adds no other behaviour to
 * BasePresenter2.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.BaseCameraGuideBinding;

public class FootMeasureViewModel extends BasePresenter2 {

    private BaseCameraGuideBinding binding;

    public FootMeasureViewModel(BaseCameraGuideBinding binding) {
        this.binding = binding;
    }
}
