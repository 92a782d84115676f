/*
 * Keeps a DocListBinding set by the constructor and replaceable through setBinding. No other
 * member in this class uses it.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.DocListBinding;

public class ProfilePresenter extends BasePresenter2 {

    private DocListBinding binding;

    public ProfilePresenter(DocListBinding binding) {
        this.binding = binding;
    }

    public void setBinding(DocListBinding binding) {
        this.binding = binding;
    }

}
