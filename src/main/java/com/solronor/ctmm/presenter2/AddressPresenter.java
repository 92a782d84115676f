/*
 * Shows a list of addresses in a RecyclerView inside a refresh layout and turns item clicks into
 * AddrEvent posts on the default EventBus. The binding comes from the constructor or setBinding
 * and must be set before init or setLoading. init creates the adapter, so it must run before
 * selectItem. init also registers this presenter as the adapter's item listener. The two listener
 * callbacks cast the item data to AddressBean and forward to onAddressClick or onAddressAction,
 * which build differently shaped AddrEvent objects.
 */
package com.solronor.ctmm.presenter2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.RecyclerRefreshBinding;
import com.solronor.ctmm.entity.model.AddrEvent;
import com.solronor.ctmm.entity.model.AddressBean;
import com.solronor.ctmm.ui.adapter.AddressAdapter;
import com.solronor.ctmm.widget.OnItemEventListener;

import java.util.List;

public class AddressPresenter extends BasePresenter2 implements OnItemEventListener {

    private RecyclerRefreshBinding binding;
    private AddressAdapter adapter;
    private Context context;

    public AddressPresenter(RecyclerRefreshBinding binding) {
        this.binding = binding;
    }

    public void setBinding(RecyclerRefreshBinding binding) {
        this.binding = binding;
    }

    public void selectItem(int position) {
        adapter.removeItem(position);
    }

    public void setLoading(boolean loading) {
        binding.refreshLayout.finishRefresh(loading);
    }

    public void init(Context context, List<AddressBean> data) {
        this.context = context;
        adapter = new AddressAdapter(context, data);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemListener(this);
    }

    public void onAddressClick(View view, int position, AddressBean item) {
        // Builds the event from the whole AddressBean, while onAddressAction builds it from the
        // position and the item's id.
        AddrEvent event = new AddrEvent().withType(item);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public void onAddressAction(View view, int position, AddressBean item) {
        AddrEvent event = new AddrEvent().withType(position, item.getId());
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    public void onItemChildClick(View view, int position, Object data) {
        // A child click posts the whole-item event, and a row click posts the position-and-id
        // event. data that is not an AddressBean makes the cast throw ClassCastException.
        onAddressClick(view, position, (AddressBean) data);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        onAddressAction(view, position, (AddressBean) data);
    }
}
