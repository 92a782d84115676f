/*
 * Keeps the RankBinding given to its constructor and adds no methods of its own.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.RankBinding;

public class WithdrawDetailPresenter extends BasePresenter2 {

    private RankBinding binding;

    public WithdrawDetailPresenter(RankBinding binding) {
        this.binding = binding;
    }
}
