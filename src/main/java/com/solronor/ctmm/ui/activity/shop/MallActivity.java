/*
 * Drives a three-tab shop screen whose banners, recommendation list and style/color data are
 * loaded through a presenter bound to the data-binding layout; tabIndex 0, 1 or 2 picks which
 * presenter loader and which match endpoint every action uses. Adapter callbacks change the filter
 * fields, the tab or the customer, then re-issue the current tab's list load. A popup list lets
 * the operator switch the selected customer, which reloads banners, the list and style data for
 * that customer. A product tap sends an asynchronous HTTP match request and opens a result screen
 * on the main thread. initView dereferences presenter, so createPresenter must have run before it.
 */
package com.solronor.ctmm.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.MusicBaseBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.StyleColorPresenter;
import com.solronor.ctmm.presenter2.ShopListPresenter;
import com.solronor.ctmm.entity.event.ShopEvent;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.entity.model.SytleColorBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.HomeAdapter4;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.speech.SpeechManager;
import com.solronor.ctmm.widget.PopupHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.dialog.StyledDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MallActivity extends BaseActivity<MusicBaseBinding> {
    /**
     * Created once in createPresenter; its view model is a ShopListPresenter, which the code
     * reaches by casting getViewModel().
     */
    private StyleColorPresenter presenter;
    private HomeAdapter4 adapter;
    /**
     * Replaced by a new popup on each showUserSelector call; the item click listener always
     * dismisses the most recent one.
     */
    private PopupHelper userPopup;
    private Context context;
    /**
     * Null means no customer has been chosen, and every load then falls back to the stored
     * memberCode with type "1". The first opening of the selector sets it to the first list entry.
     */
    private UserBean selectedUser = null;
    /**
     * Makes the intent-driven preselection in showUserSelector run on the first call that reaches
     * it, never again.
     */
    private boolean firstLoad = true;
    /**
     * Search text from onSearchChanged, passed to every list load; cleared on tab change.
     */
    private String styleFilter = "";
    /**
     * Banner key from onBannerClick when the banner type is 0; cleared on tab change.
     */
    private String firstFilter = "";
    /**
     * Banner key from onBannerClick for any non-zero banner type; cleared on tab change.
     */
    private String secondFilter = "";
    /**
     * 0, 1 or any other value selects the first, second or third set of loaders and match
     * requests.
     */
    private int tabIndex = 0;
    /**
     * The guide's first tap on ivKnown swaps images and clears this; the next tap dismisses the
     * guide.
     */
    private boolean firstGuideStep = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Kept in a field so the anonymous listeners and callbacks below can use the activity as a
        // Context.
        this.context = this;
        // Needed for onMessageEvent to receive ShopEvent; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        getBinding().setMusicModel(presenter);
        // The view model gets the same binding so it can update the list and header views
        // directly.
        presenter.getViewModel().setBinding(getBinding());
        presenter.getViewModel().initShopList(getActivity());
        //recyclerView
        LinearLayoutManager layout = new LinearLayoutManager(this);
        getBinding().mRecyclerView.setLayoutManager(layout);
        // With no item animator, notifyItemChanged(0) in the selector rebinds the header without a
        // change animation.
        getBinding().mRecyclerView.setItemAnimator(null);
        //adapter
        adapter = (HomeAdapter4) getBinding().mRecyclerView.getAdapter();
        adapter.setActionListener(adapterListener);

        // Defaults apply when nothing is stored: empty member code, age "20", sex "1". Age is
        // parsed with Integer.valueOf below, so a stored age must be numeric.
        String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
        String age = (String) PreferenceUtils.getPref(context, "age", "20");
        String sex = (String) PreferenceUtils.getPref(context, "sex", "1");
        // Without a memberCode extra the default list is loaded here; with one, this load is
        // skipped and the list comes from the item click that showUserSelector performs for that
        // code.
        if (ClipboardUtils.isNullOrEmpty(getIntent().getStringExtra("memberCode"))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Type "1" because no customer is selected yet, with empty selection codes and
                    // empty banner filters.
                    presenter.loadRecommend(false, true, "1", memberCode, "", "", styleFilter, "", "");
                }
            }, 100);

        }

        // These loads are only started here; their results arrive through the presenter.
        // loadUserList fills the list that showUserSelector later reads with getUsers.
        presenter.loadBannerRecords();
        presenter.loadBanners(new UserBean(Integer.valueOf(age), sex), false);
        presenter.loadStyleColorAll();
        presenter.loadStyleColors(memberCode);
        presenter.loadUserList();

        setupListeners();

        SpeechManager.getInstance().init(context);

        showGuideIfNeeded();
    }

    private void setupListeners() {
    }

    /**
     * 显示引导页
     */
    private void showGuideIfNeeded() {
        // The flag defaults to true, so the guide shows on the first visit; it is cleared before
        // the popup appears, so it will not show again even if the screen closes during the guide.
        if((boolean) PermanentPrefs.get("guide_mall",true)) {
            // Runs 500 ms later on the main thread, anchored to the recycler view and centered.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PermanentPrefs.put("guide_mall",false);
                    PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.guide_mall, true);
                    popupHelper.showAtLocation(findViewById(R.id.mRecyclerView), Gravity.CENTER);

                    ImageView ivUser = (ImageView) popupHelper.findView(R.id.ivUser);
                    ImageView ivType = (ImageView) popupHelper.findView(R.id.ivType);
                    ImageView ivTip = (ImageView) popupHelper.findView(R.id.ivTip);
                    popupHelper.findView(R.id.ivKnown).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Two-step guide: the first tap hides ivUser and shows ivType and
                            // ivTip, any later tap dismisses the popup.
                            if(firstGuideStep) {
                                firstGuideStep = false;
                                ivUser.setVisibility(View.GONE);
                                ivType.setVisibility(View.VISIBLE);
                                ivTip.setVisibility(View.VISIBLE);
                            } else {
                                popupHelper.dismiss();
                            }
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Every callback re-reads memberCode from preferences and the two selection codes from the
     * adapter, then derives the type and code the same way. Example: selectedUser with member type
     * "1" and code "A7" gives ("2", "A7"); no selection gives ("1", stored memberCode).
     */
    HomeAdapter4.ActionListener adapterListener = new HomeAdapter4.ActionListener() {
        @Override
        public void onBannerClick(int type, String key) {
            // Type 0 replaces only firstFilter, any other type only secondFilter, so one banner
            // key of each kind can be active together.
            if (type == 0) {
                firstFilter = key;
            } else {
                secondFilter = key;
            }
            String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
            // Only indexes 0 and 1 are read, so getSelectedCodes must return at least two entries.
            String[] result = adapter.getSelectedCodes();
            // Tab dispatch used by all list reloads: 0 uses loadRecommend, 1 loadRecommendList,
            // anything else loadRecommendPage.
            if (tabIndex == 0) {
                presenter.loadRecommend(true, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
            } else if (tabIndex == 1) {
                presenter.loadRecommendList(true, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
            } else {
                presenter.loadRecommendPage(true, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
            }
        }

        @Override
        public void onProductClick(ProductBean data) {
            String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
            // Each match method re-checks tabIndex and returns on a mismatch, so only the call for
            // the current tab sends a request.
            if (tabIndex == 0) {
                requestProductMatch(selectedUser != null ? selectedUser.getUserCode() : memberCode, data.getProductCode());
            } else if (tabIndex == 1) {
                requestBraMatch(selectedUser != null ? selectedUser.getUserCode() : memberCode, data.getProductCode());
            } else {
                requestShoesMatch(selectedUser != null ? selectedUser.getUserCode() : memberCode, data.getProductCode());
            }
        }

        @Override
        public void onSelectionChanged() {
            // Passes false as the first flag, like the selector and the initial load, while
            // filter, search and tab changes pass true.
            String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
            String[] result = adapter.getSelectedCodes();
            if (tabIndex == 0) {
                presenter.loadRecommend(false, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
            } else if (tabIndex == 1) {
                presenter.loadRecommendList(false, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
            } else {
                presenter.loadRecommendPage(false, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
            }
        }

        @Override
        public void onTabChanged(int type) {
            // All filters are reset before tabIndex changes, so the new tab loads unfiltered and
            // later callbacks use the new tab.
            styleFilter = "";
            firstFilter = "";
            secondFilter = "";
            tabIndex = type;

            String age = (String) PreferenceUtils.getPref(context, "age", "20");
            String sex = (String) PreferenceUtils.getPref(context, "sex", "1");
            String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
            String[] result = adapter.getSelectedCodes();
            if (type == 0) {
                // Age comes from the selected customer or the stored string, e.g. stored "20"
                // parses to 20; sex comes from the customer or the stored value "1".
                presenter.loadBanners(new UserBean(Integer.valueOf(selectedUser != null ? selectedUser.getAge() : Integer.valueOf(age)), selectedUser != null ? selectedUser.getSex() : sex), true);

                presenter.loadRecommend(true, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser == null ? memberCode : selectedUser.getUserCode(), result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
                // Unlike the list load, the style-color code uses the customer's code only when
                // the member type is not "1"; a type-"1" customer or no selection falls back to
                // the stored memberCode.
                presenter.loadStyleColors(selectedUser != null && !"1".equals(selectedUser.getMemberType()) ? selectedUser.getUserCode() : memberCode);
            } else if (type == 1) {
                // Tab 1 pairs member banners with loadStyleCategories.
                presenter.loadBannersByMember(new UserBean(Integer.valueOf(selectedUser != null ? selectedUser.getAge() : Integer.valueOf(age)), selectedUser != null ? selectedUser.getSex() : sex), true);
                presenter.loadRecommendList(true, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser == null ? memberCode : selectedUser.getUserCode(), result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
                presenter.loadStyleCategories(selectedUser != null && !"1".equals(selectedUser.getMemberType()) ? selectedUser.getUserCode() : memberCode);
            } else {
                // Tab 2 pairs user banners with loadColorsByCode.
                presenter.loadBannersByUser(new UserBean(Integer.valueOf(selectedUser != null ? selectedUser.getAge() : Integer.valueOf(age)), selectedUser != null ? selectedUser.getSex() : sex), true);

                presenter.loadRecommendPage(true, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser == null ? memberCode : selectedUser.getUserCode(), result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
                presenter.loadColorsByCode(selectedUser != null && !"1".equals(selectedUser.getMemberType()) ? selectedUser.getUserCode() : memberCode);
            }
        }

        @Override
        public void onSearchChanged(String text) {
            // Stored so that load-more, banner and selection callbacks keep using this text; the
            // load here passes the same value directly.
            styleFilter = text;
            String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
            String[] result = adapter.getSelectedCodes();
            if (tabIndex == 0) {
                presenter.loadRecommend(true, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        text, firstFilter, secondFilter);
            } else if (tabIndex == 1) {
                presenter.loadRecommendList(true, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        text, firstFilter, secondFilter);
            } else {
                presenter.loadRecommendPage(true, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        text, firstFilter, secondFilter);
            }
        }

        @Override
        public void onLoadMore() {
            String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
            String[] result = adapter.getSelectedCodes();
            if (tabIndex == 0) {
                presenter.loadRecommend(false, false, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
            } else if (tabIndex == 1) {
                presenter.loadRecommendList(false, false, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
            } else {
                presenter.loadRecommendPage(false, false, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
            }
        }

        @Override
        public void onStyleColorToggled(View anchor) {//选择顾客
            showUserSelector(anchor);
        }

        @Override
        public void onStyleColorConfirm(SytleColorBean data) {
            // Tab 0 updates, tab 1 adds, any other tab deletes the confirmed style color.
            if (tabIndex == 0) {
                presenter.updateStyleColor(data);
            } else if (tabIndex == 1) {
                presenter.addStyleColor(data);
            } else {
                presenter.deleteStyleColor(data);
            }
        }
    };

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // Built only once; the ShopListPresenter wraps the current binding, so getBinding must
        // already return the layout when this runs.
        if (presenter == null) {
            presenter = new StyleColorPresenter(this, new ShopListPresenter(getBinding()));
        }
        return presenter;
    }

    /**
     * 生命周期 结束
     */
    @Override
    protected void onDestroy() {
        // Unregistering first stops events arriving during teardown; the adapter is released after
        // the base class finishes.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        adapter.release();
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopEvent event) {
        // Only the "selectUser" type is handled; the anchor is the recycler view, not a CheckBox,
        // so the dismiss callback leaves it unchanged.
        if ("selectUser".equals(event.getType())) {
            showUserSelector(findViewById(R.id.mRecyclerView));
        }
    }

    private void showUserSelector(View anchor) {
        // A fresh popup and list adapter are built on every call, so the list reflects the
        // presenter's current users.
        userPopup = new PopupHelper(context, R.layout.popup_data2);
        userPopup.setAnimStyle(android.R.style.Animation_Dialog);
        userPopup.showAsDropDown(anchor);
        userPopup.setDismissCallback(new PopupHelper.DismissCallback() {
            @Override
            public void onDismiss2() {
                if (anchor instanceof CheckBox) {
                    CheckBox box = (CheckBox) anchor;
                    box.setChecked(false);
                }
            }
        });
        ListView listView = (ListView) userPopup.findView(R.id.listView);

        // The popup is already on screen when the user list is read; with a null list the method
        // returns before any adapter is set.
        List<UserBean> list = ((ShopListPresenter) presenter.getViewModel()).getUsers();
        if (list == null)return;
        // Defaults to the first entry, which the list shows with the account user's own name.
        if(selectedUser == null){
            selectedUser = list.get(0);
        }
        UserListAdapter listAdapter = new UserListAdapter(context, list, R.layout.item_list_user);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the customer that is already selected only closes the popup, with no
                // reload.
                if (selectedUser != null && selectedUser.getUserCode().equals(list.get(position).getUserCode())) {
                    userPopup.dismiss();
                    return;
                }
                selectedUser = list.get(position);
                // The header ShopBean is expected at adapter position 0; its style-color panel is
                // hidden and it takes the new customer before being rebound.
                ShopBean mBean = (ShopBean) adapter.getShopList().get(0);
                // Banners are reloaded with the chosen customer directly and false as the flag,
                // whereas tab changes pass true.
                if (tabIndex == 0) {
                    presenter.loadBanners(selectedUser, false);
                } else if (tabIndex == 1) {
                    presenter.loadBannersByMember(selectedUser, false);
                } else {
                    presenter.loadBannersByUser(selectedUser, false);
                }
                mBean.setShowStyleColor(false);
                mBean.setUserBean(selectedUser);
                adapter.notifyItemChanged(0);
                ((ShopListPresenter) presenter.getViewModel()).setUser(selectedUser);

                String[] result = adapter.getSelectedCodes();
                // No null check is needed here because selectedUser was just assigned from the
                // list.
                String memberType = selectedUser.getMemberType();
                if (tabIndex == 0) {
                    presenter.loadRecommend(false, true, "1".equals(memberType) ? "2" : "1",
                            selectedUser.getUserCode(), result[0], result[1],
                            styleFilter, firstFilter, secondFilter);
                } else if (tabIndex == 1) {
                    presenter.loadRecommendList(false, true, "1".equals(memberType) ? "2" : "1",
                            selectedUser.getUserCode(), result[0], result[1],
                            styleFilter, firstFilter, secondFilter);
                } else {
                    presenter.loadRecommendPage(false, true, "1".equals(memberType) ? "2" : "1",
                            selectedUser.getUserCode(), result[0], result[1],
                            styleFilter, firstFilter, secondFilter);
                }
                if (tabIndex == 0) {
                    // For a type-"1" customer the style data use the first list entry's code;
                    // otherwise the customer's own code.
                    presenter.loadStyleColors("1".equals(selectedUser.getMemberType()) ? list.get(0).getUserCode() : selectedUser.getUserCode());
                } else if (tabIndex == 1) {
                    presenter.loadStyleCategories("1".equals(selectedUser.getMemberType()) ? list.get(0).getUserCode() : selectedUser.getUserCode());
                } else {
                    presenter.loadColorsByCode("1".equals(selectedUser.getMemberType()) ? list.get(0).getUserCode() : selectedUser.getUserCode());
                }
                userPopup.dismiss();
            }
        });
        // Preselect the user passed in the intent, only on the first opening
        String memberCodeDef = getIntent().getStringExtra("memberCode");
        // Skips when no member code was passed or the preselection already ran.
        if (ClipboardUtils.isNullOrEmpty(memberCodeDef) || !firstLoad) {
            return;
        }

        // Cleared before the search, so the preselection is not retried even when no entry
        // matches.
        firstLoad = false;
        for (int i = 0; i < list.size(); i++) {
            UserBean userBean = list.get(i);
            if (memberCodeDef.equals(userBean.getUserCode())) {
                // performItemClick runs the listener above at once, loading that customer's data
                // and dismissing the popup; the listener uses only the position, not the view.
                listView.performItemClick(listView.getChildAt(i), i, listView.getItemIdAtPosition(i));
                break;
            }
        }
    }


    public void onCartClick(View view) {
        NavigationHelper.openShoppingCart(getActivity());
    }

    public void onMusicClick(View view) {

    }

    public void onTopClick(View view) {
        // After scrolling to the top, the four floating buttons are hidden until other code shows
        // them again.
        getBinding().mRecyclerView.moveToPosition(0);
        getBinding().ivTrace.setVisibility(View.GONE);
        getBinding().ivShopCart.setVisibility(View.GONE);
        getBinding().ivMusic.setVisibility(View.GONE);
        getBinding().ivTop.setVisibility(View.GONE);
    }

    public void onTrace(View view) {
        Intent intent = new Intent(context, BrandSaleActivity.class);
        // The current tab index goes along as "clothShoesType" so the next screen knows which tab
        // was open.
        intent.putExtra("clothShoesType",tabIndex);
        startActivity(intent);
    }

    /**
     * 匹配款包
     */
    public  void requestProductMatch(String userCode,String productCode){
        // Returns unless tab 0 is active; the bra and shoe requests guard tabs 1 and 2 the same
        // way.
        if (tabIndex != 0){
            return;
        }
        // The calling thread's StrictMode policy is relaxed before the request starts.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The loading dialog is shown before the request starts and dismissed in both the failure
        // and response callbacks.
        StyledDialog.buildLoading().show();
        Gson gson = new Gson();
        // A new client per call; the stored access token is sent as the whole Cookie header value.
        OkHttpClient client = new OkHttpClient();
        String access_token = (String)PreferenceUtils.getPref(MyApplication.getAppContext(),"access_token","");
        Headers cookie = new Headers.Builder().add("Cookie",access_token).build();
        // User and product codes are appended as query parameters on the crash base URL.
        Request request = new Request.Builder()
                .headers(cookie)
                .url(UrlConfig.crashBaseUrl+"rule/api/product/match/v2?userCode="+userCode+"&productCode="+productCode)
                .build();
        okhttp3.Call call = client.newCall(request);
        // enqueue returns at once; OkHttp calls the callbacks on a worker thread, so UI work is
        // posted with runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                StyledDialog.dismissLoading();
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response){
                   StyledDialog.dismissLoading();
                final String result;
                try {
                    // The body is read on the worker thread; if reading fails, the trace is
                    // printed and no UI runs.
                    result = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonObj = new JSONObject(result);
                            // Success only when status equals Constants.maxCount; otherwise the
                            // server's msg is toasted when present. A missing status or a non-JSON
                            // body throws JSONException, which is printed and ignored.
                            if (jsonObj.getInt("status") == Constants.maxCount){
                                String data = jsonObj.getString("data");
                                // The data shape decides the path: a JSON object becomes a
                                // one-element list, an array is parsed as a list, and any other
                                // value does nothing.
                                Object json = new JSONTokener(data).nextValue();
                                MatchBean matchBean;
                                List<MatchBean> matchList;
                                if (json instanceof JSONObject){
                                    matchBean = gson.fromJson(data, MatchBean.class);
                                    matchList = new ArrayList<>() ;
                                    matchList.add(matchBean);
                                    // The returned boolean is kept in refreshOnResume, so onResume
                                    // reloads tab 0 when it is true.
                                    refreshOnResume = NavigationHelper.openMatchResultWithPopup(context,matchList, productCode,selectedUser,findViewById(R.id.ivTrace));
                                    return;
                                }
                                if (json instanceof JSONArray){
                                    List<MatchBean> list = gson.fromJson(data, new TypeToken<List<MatchBean>>() {}.getType());
                                    refreshOnResume = NavigationHelper.openMatchResultWithPopup(context,list, productCode,selectedUser,findViewById(R.id.ivTrace));
                                }
                            }else{
                                if (jsonObj.has("msg")){
                                    ToastUtils.showShortToast(jsonObj.getString("msg"));
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });



    }

    /**
     * 内衣匹配
     */
    public  void requestBraMatch(String userCode,String productCode){
        if (tabIndex != 1){
            return;
        }
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StyledDialog.buildLoading().show();
        Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        String access_token = (String)PreferenceUtils.getPref(MyApplication.getAppContext(),"access_token","");
        Headers cookie = new Headers.Builder().add("Cookie",access_token).build();
        Request request = new Request.Builder()
                .headers(cookie)
                .url(UrlConfig.crashBaseUrl+"rule/api/bra/match/v2?userCode="+userCode+"&productCode="+productCode)
                .build();
        okhttp3.Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                StyledDialog.dismissLoading();
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                StyledDialog.dismissLoading();
                // Here an IOException while reading the body propagates out of onResponse instead
                // of being caught.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The raw response is logged before parsing.
                            com.galvovan.mvpvmlib.util.LogUtils.logError(result);
                            JSONObject jsonObj = new JSONObject(result);
                            if (jsonObj.getInt("status") == Constants.maxCount){
                                String data = jsonObj.getString("data");
                                MatchBean matchBean = gson.fromJson(data, MatchBean.class);
                                // The bra result screen takes a single MatchBean and null as its
                                // third argument.
                                NavigationHelper.openChestMatchResult(context,matchBean, null,productCode);
                            }else{
                                if (jsonObj.has("msg")){
                                    ToastUtils.showShortToast(jsonObj.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });



    }

    /**
     * 鞋子匹配
     */
    public  void requestShoesMatch(String userCode,String productCode){
        if (tabIndex != 2){
            return;
        }
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StyledDialog.buildLoading().show();
        Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        String access_token = (String)PreferenceUtils.getPref(MyApplication.getAppContext(),"access_token","");
        Headers cookie = new Headers.Builder().add("Cookie",access_token).build();
        Request request = new Request.Builder()
                .headers(cookie)
                .url(UrlConfig.crashBaseUrl+"rule/api/shoes/match?userCode="+userCode+"&productCode="+productCode)
                .build();
        okhttp3.Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                StyledDialog.dismissLoading();
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                StyledDialog.dismissLoading();
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            if (jsonObj.getInt("status") == Constants.maxCount){
                                String data = jsonObj.getString("data");
                                MatchBean matchBean = gson.fromJson(data, MatchBean.class);
                                // The shoe result screen takes the single MatchBean and the
                                // product code.
                                NavigationHelper.openFootMatchResult(context,matchBean, productCode);
                            }else{
                                if (jsonObj.has("msg")){
                                    ToastUtils.showShortToast(jsonObj.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });



    }

    /**
     * Set only by the tab-0 match result; onResume reads it and then clears it.
     */
    private boolean refreshOnResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads banners and the list only when the flag is set and tab 0 is active; the flag is
        // cleared in every case, so one flag setting gives at most one reload.
        if(refreshOnResume) {
            String age = (String) PreferenceUtils.getPref(context, "age", "20");
            String sex = (String) PreferenceUtils.getPref(context, "sex", "1");
            String memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
            String[] result = adapter.getSelectedCodes();
            if (tabIndex == 0) {
                presenter.loadBanners(new UserBean(Integer.valueOf(selectedUser != null ? selectedUser.getAge() : Integer.valueOf(age)), selectedUser != null ? selectedUser.getSex() : sex), true);
                presenter.loadRecommend(true, true, selectedUser != null && "1".equals(selectedUser.getMemberType()) ? "2" : "1",
                        selectedUser != null ? selectedUser.getUserCode() : memberCode, result[0], result[1],
                        styleFilter, firstFilter, secondFilter);
            }
        }
        refreshOnResume = false;
    }


    /**
     * Row 0 shows the user's name with the R.string.ofdata suffix; other rows show the remarks
     * with the suffix, plus "(创建)" when the member type is "1".
     */
    private class UserListAdapter extends BaseListAdapter<UserBean> {

        public UserListAdapter(Context context, List<UserBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, UserBean item) {
            holder.setText3(R.id.tvNickName, (holder.getPosition() == 0 ? item.getUserName() + ResourceUtils.getString2(R.string.ofdata)
                    : item.getOtherMemberRemarks() + ResourceUtils.getString2(R.string.ofdata) + ("1".equals(item.getMemberType()) ? "(创建)" : "")));
        }
    }

}
