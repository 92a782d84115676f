/*
 * Keeps a WebViewBinding3 from the constructor and does nothing else with it.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.WebViewBinding3;

public class ProfilePresenter3 extends BasePresenter2 {
    private WebViewBinding3 binding;

    public ProfilePresenter3(WebViewBinding3 binding) {
        this.binding = binding;
    }
}
