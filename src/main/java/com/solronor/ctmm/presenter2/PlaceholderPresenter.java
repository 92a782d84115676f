/*
 * Holds the MessageBinding passed to its constructor and adds nothing beyond BasePresenter2.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.MessageBinding;

public class PlaceholderPresenter extends BasePresenter2 {

    private MessageBinding binding;

    public PlaceholderPresenter(MessageBinding binding) {
        this.binding = binding;
    }
}
