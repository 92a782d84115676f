/*
 * Loads device lists into one long-lived recycler adapter, either replacing or appending data. It
 * then toggles between the list and an empty-state tip based on the adapter's total item count.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.DeviceBinding;
import com.solronor.ctmm.databinding.DeviceListBinding;
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.entity.model.DeviceListData;
import com.solronor.ctmm.utils.CommonUtils;

public class DevicePresenter extends BasePresenter2 {
    private DeviceListBinding binding;
    /**
     * Created once per presenter, so appended pages build up here across calls.
     */
    private BGABindingRecyclerViewAdapter<DeviceBean, DeviceBinding> adapter = new BGABindingRecyclerViewAdapter<>(R.layout.item_list_device);


    public DevicePresenter(DeviceListBinding binding) {
        this.binding = binding;
    }

    public void setBinding(DeviceListBinding binding) {
        this.binding = binding;
    }

    /**
     * 展示设备列表
     */
    public void showDevices(DeviceListData listData, boolean pullToRefresh) {
        // Passes handleLoad whether this page's data is empty, which may differ from whether the
        // whole list is empty.
        handleLoad(CommonUtils.isEmpty(listData.getData()));
        // A pull-to-refresh clears the adapter and then adds the new page; otherwise the page is
        // appended to what is already shown.
        if (pullToRefresh) {
            adapter.clear();
            adapter.addNewData(listData.getData());
        } else {
            adapter.addMoreData(listData.getData());
        }
        // Load-more is switched off after every load, whatever the page size.
        binding.recyclerView.setLoadMoreEnabled(false);
        // The decision uses the adapter's total count. An empty appended page after earlier data
        // keeps the list visible, while an empty refresh shows the tip.
        binding.recyclerView.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        binding.tvTip.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public BGABindingRecyclerViewAdapter<DeviceBean, DeviceBinding> getAdapter() {
        return adapter;
    }
}
