/*
 * Work-order lookup screen. The user either scans a QR code with CaptureActivity or types an order
 * number and presses search. Either way, the presenter queries products for that number and the
 * memberCode stored in preferences. Tapping the product area opens ProductListActivity with the
 * list the query left in ProductModel. While the screen lives, it is registered on EventBus, so
 * ProdEvent messages update the save date of the matching list entry.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.ActivityProductBinding;
import com.solronor.ctmm.entity.event.ProdEvent;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.presenter.ProductPresenter;
import com.solronor.ctmm.presenter.model.ProductModel;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Description:<工单页>
 */
public class ProductActivity extends BaseActivity<ActivityProductBinding> implements View.OnClickListener {
    private ProductPresenter presenter;
    private Context context;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needed for onMessageEvent to receive events; the matching unregister happens in
        // onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        initToolbar(getBinding().toolbar, "");
        setListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        return presenter == null ? presenter = new ProductPresenter(this, new ProductModel(getBinding())) : presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code used when starting CaptureActivity in onClick.
        if (requestCode == 102) {
            // 处理扫描结果（在界面上显示）
            if (resultCode == RESULT_OK) {
                // The scanner returns the order number under "result_string". It is shown in the
                // input field whether or not a query follows.
                String workOrderNo = data.getStringExtra("result_string");
                getBinding().productIdEdit.setText(workOrderNo);
                // The default "" means no member code is stored, and in that case no query is
                // sent.
                String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
                if (!(ClipboardUtils.isNullOrEmpty(workOrderNo))
                        && !(ClipboardUtils.isNullOrEmpty(memberCode))
                        && !(ClipboardUtils.isNullOrEmpty(workOrderNo))) {
                    presenter.queryProducts(workOrderNo, memberCode);
                }
            }
        }
    }

    private void setListeners() {
        getBinding().scanImage.setOnClickListener(this);
        getBinding().linearProduct.setOnClickListener(this);
        // Reacts to the keyboard search action, or to a key event whose code is KEYCODE_UNKNOWN.
        // Returning true consumes the action even when the query is skipped because the order id
        // or member code is empty.
        getBinding().productIdEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean isGo = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                String orderId = getBinding().productIdEdit.getText().toString();
                String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
                if (!(ClipboardUtils.isNullOrEmpty(orderId))
                        && !(ClipboardUtils.isNullOrEmpty(memberCode))) {
                    presenter.queryProducts(orderId, memberCode);
                }
                isGo = true;
            }
            return isGo;
        });
    }

    /**
     * 接收工单更新事件，刷新最后保存日期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProdEvent event) {
        // The position is an index into the model's product list, so it must be in range for that
        // list.
        final int position = event.getPostion();
        final String value = event.getValue();
        ((ProductBean) ((ProductModel) presenter.getViewModel()).getProductList().get(position)).setUpdateDate(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivScan:
                //Android6.0之后需要动态申请权限
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ProductActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 1002);
                    } else {
                        //若拥有权限，直接打开二维码扫描界面
                        Intent intent = new Intent(context, CaptureActivity.class);
                        startActivityForResult(intent, 102);
                    }
                } else {
                    //Android6.0之前的版本无需动态申请权限，直接打开二维码扫描界面
                    Intent intent = new Intent(context, CaptureActivity.class);
                    startActivityForResult(intent, 102);
                }
                break;
            // Opens the list only after a query has filled the model's product list; the list is
            // passed as an intent extra.
            case R.id.linearProduct://跳转工单列表页面
                if (((ProductModel) presenter.getViewModel()).getProductList() != null) {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("productList", ((ProductModel) presenter.getViewModel()).getProductList());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no further events reach this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
