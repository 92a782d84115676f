/*
 * Shows the product list for a sub-account and, when a product is tapped, requests a size match
 * for it and opens the product detail screen with the best-fitting sizes. createPresenter builds a
 * ProductListPresenter over a ShopHomePresenter2 view model, and initData then binds both to the
 * layout, reads the codes from the starting Intent and schedules the first load. Adapter callbacks
 * trigger a reload or requestMatch. requestMatch parses its OkHttp response on the UI thread and
 * hands it to showMatchResult.
 */
package com.solronor.ctmm.ui.activity.foot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.VideoGifBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.ProductListPresenter;
import com.solronor.ctmm.presenter2.ShopHomePresenter2;
import com.solronor.ctmm.entity.model.AnalysisBean;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchSizeBean;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.ui.adapter.HomeAdapter;
import com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BasePresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 用户产品列表
 */
public class ShoesListActivity extends BaseActivity<VideoGifBinding> {

    /**
     * Created once in createPresenter; initData dereferences it, so it must be set before initData
     * runs.
     */
    private ProductListPresenter presenter;

    private HomeAdapter adapter;

    /**
     * mealCode and subaccountCode come from the starting Intent and go with every product load;
     * subaccountCode is also the userCode of each match request.
     */
    private String mealCode;

    private String subaccountCode;

    /**
     * Set to this activity in initData; showMatchResult starts the detail screen through it, so it
     * is null until initData has run.
     */
    private Context context;

    /**
     * userMealCode and mmCode come from the starting Intent and are used only as query parameters
     * of the match request.
     */
    private String userMealCode;

    private String mmCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoes_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.context = this;
        /**
         * 初始化标题栏
         */
        initToolbar(getBinding().toolbar, "匹配产品");
        // The presenter and its view model are given the same binding, so both work on one set of
        // views.
        getBinding().setVideo(presenter);
        presenter.getViewModel().setBinding(getBinding());
        /**
         * 初始化用户
         */
        String userName = getActivity().getIntent().getStringExtra("userName");
        presenter.getViewModel().init(getActivity(), userName);
        /**
         * 初始化recycler控件
         */
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        getBinding().recyclerView.setLayoutManager(mLayoutManager);
        getBinding().recyclerView.setItemAnimator(null);

        // The adapter is taken from the RecyclerView rather than created here, so a HomeAdapter
        // must already be attached; another type fails the cast.
        adapter = (HomeAdapter) getBinding().recyclerView.getAdapter();
        adapter.setListener(adapterListener);

        mmCode = getActivity().getIntent().getStringExtra("mmCode");
        mealCode = getActivity().getIntent().getStringExtra("mealCode");
        userMealCode = getActivity().getIntent().getStringExtra("userMealCode");
        subaccountCode = getActivity().getIntent().getStringExtra("subaccountCode");
        /**
         * 加载产品
         */
        new Handler().postDelayed(new Runnable() {
            // Runs on the thread that ran initData, about 100 ms later; the first load passes
            // true, while onTopRefresh passes false.
            @Override
            public void run() {
                /**
                 * 首次加载数据
                 */
                presenter.loadShoes(true, mealCode, subaccountCode);
            }
        }, 100);
    }

    HomeAdapter.OnHomeActionListener adapterListener = new HomeAdapter.OnHomeActionListener() {

        @Override
        public void onTopRefresh() {
            presenter.loadShoes(false, mealCode, subaccountCode);
        }

        @Override
        public void onProductClick(ProductBean product) {
            requestMatch(subaccountCode, product.getProductCode());
        }
    };

    /**
     * Labels index 0 of the size-fit list 最吻合, index 1 第二吻合 and index 2 第三吻合, keeping the server's
     * order. With two entries the list holds two rows; from the fourth entry on, entries are
     * dropped; with none, the detail screen still opens with an empty list.
     */
    public void showMatchResult(MatchBean matchData, String productCode) {
        MatchSizeBean mi1 = new MatchSizeBean();
        MatchSizeBean mi2 = new MatchSizeBean();
        MatchSizeBean mi3 = new MatchSizeBean();

        List<AnalysisBean> sizes = matchData.getSizeFit();
        ArrayList<MatchSizeBean> infos = new ArrayList<MatchSizeBean>();
        if (sizes.size() > 0) {
            mi1.setLevel("最吻合");
            mi1.setSize(sizes.get(0).getSize());
            mi1.setVal(sizes.get(0).getTotalFit());
            mi1.setMes(sizes.get(0).getTips());
            infos.add(mi1);
        }
        if (sizes.size() > 1) {
            mi2.setLevel("第二吻合");
            mi2.setSize(sizes.get(1).getSize());
            mi2.setVal(sizes.get(1).getTotalFit());
            mi2.setMes(sizes.get(1).getTips());
            infos.add(mi2);
        }
        if (sizes.size() > 2) {
            mi3.setLevel("第三吻合");
            mi3.setSize(sizes.get(2).getSize());
            mi3.setVal(sizes.get(2).getTotalFit());
            mi3.setMes(sizes.get(2).getTips());
            infos.add(mi3);
        }
        /**
         * 跳转到匹配尺码界面
         */
        Intent intent = new Intent(this.context, ProdDetailsActivity.class);
        // Passed as a Serializable ArrayList, so MatchSizeBean must be serializable for the extra
        // to be written.
        intent.putExtra("infoList", infos);
        intent.putExtra(Constants.productIdKey, productCode);
        this.context.startActivity(intent);
    }


    public void onCartClick(View view) {
    }

    public void onTrace(View view) {
    }

    public void onTopClick(View view) {

        // Besides scrolling to the first item, the four floating images are hidden.
        getBinding().recyclerView.scrollToPosition(0);

        getBinding().topImage.setVisibility(View.GONE);
        getBinding().traceImage.setVisibility(View.GONE);
        getBinding().shopCartImage.setVisibility(View.GONE);
        getBinding().musicImage.setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter only on the first call, so repeated calls return the same instance.
        if (null == presenter) {
            ShopHomePresenter2 viewModel = new ShopHomePresenter2(getBinding());
            presenter = new ProductListPresenter(this, viewModel);
        }
        return presenter;
    }

    //请求匹配结果
    public void requestMatch(String subaccountCode, String productCode) {

        // The parameter subaccountCode becomes userCode, while userMealCode and mmCode come from
        // the fields. The saved access_token, or an empty string when none is stored, is sent as
        // the Cookie header.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StyledDialog.buildLoading().show();
        final Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        String token = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers headersbuilder = new Headers.Builder().add("Cookie", token).build();
        Request request = new Request.Builder().headers(headersbuilder).url(UrlConfig.crashBaseUrl + "rule/api/shoes/match?userCode=" + subaccountCode + "&productCode=" + productCode + "&userMealCode=" + userMealCode + "&mmCode=" + mmCode).build();
        // enqueue runs these callbacks on an OkHttp worker thread, so the body is read there and
        // the JSON and UI work are posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the loading dialog and shows no message.
                StyledDialog.dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) {
                StyledDialog.dismissLoading();
                final String data;
                try {
                    // If reading the body fails, the method returns with the dialog already closed
                    // and shows no message.
                    data = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(data);
                            // A status equal to Constants.maxCount counts as success, and the data
                            // field is parsed by Gson into a MatchBean. Any other status shows msg
                            // if the server sent one.
                            if (json.getInt("status") == Constants.maxCount) {
                                //请求成功
                                String d = json.getString("data");
                                MatchBean matchData = gson.fromJson(d, MatchBean.class);
                                showMatchResult(matchData, productCode);
                            } else {
                                if (json.has("msg")) {
                                    ToastUtils.showShortToast(json.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, or a missing status or data key, ends here with a
                            // parse-failure toast.
                            e.printStackTrace();
                            ToastUtils.showShortToast("数据解析失败");
                        }
                    }
                });
            }
        });
    }

}
