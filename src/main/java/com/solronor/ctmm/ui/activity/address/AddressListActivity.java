/*
 * Shows the user's shipping addresses in a pull-to-refresh list. When the screen is opened in
 * selection mode, it returns the chosen address to the caller. createPresenter builds an
 * AddressPresenter that wraps a second presenter bound to the same binding. initData wires that
 * presenter and its view model into the layout and starts the first refresh. Later changes arrive
 * as AddrEvent posts on the EventBus, which can reload the list, remove a row or finish a
 * selection. The registration made in initData is undone in onDestroy.
 */
package com.solronor.ctmm.ui.activity.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.RecyclerRefreshBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.entity.model.AddrEvent;
import com.solronor.ctmm.entity.model.AddressBean;
import com.solronor.ctmm.presenter.AddressPresenter;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galvovan.mvpvmlib.base.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 地址列表
 */
public class AddressListActivity extends BaseActivity<RecyclerRefreshBinding> {
    /**
     * Created lazily in createPresenter; initData uses it without a null check, so it relies on
     * createPresenter having run first.
     */
    private AddressPresenter presenter;
    private Context context;
    /**
     * 是否是选择收货地址
     */
    private boolean selectMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        initToolbar(getBinding().toolbar,"收货地址");
        EventBus.getDefault().register(this);
        getBinding().setDetailsModel(presenter);
        presenter.getViewModel().setBinding(getBinding());
        getBinding().setListModel(presenter.getViewModel());
        // A missing "selectAddress" extra means false, so the list is only browsed and tapped
        // addresses are ignored.
        selectMode = getIntent().getBooleanExtra("selectAddress",false);

        //分隔线
        getBinding().recyclerView.addItemDecoration(new DividerItemDecoration(context, 0,2,context.getResources().getColor(R.color.bg_color)));
        // Only pull-down is enabled; each refresh reloads the whole list rather than paging.
        getBinding().refreshLayout.setEnableLoadMore(false);
        getBinding().refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.onDataLoaded(true);
            }
        });
        // autoRefresh fires the listener above, so the first load takes the same path as a manual
        // pull.
        getBinding().refreshLayout.autoRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The guard makes repeated calls return the same instance that initData later uses.
        if (presenter == null){
            presenter = new AddressPresenter(this,new com.solronor.ctmm.presenter2.AddressPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No result is awaited here; the list reloads only when an AddrEvent with the success type
     * arrives.
     */
    public void onClickNewAddress(View view){
        Intent intent = new Intent(context,NewAddressActivity.class);
        startActivity(intent);
    }

    /**
     * The three checks below are independent, so one event can reload, remove a row and deliver a
     * selection at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddrEvent event) {
        String status = event.getType();
        if(Constants.successKey.equals(status)){
            presenter.onDataLoaded(true);
        }
        String addrId = event.getAddrId();
        // The event's position is passed along so the presenter can drop that row as well as the
        // id.
        if(!ClipboardUtils.isNullOrEmpty(addrId)){
            int position = event.getPosition();
            presenter.removeAddress(addrId,position);
        }

        AddressBean address = event.getAddressBean();
        if(address!=null){
            // Outside selection mode a carried address is ignored and the screen stays open.
            if(selectMode){
                Intent intent = new Intent();
                intent.putExtra("addressBean",address);
                // The caller must match result code 1919 and read the bean back under
                // "addressBean".
                setResult(1919,intent);
                finish();
            }
        }
    }
}
