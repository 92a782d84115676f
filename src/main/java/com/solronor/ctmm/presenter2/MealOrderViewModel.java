/*
 * Fills a meal order screen: a header with the meal order's name, price, model and image, and a
 * list of its exchange orders, each with a nested product list. bindMealOrder creates the outer
 * ExchangeOrderAdapter, and that adapter creates a MealOrderProductAdapter for each row as it
 * binds. The header's detail button and each row's detail button open the shop pay page at an
 * order-detail route carrying the relevant order id.
 */
package com.solronor.ctmm.presenter2;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.MealProductBaseBinding;
import com.solronor.ctmm.entity.data.MealOrderListData;
import com.solronor.ctmm.entity.model.ExchangeOrder;
import com.solronor.ctmm.entity.model.MealOrderBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NavigationHelper;

import java.util.List;

/**
 * 套餐订单Presenter
 */
public class MealOrderViewModel extends BasePresenter2 {

    private MealProductBaseBinding binding;

    public MealOrderViewModel(MealProductBaseBinding binding) {
        this.binding = binding;
    }

    /**
     * Sets the outer list adapter first, then fills the header and makes the header layout and
     * detail button visible; e.g. an order id of 42 opens #/orderdetail?type=combo&orderId=42
     * under UrlConfig.shopBaseUrl.
     */
    public void bindMealOrder(Context context, MealOrderListData.MealOrderList info) {
        ExchangeOrderAdapter adapter = new ExchangeOrderAdapter(context, info.getExchangeOrder(), R.layout.item_list_mealorder);
        binding.listView.setAdapter(adapter);
        binding.textView5.setText(info.getMealOrder().getName());
        binding.textView4.setText("¥" + info.getMealOrder().getTotalPrice());
        binding.textView1.setText("型号：" + info.getMealOrder().getBundledName());
        ImageLoader2.loadImage(binding.imageView, info.getMealOrder().getProductImg());
        binding.constraintLayout.setVisibility(View.VISIBLE);
        binding.textView2.setVisibility(View.VISIBLE);
        binding.textView2.setOnClickListener(v -> NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/orderdetail?type=combo&orderId=" + info.getMealOrder().getOrderId()));
    }

    public void setBinding(MealProductBaseBinding binding) {
        this.binding = binding;
    }

    public class ExchangeOrderAdapter extends BaseListAdapter<ExchangeOrder> {

        public ExchangeOrderAdapter(Context context, List<ExchangeOrder> list, int resourceId) {
            super(context, list, resourceId);
        }

        @Override
        public void convert(ItemHolder holder, ExchangeOrder order) {
            // A new product adapter is built on every bind, so a recycled row shows the products
            // of the order now being bound rather than a previous one.
            MealOrderProductAdapter adapter = new MealOrderProductAdapter(context, order.getOrderProduct(), R.layout.item_confirm_order);
            ListView listView = (ListView) holder.getView(R.id.listView);
            listView.setAdapter(adapter);
            // Uses this row's exchange order id in the route, while the header button uses the
            // meal order's id.
            holder.getView(R.id.tvDetails).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/orderdetail?type=combo&orderId=" + order.getOrderId());
                }
            });
        }
    }

    public class MealOrderProductAdapter extends BaseListAdapter<MealOrderBean> {

        public MealOrderProductAdapter(Context context, List<MealOrderBean> list, int resourceId) {
            super(context, list, resourceId);
        }

        @Override
        public void convert(ItemHolder holder, MealOrderBean bean) {
            // Price and model get the same ¥ and 型号： prefixes as the header.
            holder.setText3(R.id.tvProdName, bean.getName());
            holder.setText3(R.id.tvPrice, "¥" + bean.getTotalPrice());
            holder.setText3(R.id.tvBundledName, "型号：" + bean.getBundledName());
            holder.setImageUrl(R.id.ivProdImage, bean.getProductImg());
        }
    }


}
