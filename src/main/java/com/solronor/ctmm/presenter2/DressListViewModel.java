/*
 * Shows a vertical list of dresses. Each item is tagged with an alternating view type before the
 * list goes to DressListAdapter, and taps are passed on to the registered DressSelectListener.
 */
package com.solronor.ctmm.presenter2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.RecyclerBaseBinding;
import com.solronor.ctmm.entity.model.DressBean;
import com.solronor.ctmm.ui.adapter.DressListAdapter;

import java.util.List;

public class DressListViewModel extends BasePresenter2 {

	public interface DressSelectListener {
		void onDressSelected(DressBean bean);
	}

	private RecyclerBaseBinding binding;
	private DressSelectListener listener;

	public DressListViewModel(RecyclerBaseBinding binding) {
		this.binding = binding;
	}

	public void showDresses(Context context, List<DressBean> dress) {
		// An empty list only hides the view and leaves any earlier adapter in place.
		if (dress.size() == 0) {
			binding.recyclerView.setVisibility(View.GONE);
			return;
		}
		binding.recyclerView.setVisibility(View.VISIBLE);
		// Even indices get view type 0 and odd ones type 1, so three dresses become 0, 1, 0.
		for (int i = 0; i < dress.size(); i++) {
			if (i % 2 == 0) {
				dress.get(i).setViewType(0);
				// 偶数
			} else {
				dress.get(i).setViewType(1);
				// 奇数
			}
		}
		DressListAdapter dressAdapter = new DressListAdapter(context, dress);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		binding.recyclerView.setLayoutManager(mLayoutManager);
		binding.recyclerView.setAdapter(dressAdapter);
		dressAdapter.setClickListener(new DressListAdapter.DressClickListener() {
			@Override
			public void onDressClick(DressBean bean) {
				// setListener must have been called before the first tap, because the listener is
				// called without a null check.
				listener.onDressSelected(bean);
			}
		});
	}

	public void setBinding(RecyclerBaseBinding binding) {
		this.binding = binding;
	}

	public void setListener(DressSelectListener listener) {
		this.listener = listener;
	}
}
