/*
 * Holds a settings layout binding, a page index starting at 0, and a BGA binding adapter for
 * RelationBean.Relation items. The class only stores these and attaches the adapter to no view.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.AbstractFabricSettingsBinding;
import com.solronor.ctmm.databinding.BaseRelationItemBinding;
import com.solronor.ctmm.entity.model.RelationBean;

public class WithdrawPresenter extends BasePresenter2 {

    private int pageIndex = 0;

    private AbstractFabricSettingsBinding binding;
    /**
     * Built when the presenter is, from the item_list_withdraw row layout id alone, with no data
     * supplied here.
     */
    private cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter<RelationBean.Relation, BaseRelationItemBinding> adapter = new cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter<>(R.layout.item_list_withdraw);

    public WithdrawPresenter(AbstractFabricSettingsBinding binding) {
        this.binding = binding;
    }
}
