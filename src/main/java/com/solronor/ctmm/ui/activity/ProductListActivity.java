/*
 * Shows the product list passed in the intent, one row per product with its photo, code and name.
 * Tapping a row opens ProdDeatilsActivity with that product and its index. While registered on
 * EventBus, ProdEvent messages set the last save date on the product at the posted index.
 * Registration happens in initData and is removed in onDestroy.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.ActivityProductListBinding;
import com.solronor.ctmm.entity.event.ProdEvent;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.presenter.ProductListPresenter;
import com.solronor.ctmm.presenter.model.ProductListModel;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Description:<工单列表页>
 */
public class ProductListActivity extends BaseActivity<ActivityProductListBinding> {
    /**
     * Read from the "productList" intent extra; the adapter, the click handler and the event
     * handler all index into it.
     */
    private ArrayList<ProductBean> products;
    private ProductListPresenter presenter;
    private Context context;

    private void initListView() {
        ListView listView = (ListView) findViewById(R.id.listView);
        //获取intent传递来的数据
        products = (ArrayList<ProductBean>) getIntent().getSerializableExtra("productList");
        listView.setAdapter(new ProductAdapter(context, products, R.layout.item_list_product));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, ProdDeatilsActivity.class);
                ProductBean productBean = products.get(position);
                // Sent along so the detail screen can hand it to its presenter when saving; it is
                // the index that ProdEvent later refers back to.
                intent.putExtra("position", position);
                intent.putExtra("productBean", productBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Uses the presenter made by createPresenter, which must already be set here.
        getBinding().setPresenter(presenter);
        getBinding().setViewModel((ProductListModel) presenter.getViewModel());
        initToolbar(getBinding().toolbar, "");
        // Assigned before initListView, because the adapter and the click handler there use
        // context.
        context = this;
        //初始化listview
        initListView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        return presenter == null ? presenter = new ProductListPresenter(this, new ProductListModel(getBinding())) : presenter;
    }

    /**
     * 接收工单更新事件，刷新最后保存日期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProdEvent event) {
        final int position = event.getPostion();
        final String value = event.getValue();
        // Only the bean is changed. Rows show photo, code and name, not the date, so the adapter
        // needs no refresh.
        products.get(position).setUpdateDate(value);
    }

    private class ProductAdapter extends BaseListAdapter<ProductBean> {
        public ProductAdapter(Context context, List<ProductBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Fills one row from its bean: the photo goes into the circular image view, and the code
         * and name go into their text views.
         */
        @Override
        public void convert(ItemHolder holder, ProductBean productBean) {
            //相片
            ImageLoader2.loadImage((ImageView) holder.getView(R.id.circleImageView), productBean.getPhotos());
            //编号
            holder.setText3(R.id.tvID, productBean.getProductCode());
            //名称
            holder.setText3(R.id.tvName, productBean.getProductName());
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
