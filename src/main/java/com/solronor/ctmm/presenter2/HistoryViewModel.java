/*
 * Feeds pages of history records into a BGA binding RecyclerView adapter created with the
 * item_list_history layout. showHistory numbers each record by its index within the page and tells
 * the base class through handleLoad whether the page is empty. It then either replaces the
 * adapter's contents or appends to them. The last page received is kept for getHistoryData.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.AbstractHistoryBinding;
import com.solronor.ctmm.databinding.HistoryItemBinding;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.entity.model.HistoryListData;
import com.solronor.ctmm.utils.CommonUtils;

import java.util.ArrayList;

public class HistoryViewModel extends BasePresenter2 {

    private cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter<HistoryBean, HistoryItemBinding> historyAdapter;
    private HistoryListData historyData;
    private AbstractHistoryBinding binding;

    public HistoryViewModel(AbstractHistoryBinding binding) {
        historyAdapter = new cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter<>(R.layout.item_list_history);
        this.binding = binding;
    }

    public void setBinding(AbstractHistoryBinding binding) {
        this.binding = binding;
    }

    /**
     * isClear true replaces what the adapter holds and false appends. Numbering restarts at 0 on
     * every call, so an appended page is numbered from 0 again; e.g. a second page of 3 gets 0, 1,
     * 2.
     */
    public void showHistory(HistoryListData historyData, boolean isClear) {
        this.historyData = historyData;
        // 为Bean添加position属性
        ArrayList<HistoryBean> data = historyData.getData();
        for (int i = 0; i < data.size(); i++) {
            HistoryBean bean = data.get(i);
            bean.setPosition(i);
        }
        historyData.setData(data);

        handleLoad(CommonUtils.isEmpty(historyData.getData()));

        if (isClear) {
            historyAdapter.clear();
            historyAdapter.addNewData(historyData.getData());
        } else {
            historyAdapter.addMoreData(historyData.getData());
        }

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLoadMoreEnabled(false);
    }

    public cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter<HistoryBean, HistoryItemBinding> getHistoryAdapter() {
        return historyAdapter;
    }

    public HistoryListData getHistoryData() {
        return historyData;
    }
}
