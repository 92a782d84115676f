/*
 * Lets the user confirm either a cart or a won prize. The cart items arrive as a serialized list
 * and are shown in a list, and an address is picked from the address list screen and stored in the
 * presenter's view model. On submit, that stored address is read, and then either a paid order is
 * created or, for any order form other than 4, the prize record is updated. The titles switch
 * between a prize label and two passed-in titles, depending on whether a prize id was given.
 */
package com.solronor.ctmm.ui.activity.chest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.ProductListBaseBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.OrderPresenter;
import com.solronor.ctmm.presenter2.AddressPresenter2;
import com.solronor.ctmm.entity.model.AddressBean;
import com.solronor.ctmm.entity.model.CartBean;
import com.solronor.ctmm.entity.model.OrderBean;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.activity.address.AddressListActivity;
import com.solronor.ctmm.ui.activity.address.NewAddressActivity;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.google.gson.Gson;
import com.galvovan.mvpvmlib.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物预览、确认订单界面
 */
public class ConfirmOrderActivity extends BaseActivity<ProductListBaseBinding> implements View.OnClickListener {

    private Context context;
    private String orderForm; // 订单类型
    private String winPrizeId; //奖品领取的id
    private ArrayList<CartBean> cartList;
    private OrderPresenter presenter;

    private String emptyText = "";
    private Map<Integer, Boolean> selectionStates = new HashMap<>();

    /**
     * Copied from the chosen address in submitOrder just before the order is built.
     */
    private String province = "", city = "", region = "", addr = "";//地址
    private String memberName = "";//用户名
    private String mobile = "";//手机号
    private String remark = "";

    /**
     * Opens the address list in select mode with request code 1919, which onActivityResult also
     * expects as the result code.
     */
    private void startAddressPicker() {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("selectAddress", true);
        startActivityForResult(intent, 1919);
    }

    /**
     * One cart line as serialized into the order. Gson writes it by field name, so renaming a
     * field changes the JSON keys.
     */
    public class CartItemParam {
        private String productId;
        private String productNum;
        private String bundledName;
        private String bundledSkuId;

        public CartItemParam(String productId, String productNum, String bundledName, String bundledSkuId) {
            this.productId = productId;
            this.productNum = productNum;
            this.bundledName = bundledName;
            this.bundledSkuId = bundledSkuId;
        }
    }

    //提交订单
    private void submitOrder() {
        // Without a chosen address, submitting stops with a toast.
        AddressBean addresBean = presenter.getViewModel().getAddress();
        if (addresBean == null) {
            ToastUtils.showShortToast("请选择地址");
            return;
        }
        province = addresBean.getProvince();
        city = addresBean.getCity();
        region = addresBean.getRegion();
        addr = addresBean.getAddr();
        memberName = addresBean.getMemberName();
        mobile = addresBean.getMobile();
        Gson gson = new Gson();
        List<CartItemParam> paramList = new ArrayList<>();
        // The total is the sum of price times quantity, kept as a float. Items at 9.9 x 2 and 5 x
        // 1 give about 24.8, and float rounding can show up in String.valueOf.
        float totalPrice = 0;
        for (CartBean bean : cartList) {
            paramList.add(new CartItemParam(bean.getProductId(), String.valueOf(bean.getProductNum()),
                    bean.getBundledName(), bean.getBundledSkuId()));
            totalPrice += bean.getProductPrice() * bean.getProductNum();
        }
        // Form 4 builds a full order from the JSON item list, member code, total, address and the
        // first item's meal code. Every other form only updates the prize claim with the prize id,
        // the first item's product id and the address id. Both paths read cartList.get(0), so the
        // list must not be empty.
        if ("4".equals(orderForm)) {
            OrderBean order = new OrderBean(gson.toJson(paramList), UserSessionHelper.getMemberCode(),
                    0, String.valueOf(totalPrice), province, city, region, addr,
                    memberName, mobile, "0", cartList.get(0).getUserMealCode(), orderForm);
            presenter.submitOrder(order);
        } else {
            presenter.updateOrderStatus(winPrizeId, cartList.get(0).getProductId(), addresBean.getId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(Bundle data) {
        context = this;
        getBinding().setProductListModel(presenter);
        presenter.getViewModel().setBinding(getBinding());
        getBinding().setProductListViewModel(presenter.getViewModel());
        initToolbar(getBinding().toolbar, "确认订单");
        bindClickListeners();

        orderForm = getIntent().getStringExtra("orderForm");
        winPrizeId = getIntent().getStringExtra("winPrizeId");
        // cartList comes from the serializable extra and is read again by submitOrder, so the
        // extra must be present.
        cartList = (ArrayList<CartBean>) getIntent().getSerializableExtra("cartList");
        CartItemAdapter adapter = new CartItemAdapter(context, cartList, R.layout.item_confirm_order);
        getBinding().listView.setAdapter(adapter);
        // A non-empty prize id switches to prize mode, with a fixed prize label and no rank title.
        // Otherwise the two titles come from the extras mainTitle and mainTitle2.
        if (!ClipboardUtils.isNullOrEmpty(winPrizeId)) {
            getBinding().tvCount.setText("奖品");
            getBinding().tvRank.setVisibility(View.GONE);
        } else {
            String mainTitle = getIntent().getStringExtra("mainTitle");
            String subTitle = getIntent().getStringExtra("mainTitle2");
            getBinding().tvRank.setText(mainTitle);
            getBinding().tvCount.setText(subTitle);
        }
    }

    public class CartItemAdapter extends BaseListAdapter<CartBean> {

        public CartItemAdapter(Context context, List<CartBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, CartBean bean) {
            holder.setText3(R.id.tvProdName, bean.getProductName());
            holder.setText3(R.id.tvPrice, "¥" + bean.getProductPrice());
            // Falls back to the bundled id when the bundled name is null or empty.
            holder.setText3(R.id.tvBundledName, "型号：" + (ClipboardUtils.isNullOrEmpty(bean.getBundledName()) ? bean.getBundledId() : bean.getBundledName()));
            holder.setImageUrl(R.id.ivProdImage, bean.getProductImg());
        }
    }

    //设置绑定view
    @Override
    protected BasePresenter createPresenter() {
        // Created once. initView dereferences it, so it must exist before initView runs.
        if (presenter == null) {
            presenter = new OrderPresenter(this, new AddressPresenter2(getBinding()));
        }
        return presenter;
    }

    public void bindClickListeners() {
        getBinding().tvTitle.setOnClickListener(this);
        getBinding().tvNote.setOnClickListener(this);
        getBinding().tvValue.setOnClickListener(this);
    }

    // 新建一个地址
    public void onClickNewAddress(View view) {
        startActivity(new Intent(context, NewAddressActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is taken only when both the request and result codes are 1919. data must then
        // carry addressBean, since both data and the bean are dereferenced. The address is stored
        // for submitOrder and the address panel is shown, with tvNote made invisible while still
        // taking up its space.
        if (requestCode == 1919 && resultCode == 1919) {//地址列表返回时
            AddressBean bean = (AddressBean) data.getSerializableExtra("addressBean");
            presenter.getViewModel().setAddress(bean);
            getBinding().rootLayout.setVisibility(View.VISIBLE);
            getBinding().tvNote.setVisibility(View.INVISIBLE);
            getBinding().tvExtra.setText(bean.getMemberName() + "  " + bean.getMobile());
            getBinding().tvTitle.setText(bean.getAddr());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit: {
                submitOrder();
                break;
            }
            // Both ids open the address picker by falling through to the same case.
            case R.id.tvAddress: //这里和新建地址连接在一起
            case R.id.tvNewAddress: {
                startAddressPicker();
                break;
            }
        }
    }
}
