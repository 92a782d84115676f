/*
 * Holds a MemberProfileBinding set at construction and replaceable through setBinding; no other
 * behaviour is added to BasePresenter2.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.MemberProfileBinding;

public class ViewHolderPresenterBk extends BasePresenter2 {

    private MemberProfileBinding binding;

    public ViewHolderPresenterBk(MemberProfileBinding binding) {
        this.binding = binding;
    }

    public void setBinding(MemberProfileBinding binding) {
        this.binding = binding;
    }

}
