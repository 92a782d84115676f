/*
 * One adapter is created with the view model and never replaced, so the view binds it through
 * getAdapter once. Each later showFans call changes the adapter's contents in place.
 */
package com.solronor.ctmm.presenter2;

import cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.FansItemBinding;
import com.solronor.ctmm.databinding.StatusListBinding;
import com.solronor.ctmm.entity.model.FansBean;
import com.solronor.ctmm.entity.model.FansListData;
import com.solronor.ctmm.utils.CommonUtils;

/**
 * Feeds fan list pages into a single adapter instance exposed through getAdapter.
 */
public class FansListViewModel extends BasePresenter2 {

	private StatusListBinding binding;
	private int page = 0;
	/**
	 * Each row is inflated from item_list_fans.
	 */
	private BGABindingRecyclerViewAdapter<FansBean, FansItemBinding> adapter = new BGABindingRecyclerViewAdapter<FansBean, FansItemBinding>(R.layout.item_list_fans);

	public FansListViewModel(StatusListBinding binding) {
		this.binding = binding;
	}

	public void setBinding(StatusListBinding binding) {
		this.binding = binding;
	}

	public void showFans(FansListData listData, boolean clear) {
		// The empty state reflects only this page's data, not the accumulated list.
		handleLoad(CommonUtils.isEmpty(listData.getData()));
		// A refresh clears the adapter and then adds the page, so rows from earlier pages are
		// dropped. Otherwise the page is appended after the rows already shown.
		if (clear) {
			adapter.clear();
			adapter.addNewData(listData.getData());
		} else {
			adapter.addMoreData(listData.getData());
		}
	}

	public BGABindingRecyclerViewAdapter<FansBean, FansItemBinding> getAdapter() {
		return adapter;
	}
}
