/*
 * Feeds pages of chest-history records into a data-binding recycler adapter that is shown inside a
 * profile header binding. showHistory numbers each record by its index within the page. It reports
 * whether the page is empty through handleLoad, then either replaces the adapter's rows
 * (refreshing) or appends them. Last, it turns off nested scrolling and load-more on the bound
 * list. The page passed in last is kept for getListData.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ChestHistoryItemBinding;
import com.solronor.ctmm.databinding.ProfileHeaderBinding;
import com.solronor.ctmm.entity.model.ChestHistoryBean;
import com.solronor.ctmm.entity.model.ChestHistoryListData;
import com.solronor.ctmm.utils.CommonUtils;

import java.util.ArrayList;

public class ChestHistoryPresenter extends BasePresenter2 {
    private cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter<ChestHistoryBean, ChestHistoryItemBinding> adapter;
    private ChestHistoryListData listData;
    private ProfileHeaderBinding binding;

    public ChestHistoryPresenter(ProfileHeaderBinding binding){
        adapter = new cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter<>(R.layout.item_list_chest_history);
        this.binding = binding;
    }

    public void setBinding(ProfileHeaderBinding binding) {
        this.binding = binding;
    }

    /**
     * Positions restart at 0 on every call, so appended rows are numbered within their own page
     * and not across the adapter's whole list; for example, a second page of 3 records gets
     * positions 0, 1 and 2.
     */
    public void showHistory(ChestHistoryListData listData, boolean refreshing) {
        this.listData = listData;
        ArrayList<ChestHistoryBean> listData2 = listData.getData();
        for (int i = 0; i < listData2.size(); i++) {
            ((ChestHistoryBean) listData2.get(i)).setPosition(i);
        }
        listData.setData(listData2);
        //根据数据是否为空设置空状态
        handleLoad(CommonUtils.isEmpty(listData.getData()));
        if (refreshing) {
            adapter.clear();
            adapter.addNewData(listData.getData());
        } else {
            adapter.addMoreData(listData.getData());
        }
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLoadMoreEnabled(false);
    }

    public cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter<ChestHistoryBean, ChestHistoryItemBinding> getAdapter() {
        return adapter;
    }

    public ChestHistoryListData getListData() {
        return listData;
    }
}
