/*
 * Lists the products of a service meal and matches a tapped product for a user. initData wires the
 * presenter's view model to the list binding, reads mealCode, userMealCode, subaccountCode and
 * mmCode from the intent, and loads the list after a short delay. The adapter listener loads
 * further pages, starts a match request on a product tap and updates the cart on removal.
 * loadMatchResult calls the bra match endpoint through OkHttp and, on success, opens the match
 * result screen. onResume refreshes the cart each time and closes this screen when
 * ChestOrderListActivity.finishOnResume is set.
 */
package com.solronor.ctmm.ui.activity.chest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.ListPageBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.ShoesListPresenter;
import com.solronor.ctmm.presenter2.CartPresenter;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.ui.adapter.ShopAdapter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内衣
 */

public class UnderwearActivity extends BaseActivity<ListPageBinding> {

    private ShoesListPresenter presenter;
    private ShopAdapter adapter;
    /**
     * Intent extras read once in initData: mealCode selects the product list, userMealCode the
     * cart and match context, and subaccountCode the user sent to matching.
     */
    private String mealCode;
    private String subaccountCode;
    private String userMealCode;
    /**
     * Set to this activity in initData and used to open the match result screen from the response
     * callback.
     */
    private Context context;
    /**
     * Sent to the match endpoint only together with userMealCode, and only when both are
     * non-empty.
     */
    private String mmCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_underwear;
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if(presenter == null){
            presenter = new ShoesListPresenter(this,new CartPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        getBinding().setUserModel(presenter);
        presenter.getViewModel().setBinding(getBinding());
        this.initToolbar(getBinding().toolbar, "我的服务订单");
        presenter.getViewModel().init(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        getBinding().recyclerView.setItemAnimator(null);
        // The adapter comes from the layout binding, not from this class; it must be a non-null
        // ShopAdapter, or the cast or setListener fails.
        adapter = (ShopAdapter) getBinding().recyclerView.getAdapter();
        adapter.setListener(listener);
        mealCode = getActivity().getIntent().getStringExtra("mealCode");
        userMealCode = getActivity().getIntent().getStringExtra("userMealCode");
        subaccountCode = getActivity().getIntent().getStringExtra("subaccountCode");
        mmCode  = getActivity().getIntent().getStringExtra("mmCode");
        // The list load runs 100 ms later on the main thread, after the rest of initData has run.
        // The initial load passes true, while onLoadMore passes false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadShoesList(true,mealCode);
            }
        },100);
    }

    /**
     * 匹配结果
     */
    public void loadMatchResult(String subaccountCode,String productCode){
        // Relaxes the calling thread's StrictMode policy to permit all operations; the request
        // itself still runs asynchronously through enqueue.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StyledDialog.buildLoading().show();
        final Gson gson = new Gson();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The stored access_token, empty by default, is sent as the raw Cookie header value.
        String value = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers headers = new Headers.Builder().add("Cookie", value).build();
        Request request;
        // Both userMealCode and mmCode must be non-empty for them to be added; otherwise only
        // userCode and productCode are sent. For example, userMealCode "U1" with an empty mmCode
        // takes the shorter URL.
        if (!ClipboardUtils.isNullOrEmpty(userMealCode) && !ClipboardUtils.isNullOrEmpty(mmCode)){
            request = new Request.Builder().headers(headers)
                    .url(UrlConfig.crashBaseUrl + "rule/api/bra/match/v2?userCode="+subaccountCode+"&productCode="+productCode+
                            "&userMealCode="+userMealCode+"&mmCode="+mmCode)
                    .build();
        }else{
            request = new Request.Builder().headers(headers)
                    .url(UrlConfig.crashBaseUrl + "rule/api/bra/match/v2?userCode="+subaccountCode+"&productCode="+productCode)
                    .build();
        }
        Call call = okHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, so the UI work below is posted
        // back with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the loading dialog; no message is shown.
                StyledDialog.dismissLoading();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                StyledDialog.dismissLoading();
                // The body is read here, off the main thread, and captured for the UI runnable;
                // string() consumes the body, so it can be read only once.
                final String toString = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            com.galvovan.mvpvmlib.util.LogUtils.logError(toString);
                            JSONObject jsonObject = new JSONObject(toString);
                            // A status equal to Constants.maxCount counts as success. Any other
                            // status shows msg when it is present and otherwise gives no visible
                            // feedback.
                            if (jsonObject.getInt("status") == Constants.maxCount) {
                                String data = jsonObject.getString("data");
                                // A success can still carry the text 用户数据不存在 as data; that text is
                                // shown as a toast instead of being parsed into a MatchBean.
                                if (!"用户数据不存在".equals(data)) {
                                    MatchBean item = gson.fromJson(data, MatchBean.class);
                                    NavigationHelper.openChestMatchResult(context, item, userMealCode, productCode);
                                }else{
                                    ToastUtils.showShortToast(data);
                                }
                            }else{
                                if (jsonObject.has("msg")) {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.showShortToast(msg);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing status or data key ends here with a
                            // stack trace and no user message.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Adapter callbacks. Each one uses the intent extras captured in initData, so they rely on
     * initData having run first.
     */
    ShopAdapter.ShopListener listener = new ShopAdapter.ShopListener() {
        @Override
        public void onLoadMore() {
            presenter.loadShoesList(false,mealCode);
        }

        @Override
        public void onProductClick(ProductBean model) {
            // A product tap matches that product for subaccountCode; the choice of whether to send
            // userMealCode and mmCode is made inside loadMatchResult.
            loadMatchResult(subaccountCode,model.getProductCode());
        }

        @Override
        public void onCartItemRemove(String productCode) {
            presenter.updateCart(productCode,userMealCode);
        }
    };

    public void onCartClick(View view){
    }

    public void onTrace(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is reloaded on every resume, including the first one after initData, and this
        // happens before the finish check.
        presenter.loadCart(userMealCode);
        if(ChestOrderListActivity.finishOnResume){
            finish();
        }
    }

    /**
     * Jumps the list back to the first item and hides the three floating icons and the gif view.
     */
    public void onTopClick(View view){
        getBinding().recyclerView.scrollToPosition(0);
        getBinding().ivSecond.setVisibility(View.GONE);
        getBinding().ivThird.setVisibility(View.GONE);
        getBinding().ivFirst.setVisibility(View.GONE);
        getBinding().gifView.setVisibility(View.GONE);
    }
}
