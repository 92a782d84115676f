/*
 * Home screen fragment that loads recommendation lists per tab, runs keyword and voice search,
 * starts body and foot measurement screens, and turns product taps into match requests against
 * endpoints under UrlConfig.crashBaseUrl. The presenter's load calls feed the binding and the
 * HomeAdapter3 list. The adapter gets this fragment through setListener and calls back here for
 * taps, measurements and user switching. EventBus HomeEvent messages from other screens drive the
 * same paths. Shared state sits in fields such as currentUser, clothShoesType and searching, and
 * in MyApplication statics. createPresenter must run before initView, which registers on EventBus
 * and queues the delayed startup message that onDestroy removes.
 */
package com.solronor.ctmm.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.SearchBaseBinding;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.presenter.HomePresenter2;
import com.solronor.ctmm.presenter2.ShopHomePresenter;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.ShopEvent;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchData;
import com.solronor.ctmm.entity.model.PhoneInfoBean;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.HomeAdapter3;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.ui.activity.shop.BrandSaleActivity;
import com.solronor.ctmm.utils.ChatManager;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.HttpClient;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.NetworkUtils;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.utils.listener.DownloadListener;
import com.solronor.ctmm.utils.speech.SpeechManager;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.WheelView;
import com.solronor.ctmm.widget.camera.FootMainActivity;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements OnRefreshListener for pull-to-refresh. The adapter gets this fragment through
 * setListener, and several of the overridden callbacks below are also reached from onMessageEvent.
 */
public class HomeFragment extends BaseFragment<SearchBaseBinding> implements DownloadListener,
        OnRefreshListener {

    /**
     * Activity context captured in initView; it is null until then, so anything that reads it must
     * run after initView.
     */
    private Context mContext;
    private HomeAdapter3 adapter;
    private PopupHelper popup;
    private PopupHelper matchTipPopup;
    private HomePresenter2 presenter;
    /**
     * User whose code and member type feed every load and match request; null means the code falls
     * back to the memberCode preference. Several methods fill it lazily from
     * MyApplication.userList, and switchUser sets it.
     */
    private UserBean currentUser = null;
    /**
     * Holds the last submitted search term. It and the two filter strings below are cleared by
     * loadData and passed on unchanged by switchUser and onFragmentResume.
     */
    private String searchKeyword = "";
    private String brandCode = "";
    private String categoryCode = "";
    /**
     * Index of the current tab. Values 0, 1 and 2 each pick a dedicated presenter loader, and any
     * other value goes to loadRecommendList; the index also picks the match request in onSuccess
     * and onFailure.
     */
    private int clothShoesType = 0;
    private Intent deviceIntent = null;
    /**
     * Set by the search action and cleared by loadData and switchUser; while true, taps are
     * dispatched by each product's own type instead of by the tab.
     */
    private boolean searching = false; // 当前是否为搜索模式

    /**
     * Handles only message 1, posted 2000 ms after initView, so the phone info upload and the
     * three presenter loads start after the first screen load. removeMessages(1) drops any further
     * copies still queued.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                uploadPhoneInfo();
                presenter.loadSocialType(false);
                presenter.loadUserList(false);
                presenter.loadMemberUpgrade(false, false);

                handler.removeMessages(1);
            }
        }
    };

    /**
     * Set from the return value of NavigationHelper.openMatchResult in matchProduct; the next
     * onFragmentResume reloads the tab-0 list if it is true and then clears it.
     */
    boolean pendingRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Creates the presenter once and reuses it on later calls. initView and every callback
     * dereference presenter, so this must have run before them; the ShopHomePresenter is built
     * from getBinding(), so the binding has to exist at that point.
     */
    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new HomePresenter2(this, new ShopHomePresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Paired with unregister in onDestroy; onMessageEvent receives HomeEvent messages only
        // while the fragment is registered.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        getBinding().setViewModel(presenter);
        presenter.getViewModel().setBinding(getBinding());
        presenter.getViewModel().initShopList(getActivity());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        getBinding().recyclerView.setLayoutManager(manager);
        // With no item animator, notifyItemChanged(0) in switchUser rebinds the header row without
        // a change animation.
        getBinding().recyclerView.setItemAnimator(null);
        // The adapter is read back from the RecyclerView rather than created here, so the binding
        // must already have attached it; the cast requires it to be a HomeAdapter3.
        adapter = (HomeAdapter3) getBinding().recyclerView.getAdapter();
        adapter.setListener(this);

        SpeechManager.getInstance().init(mContext);

        getBinding().refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled and loading more is off, so onRefresh is the only
        // refresh path from this layout.
        getBinding().refreshLayout.setEnableAutoLoadMore(false);
        getBinding().refreshLayout.setEnableLoadMore(false);

        getBinding().scanIcon.setOnClickListener(this::onScanClick);
        getBinding().shopCartIcon.setOnClickListener(this::onSizeChartClick);
        getBinding().traceIcon.setOnClickListener(this::onBrandSaleClick);
        getBinding().voiceIcon.setOnClickListener(this::onVoiceClick);

        getBinding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets the default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) MyApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    // The emptiness check runs on the untrimmed text, so whitespace-only input
                    // passes it and is sent as an empty keyword after trim.
                    if (getBinding().searchEdit.getText().toString().isEmpty()) {
                        ToastUtils.showShortToast("搜索栏不能为空！");
                    } else {
                        getBinding().searchEdit.clearFocus();
                        // searching is set before the load so later taps dispatch by product type.
                        // The list then scrolls to row 1 at a 74 * 2 = 148 dp offset, and the tabs
                        // reset before results arrive.
                        searching = true;
                        scrollToPosition(1, 74 * 2);
                        adapter.resetTabs();
                        String keyword = getBinding().searchEdit.getText().toString().trim();
                        searchKeyword = keyword;
                        String memberCode = (String) PreferenceUtils.getPref(mContext, "memberCode", "");
                        // For the member-type argument, a current user with member type "1" sends
                        // "2", and anyone else sends "1", including when there is no current user.
                        // The user code falls back to the stored memberCode preference when
                        // currentUser is null.
                        presenter.loadSearchRecommend(true, true, true, currentUser != null && "1".equals(currentUser.getMemberType()) ?
                                "2" : "1",
                                currentUser != null ? currentUser.getUserCode() : memberCode, keyword, adapter.getSelectedTab(), "0");
                        // Only the input box is cleared here; searchKeyword keeps the submitted
                        // term.
                        getBinding().searchEdit.setText("");
                    }
                    return true;
                }
                return false;
            }
        });

        getBinding().titleBarIcon.setOnClickListener(this::onHideFilterClick);

        presenter.showBanners();
        presenter.loadBanners();
        presenter.loadFootRole();

        // Queues the delayed message that the handler above consumes; onDestroy removes it if the
        // fragment is destroyed first.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    protected void initData(Bundle bundle) {
        // First load of the current tab (0 on a fresh instance) with showLoading true.
        loadData(clothShoesType, true);
    }

    final void onMatchTipCancel(View v) {
        matchTipPopup.dismiss();
    }

    /**
     * From API 23 the camera permission is checked at runtime. When it is missing, only the
     * request is made, through the activity with code 1002, and the scanner does not open on this
     * call. Otherwise CaptureActivity starts with request code 1100, which onActivityResult
     * matches.
     */
    final void onScanClick(View v) {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1002);
        } else {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            intent.putExtra("addFriend", "addFriend");
            startActivityForResult(intent, 1100);
        }
    }

    /**
     * Uses the same runtime permission pattern for audio, with request code 1091. When the
     * permission is granted, the popup and its speech listener are set up before listening starts,
     * so the listener is in place before results come in.
     */
    final void onVoiceClick(View v) {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1091);
        } else {
            showVoicePopup(v);
            SpeechManager.getInstance().startListening();
        }
    }

    final void onBrandSaleClick(View v) {
        Intent intent = new Intent(mContext, BrandSaleActivity.class);
        // Passes the current tab index so the opened screen gets the same tab the home list shows.
        intent.putExtra("clothShoesType", clothShoesType);
        startActivity(intent);
    }

    final void onSizeChartClick(View v) {
        NavigationHelper.openShoppingCart(getActivity());
    }

    /**
     * Scrolls the list back to the top and hides the three title-bar icons.
     */
    final void onHideFilterClick(View v) {
        getBinding().recyclerView.scrollToPosition(0);
        getBinding().scanIcon.setVisibility(View.GONE);
        getBinding().traceIcon.setVisibility(View.GONE);
        getBinding().shopCartIcon.setVisibility(View.GONE);
    }

    /**
     * Places row i at the start edge with an offset of j dp converted to pixels; for example, i =
     * 1 and j = 148 puts row 1 148 dp from the top. Returns silently if the binding has no list.
     */
    public void scrollToPosition(int i, int j) {
        if (getBinding().recyclerView == null) {
            return;
        }
        ((LinearLayoutManager) getBinding().recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, jameson.io.common.util.Utils.dp2px(mContext, j));
    }

    /**
     * Despite its name, this starts measurement type 0, and the "measurement" event also triggers
     * it. If no user is selected it picks the first known one. A user with zero height, weight or
     * age gets the edit popup instead of a measurement.
     */
    @Override
    public void onMeasureStart() {
        if (currentUser == null && MyApplication.userList != null && MyApplication.userList.size() > 0) {
            currentUser = MyApplication.userList.get(0);
        }

        if (currentUser != null && (Float.valueOf(currentUser.getHeight()) == 0 ||
                Float.valueOf(currentUser.getWeight()) == 0 ||
                Integer.valueOf(currentUser.getAge()) == 0)) {
            showEditUserPopup(currentUser);
            return;
        }

        // Uses the fragment's own requestPermissions, so the result for code 3212 comes back to
        // this fragment; measurement does not start on this call.
        if (Build.VERSION.SDK_INT >= 23 && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3212);
            return;
        }
        deviceIntent = new Intent(mContext, DeviceActivity.class);
        deviceIntent.putExtra("measureType", 0);

        // Users with member type "1" are passed along as the sub-account extra; other users go
        // without it.
        if (currentUser != null && "1".equals(currentUser.getMemberType())) {
            deviceIntent.putExtra("subaccountUserBean", currentUser);
        }

        mContext.startActivity(deviceIntent);
    }

    /**
     * Runs the same checks as onMeasureStart but starts measurement type 1, and the
     * "measurement_chest" event triggers it. It also clears MyApplication.searchKeyword before
     * starting DeviceActivity.
     */
    @Override
    public void onFinish() {
        if (currentUser == null && MyApplication.userList != null && MyApplication.userList.size() > 0) {
            currentUser = MyApplication.userList.get(0);
        }

        // 切换用户完善信息
        if (currentUser != null && (Float.valueOf(currentUser.getHeight()) == 0 ||
                Float.valueOf(currentUser.getWeight()) == 0 || Integer.valueOf(currentUser.getAge()) == 0)) {
            showEditUserPopup(currentUser);
            return;
        }

        if (Build.VERSION.SDK_INT >= 23 && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3212);
            return;
        }
        deviceIntent = new Intent(mContext, DeviceActivity.class);
        MyApplication.searchKeyword = "";
        deviceIntent.putExtra("measureType", 1);
        if (currentUser != null && "1".equals(currentUser.getMemberType())) {
            deviceIntent.putExtra("subaccountUserBean", currentUser);
        }
        mContext.startActivity(deviceIntent);
    }

    /**
     * Despite its name, this runs the foot flow, and the "measurement_foot" event triggers it. The
     * view model's scroll state picks the branch: 0 submits a foot measurement, 2 shows the foot
     * tip popup, and any other value starts a fresh foot capture.
     */
    @Override
    public void onRetry() {
        int type = presenter.getViewModel().getScrollState();
        if (type == 0) {
            presenter.submitMeasurementFoot();
        } else if (type == 2) {

            showFootTip();
        } else {

            if (currentUser == null && MyApplication.userList != null && MyApplication.userList.size() > 0) {
                currentUser = MyApplication.userList.get(0);
            }

            // Clears the MyApplication statics that the capture flow shares, so a new
            // FootMainActivity starts from empty state. currentUser is passed along and can still
            // be null when no user list exists.
            MyApplication.currentUser = null;
            MyApplication.loginUser = null;
            MyApplication.pendingUser = null;

            MyApplication.selectedIndex = -1;
            MyApplication.retakenValue = -1;
            MyApplication.retakenInstepHigh = -1;
            MyApplication.failedStep = 0;
            MyApplication.failedStepCount = 0;
            MyApplication.lastKeyword = "";
            MyApplication.cityCode = "";

            Intent intent = new Intent(mContext, FootMainActivity.class);
            intent.putExtra("userBean", currentUser);
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the shop web page at a hash route under UrlConfig.shopBaseUrl, with an empty title.
     */
    @Override
    public void onCancel() {
        NavigationHelper.openShopWebPageTitled(getContext(), UrlConfig.shopBaseUrl + "#/ctmagicBean", "");
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();

        // Tells the adapter the fragment is visible; onFragmentPause sets this back to false.
        adapter.setVisible(true);

        // Only tab 0 is reloaded on resume. For other tabs the flag is still cleared below, so a
        // pending refresh is dropped.
        if (pendingRefresh) {
            String memberCode = (String) PreferenceUtils.getPref(mContext, "memberCode", "");
            if (clothShoesType == 0) {
                presenter.loadRecommendByCategory(true, true, currentUser != null && "1".equals(currentUser.getMemberType()) ?
                        "2" : "1",
                        currentUser != null ? currentUser.getUserCode() : memberCode, "", "", searchKeyword, brandCode, categoryCode, clothShoesType);
            }
        }
        pendingRefresh = false;
        // Clears the shared share title and, next, the chat refresh flag on every resume.
        MyApplication.shareTitle = "";

        ChatManager.getInstance().setNeedsRefresh(false);
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();

        adapter.setVisible(false);
    }

    /**
     * The int received is used as a tab index, and that tab is reloaded with loading shown.
     */
    @Override
    public void onProgress(int progress) {
        loadData(progress, true);
    }

    /**
     * Central tab loader. When offline, it marks the pull-to-refresh as failed and returns before
     * touching any state, so the search and filter fields are kept. When online, it leaves search
     * mode, clears the keyword and filters, stores the tab and calls the loader for that index.
     */
    private void loadData(int currentIndex, boolean showLoading) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showShortToast("");

            getBinding().refreshLayout.finishRefresh(false);
            return;
        }

        searching = false;
        searchKeyword = "";
        brandCode = "";
        categoryCode = "";
        clothShoesType = currentIndex;

        String memberCode = (String) PreferenceUtils.getPref(mContext, "memberCode", "");

        if (currentIndex == 0) {
            // The first argument is the inverse of showLoading: initData passes true, so false is
            // sent, and onRefresh passes false, so true is sent. Keyword, brand and category are
            // "" here because they were just cleared above.
            presenter.loadRecommendByCategory(!showLoading, true, currentUser != null && "1".equals(currentUser.getMemberType()) ?
                    "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : memberCode, "", "", searchKeyword, brandCode, categoryCode, clothShoesType);
        } else if (currentIndex == 1) {
            presenter.loadRecommendByCode(!showLoading, true, currentUser != null && "1".equals(currentUser.getMemberType()) ?
                    "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : memberCode, "", "", searchKeyword, brandCode, categoryCode, clothShoesType);
        } else if (currentIndex == 2) {
            presenter.loadRecommendByType(!showLoading, true, currentUser != null && "1".equals(currentUser.getMemberType()) ?
                    "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : memberCode, "", "", searchKeyword, brandCode, categoryCode, clothShoesType);
        } else {
            // Tabs other than 0, 1 and 2, including negative values, use the list loader, which
            // takes no member-type or filter arguments.
            presenter.loadRecommendList(true, clothShoesType, currentUser != null ? currentUser.getUserCode() : memberCode);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(clothShoesType, false);

        presenter.showBanners();

        if (MyApplication.userList == null) {
            presenter.loadUserList(false);
        }

        EventBus.getDefault().post(new ShopEvent().withType("onRefresh"));
    }

    /**
     * Requests a bra match, with the user and product codes appended to the query as given; an
     * empty or null response ends silently. With isClick, status 2066 opens product details with
     * the server message and no match. The success status opens details with the match when
     * isClick is set, or the chest match result screen otherwise. Any other status, including 2066
     * without isClick, is shown as a toast. Only IOException is caught.
     */
    public void matchBra(String memberCode, String productCode, boolean isClick) {
        try {
            String url = UrlConfig.crashBaseUrl + "rule/api/bra/match/v2?userCode=" + memberCode + "&productCode=" + productCode;
            String response = HttpClient.fetch(url);
            if (ClipboardUtils.isNullOrEmpty(response)) {
                return;
            }

            MatchData data = JsonUtils.getInstance().fromJson(response, MatchData.class);
            MatchBean bean = data.getData();
            if (isClick && data.getStatus() == 2066) {
                NavigationHelper.openProdDetails(mContext, productCode, null, data.getMsg(), currentUser);
            } else if (data.getStatus() == Constants.matchSuccess) {
                if (isClick) {
                    NavigationHelper.openProdDetails(mContext, productCode, bean, null, currentUser);
                } else {
                    NavigationHelper.openChestMatchResult(mContext, bean, null, productCode);
                }
            } else {
                ToastUtils.showShortToast(data.getMsg());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as matchBra for general products, but parsed with org.json. With isClick,
     * statuses 2066 and 1026 both open details with the message. For other non-success statuses, a
     * toast appears only when the body has a "msg" key.
     */
    public void matchProduct(String memberCode, String productCode, boolean isClick) {
        try {
            String url = UrlConfig.crashBaseUrl + "rule/api/product/match/v2?userCode=" + memberCode + "&productCode=" + productCode;
            String response = HttpClient.fetch(url);
            if (ClipboardUtils.isNullOrEmpty(response)) {
                return;
            }

            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            if (isClick && (status == 2066 || status == 1026)) {
                NavigationHelper.openProdDetails(mContext, productCode, null, jsonObject.getString("msg"), currentUser);
            } else if (status == Constants.matchSuccess) {
                // getString turns a nested object or array into its JSON text, and JSONTokener
                // reads it again to tell which it is. An object becomes a one-item list, and an
                // array is parsed whole with Gson; for example, a "data" object gives a list
                // holding one MatchBean.
                String res = jsonObject.getString("data");
                Object json = new JSONTokener(res).nextValue();
                List<MatchBean> list = null;
                if (json instanceof JSONObject) {
                    MatchBean bean = JsonUtils.getInstance().fromJson(res, MatchBean.class);
                    list = new ArrayList<>();
                    list.add(bean);
                } else if (json instanceof JSONArray) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<MatchBean>>() {
                    }.getType();
                    list = gson.fromJson(res, type);
                }

                if (isClick) {
                    // A click uses only the first match. Otherwise all matches go to the result
                    // screen, and its return value decides whether the next resume reloads tab 0.
                    NavigationHelper.openProdDetails(mContext, productCode, list.get(0), null, currentUser);
                } else {
                    pendingRefresh = NavigationHelper.openMatchResult(mContext, list, productCode, currentUser);
                }
            } else if (jsonObject.has("msg")) {
                ToastUtils.showShortToast(jsonObject.getString("msg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks go straight to matchShoes. Without a click, a verify request with no query parameters
     * runs first: the success status continues to matchShoes, 1201 shows the match tip popup, and
     * any other status does nothing.
     */
    public void checkFootMatch(String memberCode, String productCode, boolean isClick) {
        if (isClick) {
            matchShoes(memberCode, productCode, isClick);
        } else {
            try {
                String url = UrlConfig.crashBaseUrl + "rule/api/rule/memberfoot/footMatchVerify";
                String response = HttpClient.fetch(url);
                if (ClipboardUtils.isNullOrEmpty(response)) {
                    return;
                }

                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.getInt("status");
                if (status == Constants.matchSuccess) {
                    matchShoes(memberCode, productCode, isClick);
                } else if (status == 1201) {
                    showMatchTip();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shoe counterpart of matchBra, with the same statuses and toast fallback; a non-click success
     * opens the foot match result screen.
     */
    public void matchShoes(String memberCode, String productCode, boolean isClick) {
        try {
            String url = UrlConfig.crashBaseUrl + "rule/api/shoes/match?userCode=" + memberCode + "&productCode=" + productCode;
            String response = HttpClient.fetch(url);
            if (ClipboardUtils.isNullOrEmpty(response)) {
                return;
            }

            MatchData data = JsonUtils.getInstance().fromJson(response, MatchData.class);
            if (isClick && data.getStatus() == 2066) {
                NavigationHelper.openProdDetails(mContext, productCode, null, data.getMsg(), currentUser);
            } else if (data.getStatus() == Constants.matchSuccess) {
                MatchBean bean = data.getData();
                if (isClick) {
                    NavigationHelper.openProdDetails(mContext, productCode, bean, null, currentUser);
                } else {
                    NavigationHelper.openFootMatchResult(mContext, bean, productCode);
                }
            } else {
                ToastUtils.showShortToast(data.getMsg());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a wheel with the three sex labels and preselects the label currently in tvSex; text
     * matching neither of the first two selects index 2. On confirm it writes the chosen label
     * back into tvSex.
     */
    private void showSexPicker(View v, TextView tvSex) {
        List<String> sexList = Arrays.asList(ResourceUtils.getString2(R.string.boy), ResourceUtils.getString2(R.string.girl), ResourceUtils.getString2(R.string.unknow));
        PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_select_sex);
        popup.setAnimStyle(android.R.style.Animation_InputMethod);
        WheelView wheelView = (WheelView) popup.findView(R.id.wheelView);
        String sex = tvSex.getText().toString();

        if (sex.equals(ResourceUtils.getString2(R.string.boy))) {
            wheelView.setSeletion(0);
        } else if (sex.equals(ResourceUtils.getString2(R.string.girl))) {
            wheelView.setSeletion(1);
        } else {
            wheelView.setSeletion(2);
        }
        //添加文字
        wheelView.setOffset(1);
        wheelView.setItems(sexList);

        popup.showAtLocation(v, Gravity.BOTTOM);
        popup.findView(R.id.tv_cancal).setOnClickListener(view -> {
            popup.dismiss();
        });
        popup.findView(R.id.tv_sure).setOnClickListener(view -> {
            popup.dismiss();
            // Maps the wheel index back in list order: 0 gives boy, 2 gives unknown, and any other
            // index gives girl.
            tvSex.setText(ResourceUtils.getString2(wheelView.getSeletedIndex() == 2 ? R.string.unknow : wheelView.getSeletedIndex() == 0 ? R.string.boy : R.string.girl));
        });
    }

    /**
     * Makes userBean current for this fragment and for MyApplication.loginUser, updates the
     * nickname and the first shop row, leaves search mode and reloads the current tab for the new
     * user. It does nothing if the user list is empty. Unlike loadData, it passes the keyword and
     * filter fields on unchanged.
     */
    private void switchUser(UserBean userBean) {
        if (MyApplication.userList.size() <= 0) {
            return;
        }

        currentUser = userBean;
        MyApplication.loginUser = userBean;

        adapter.updateNickname(currentUser);
        // Row 0 is cast to ShopBean, so the first adapter item has to be a ShopBean; only that row
        // is rebound.
        ShopBean shopBean = (ShopBean) adapter.getShops().get(0);
        shopBean.setShowStyleColor(false);
        shopBean.setUserBean(currentUser);
        adapter.notifyItemChanged(0);
        searching = false;

        String memberType = currentUser.getMemberType();
        if (clothShoesType == 0) {
            presenter.loadRecommendByCategory(false, true, "1".equals(memberType) ? "2" : "1", currentUser.getUserCode(), "", "", searchKeyword, brandCode, categoryCode, clothShoesType);
        } else if (clothShoesType == 1) {
            presenter.loadRecommendByCode(false, true, "1".equals(memberType) ? "2" : "1", currentUser.getUserCode(), "", "", searchKeyword, brandCode, categoryCode, clothShoesType);
        } else if (clothShoesType == 2) {
            presenter.loadRecommendByType(false, true, "1".equals(memberType) ? "2" : "1", currentUser.getUserCode(), "", "", searchKeyword, brandCode, categoryCode, clothShoesType);
        } else {
            presenter.loadRecommendList(true, clothShoesType, currentUser.getUserCode());
        }
    }

    /**
     * Normalizes a number string for validation. Null or empty gives "0", and so does any value
     * starting or ending with a dot: ".5" and "5." both give "0". Other values are parsed as a
     * Float and formatted to one decimal by NumberFormatHelper.
     */
    private String formatDecimal(String value) {
        if (ClipboardUtils.isNullOrEmpty(value)) {
            return "0";
        } else if (value.startsWith(".") || value.endsWith(".") || ".".equals(value)) {
            return "0";
        } else {
            return NumberFormatHelper.formatOneDecimal(Float.valueOf(value));
        }
    }

    /**
     * Edit popup for an existing user, anchored to the activity's mRecyclerView view and prefilled
     * from userBean when one is given. Callers in this class pass currentUser after finding a zero
     * height, weight or age, and the confirm handler writes into that same object.
     */
    private void showEditUserPopup(UserBean userBean) {
        PopupHelper popup = new PopupHelper(getContext(), R.layout.popup_create_user, true);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAtLocation(getActivity().findViewById(R.id.mRecyclerView), Gravity.CENTER);

        TextView tvSex = (TextView) popup.findView(R.id.tvSex);
        EditText etNickName = (EditText) popup.findView(R.id.etNickName);
        EditText etAge = (EditText) popup.findView(R.id.etAge);
        EditText etWeight = (EditText) popup.findView(R.id.etWeight);
        EditText etHeight = (EditText) popup.findView(R.id.etHeight);

        if (userBean != null) {
            tvSex.setText(userBean.getSex().equals("3") ? "" : userBean.getSex().equals("1") ? "" : "");
            etNickName.setText(userBean.getUserName());
            etHeight.setText(String.valueOf(userBean.getHeight()));
            etWeight.setText(String.valueOf(userBean.getWeight()));
            etAge.setText(String.valueOf(userBean.getAge()));
        }

        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPicker(getActivity().findViewById(R.id.mRecyclerView), tvSex);
            }
        });

        popup.findView(R.id.tv_cancal).setOnClickListener((v) -> {
            popup.dismiss();
        });

        TextView tvConfirm = (TextView) popup.findView(R.id.tv_confirm);
        tvConfirm.setText("");
        // Checks run in order, and the first failure shows its toast and keeps the popup open:
        // nickname present, age non-zero, weight non-zero and at most 200, height non-zero and at
        // most 250. For example, weight "200" passes and "200.5" is rejected, while "5." counts as
        // zero through formatDecimal.
        tvConfirm.setOnClickListener((v) -> {
            String nickName = etNickName.getText().toString().trim();
            if (ClipboardUtils.isNullOrEmpty(nickName)) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
                return;
            }
            String ageValue = etAge.getText().toString();
            if (ClipboardUtils.isNullOrEmpty(ageValue) || Float.valueOf(formatDecimal(ageValue)) == 0) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
                return;
            }

            String weightValue = etWeight.getText().toString();
            if (ClipboardUtils.isNullOrEmpty(weightValue) || Float.valueOf(formatDecimal(weightValue)) == 0) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
                return;
            }
            if (Float.valueOf(weightValue) > 200) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
                return;
            }
            String heightValue = etHeight.getText().toString();
            if (ClipboardUtils.isNullOrEmpty(heightValue) || Float.valueOf(formatDecimal(heightValue)) == 0) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
                return;
            }
            if (Float.valueOf(heightValue) > 250) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
                return;
            }
            popup.dismiss();

            // Writes the raw parsed values into the passed user, not the formatDecimal results.
            userBean.setUserName(nickName);
            userBean.setAge(Integer.valueOf(ageValue));
            userBean.setWeight(Float.valueOf(weightValue));
            userBean.setHeight(Float.valueOf(heightValue));
            userBean.setSex(toSexCode(tvSex.getText().toString()));

            // Users with member type "1" have their user code copied into the sub-account code and
            // are saved through saveUserInfo; other users go through saveUser.
            if ("1".equals(userBean.getMemberType())) {
                userBean.setSubaccountCode(userBean.getUserCode());
                presenter.saveUserInfo(userBean);
            } else {
                presenter.saveUser(userBean);
            }
        });
    }

    /**
     * Returns "1", "2" or "3" for a sex label; showCreateUserPopup rejects "3".
     */
    private String toSexCode(String sex) {
        return (sex.equals("") ? "1" : sex.equals("") ? "2" : "3");
    }

    /**
     * Create popup for a new sub-account. It runs the same checks as the edit popup and also
     * rejects a sex that maps to "3". Height and weight are stored after formatDecimal, and the
     * new user goes to addSubAccount.
     */
    private void showCreateUserPopup(View view) {
        PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_create_user);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAtLocation(view, Gravity.CENTER);

        TextView tvSex = (TextView) popup.findView(R.id.tvSex);
        EditText etNickName = (EditText) popup.findView(R.id.etNickName);
        EditText etWeight = (EditText) popup.findView(R.id.etWeight);
        EditText etAge = (EditText) popup.findView(R.id.etAge);
        EditText etHeight = (EditText) popup.findView(R.id.etHeight);

        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPicker(view, tvSex);
            }
        });
        popup.findView(R.id.tv_cancal).setOnClickListener((v) -> {
            popup.dismiss();
        });
        popup.findView(R.id.tv_confirm).setOnClickListener((v) -> {
            String nickName = etNickName.getText().toString().trim();
            if (ClipboardUtils.isNullOrEmpty(nickName)) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
                return;
            }
            String ageValue = etAge.getText().toString();
            if (ClipboardUtils.isNullOrEmpty(ageValue) || Float.valueOf(formatDecimal(ageValue)) == 0) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
                return;
            }
            String weightValue = etWeight.getText().toString();
            if (ClipboardUtils.isNullOrEmpty(weightValue) || Float.valueOf(formatDecimal(weightValue)) == 0) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
                return;
            }
            if (Float.valueOf(weightValue) > 200) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
                return;
            }
            String heightValue = etHeight.getText().toString();
            if (ClipboardUtils.isNullOrEmpty(heightValue) || Float.valueOf(formatDecimal(heightValue)) == 0) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
                return;
            }
            if (Float.valueOf(heightValue) > 250) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
                return;
            }
            String sex = toSexCode(tvSex.getText().toString());
            if ("3".equals(sex)) {
                ToastUtils.showShortToast("");
                return;
            }
            popup.dismiss();
            UserBean userBean = new UserBean();
            userBean.setUserName(nickName);
            userBean.setAge(Integer.valueOf(ageValue));
            userBean.setSex(sex);
            userBean.setWeight(Float.valueOf(formatDecimal(weightValue)));
            userBean.setHeight(Float.valueOf(formatDecimal(heightValue)));

            presenter.addSubAccount(userBean);
        });
    }

    /*
    显示语音听写Popup
     */
    private void showVoicePopup(View view) {
        // Stored in the shared popup field, which showUserListPopup also assigns. The listener
        // reads the field when it fires, so it acts on whichever popup was stored last.
        popup = new PopupHelper(mContext, R.layout.popup_voicer);
        popup.setAnimStyle(android.R.style.Animation_InputMethod);
        popup.showAtLocation(view, Gravity.CENTER);
        final TextView listenInput = (TextView) popup.findView(R.id.etListenInput);

        // Partial results stream into the popup's text view. The final result closes the popup and
        // only fills the search box, so the user still has to submit the search.
        SpeechManager.getInstance().setListener(new SpeechManager.SpeechListener() {
            @Override
            public void onEnd() {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }

            @Override
            public void onPartialResult(String value) {
                listenInput.setText(value);
            }

            @Override
            public void onResult(String value) {
                popup.dismiss();
                getBinding().searchEdit.setText(value);
            }
        });
    }

    /**
     * A tap opens the user switch list; onLongClick below opens the member upgrade popup.
     */
    @Override
    public void onClick2(View v) {
        showUserListPopup(v);
    }

    @Override
    public void onLongClick(View v) {
        presenter.showMemberUpgradePopup(v);
    }

    /**
     * Sends a tapped product to a match request with isClick true, which leads to product details.
     * In search mode, or on tabs above 2, the product's own type decides: "1" goes to product, "2"
     * to bra, "3" to foot, and other types to nothing. On tabs 0 to 2 the tab decides: 0 goes to
     * product, 1 to bra, and any other tab to foot.
     */
    @Override
    public void onSuccess(ProductBean p) {
        String memberCode = (String) PreferenceUtils.getPref(mContext, "memberCode", "");
        com.galvovan.mvpvmlib.util.LogUtils.logDebug("clothShoesType:" + clothShoesType, new Object[0]);
        if (searching) {
            String productType = p.getProductType();
            com.galvovan.mvpvmlib.util.LogUtils.logDebug("ProductType:" + p.getProductType(), new Object[0]);
            if ("1".equals(productType)) {
                matchProduct(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), true);
            }
            if ("2".equals(productType)) {
                matchBra(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), true);
            }
            if ("3".equals(productType)) {
                checkFootMatch(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), true);
            }
        } else {
            if (clothShoesType > 2) {
                String productType = p.getProductType();
                com.galvovan.mvpvmlib.util.LogUtils.logDebug("ProductType:" + p.getProductType(), new Object[0]);
                if ("1".equals(productType)) {
                    matchProduct(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), true);
                }
                if ("2".equals(productType)) {
                    matchBra(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), true);
                }
                if ("3".equals(productType)) {
                    checkFootMatch(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), true);
                }
            } else {
                com.galvovan.mvpvmlib.util.LogUtils.logDebug("ProductType:" + p.getProductType(), new Object[0]);
                if (clothShoesType == 0) {
                    matchProduct(currentUser != null ? currentUser.getUserCode() : memberCode, p.getProductCode(), true);
                } else if (clothShoesType == 1) {
                    matchBra(currentUser != null ? currentUser.getUserCode() : memberCode, p.getProductCode(), true);
                } else {
                    checkFootMatch(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), true);
                }
            }
        }
    }

    /**
     * Mirror of onSuccess with isClick false, so the same dispatch ends at match result screens;
     * foot products first go through the verify step in checkFootMatch.
     */
    @Override
    public void onFailure(ProductBean p) {
        String memberCode = (String) PreferenceUtils.getPref(mContext, "memberCode", "");
        com.galvovan.mvpvmlib.util.LogUtils.logDebug("clothShoesType:" + clothShoesType, new Object[0]);
        if (searching) {
            String productType = p.getProductType();
            com.galvovan.mvpvmlib.util.LogUtils.logDebug("ProductType:" + p.getProductType(), new Object[0]);
            if ("1".equals(productType)) {
                matchProduct(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), false);
            }
            if ("2".equals(productType)) {
                matchBra(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), false);
            }
            if ("3".equals(productType)) {
                checkFootMatch(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), false);
            }
        } else {
            if (clothShoesType > 2) {
                String productType = p.getProductType();
                com.galvovan.mvpvmlib.util.LogUtils.logDebug("ProductType:" + p.getProductType(), new Object[0]);
                if ("1".equals(productType)) {
                    matchProduct(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), false);
                }
                if ("2".equals(productType)) {
                    matchBra(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), false);
                }
                if ("3".equals(productType)) {
                    checkFootMatch(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), false);
                }
            } else {
                com.galvovan.mvpvmlib.util.LogUtils.logDebug("ProductType:" + p.getProductType(), new Object[0]);
                if (clothShoesType == 0) {
                    matchProduct(currentUser != null ? currentUser.getUserCode() : memberCode, p.getProductCode(), false);
                } else if (clothShoesType == 1) {
                    matchBra(currentUser != null ? currentUser.getUserCode() : memberCode, p.getProductCode(), false);
                } else {
                    checkFootMatch(currentUser == null ? memberCode : currentUser.getUserCode(), p.getProductCode(), false);
                }
            }
        }
    }

    /**
     * A code of 0 restores the bundled title image; any other code loads the image at path.
     */
    @Override
    public void onResult(String path, int codeForPlugin) {
        if (codeForPlugin == 0) {
            getBinding().titleBarIcon.setImageResource(R.mipmap.ctmmbanner_min);
        } else {
            ImageLoader2.loadImage(getBinding().titleBarIcon, path);
        }
    }

    /**
     * Returns early while a tip is showing, so repeated calls do not stack popups; the cancel
     * button dismisses it through onMatchTipCancel.
     */
    private void showMatchTip() {
        if (matchTipPopup != null && matchTipPopup.isShowing()) {
            return;
        }

        matchTipPopup = new PopupHelper(getContext(), R.layout.popup_match_tip);
        matchTipPopup.showAtLocation(getActivity().findViewById(R.id.mRecyclerView), Gravity.CENTER);
        matchTipPopup.findView(R.id.tv_cancal).setOnClickListener(this::onMatchTipCancel);
    }

    /**
     * Builds a new popup on each call, closed by its cancel button.
     */
    private void showFootTip() {
        PopupHelper popup = new PopupHelper(getContext(), R.layout.popup_meafoot_tip);
        popup.showAtLocation(getActivity().findViewById(R.id.mRecyclerView), Gravity.CENTER);
        popup.findView(R.id.tv_cancal).setOnClickListener((v) -> {
            popup.dismiss();
        });
    }

    /**
     * Undoes initView: it unregisters from EventBus, drops all pending handler messages including
     * the delayed startup message, and stops the adapter's scrolling.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        handler.removeCallbacksAndMessages(null);

        adapter.cancelScroll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 扫描二维码/条码回传
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            // Scanned text returned by CaptureActivity. An empty result returns here, which also
            // skips the super call at the end.
            String content = data.getStringExtra("result_string");
            com.galvovan.mvpvmlib.util.LogUtils.logWarning(content + "");
            if (ClipboardUtils.isNullOrEmpty(content)) {
                return;
            }
            presenter.searchFriend(content);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread. Each type is checked in its own if, so one event can trigger
     * several branches, for example a type together with a user bean or a level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeEvent event) {
        String requestType = event.getType();

        if ("deleteUser".equals(requestType)) {
            // Falls back to the first remaining user and then reloads the list, so the list must
            // be non-empty here.
            switchUser(MyApplication.userList.get(0));
            presenter.loadUserList(false);
        }

        if ("refreshIntegral".equals(requestType)) {
            adapter.refreshIntegral();
        }

        // Any event that carries a user switches to that user, whatever its type.
        UserBean userBean = event.getUserBean();
        if (userBean != null) {
            switchUser(userBean);
        }

        // A non-empty level shows the grade popup and refreshes the upgrade data.
        String level = event.getLevel();
        if (!ClipboardUtils.isNullOrEmpty(level)) {
            presenter.showGradePopup(level);
            presenter.loadMemberUpgrade(false, false);
        }
        if ("updateMyPrivilegePopupData".equals(requestType)) {
            presenter.loadMemberUpgrade(false, false);
        }

        // Scrolls to row 1 at the same 148 dp offset as a search and selects the foot tab.
        if ("footDetailActivityToHomeShoe".equals(requestType)) {
            scrollToPosition(1, 74 * 2);
            adapter.selectFootTab();
        }

        if ("measurement".equals(requestType)) {
            onMeasureStart();
        }
        if ("measurement_chest".equals(requestType)) {
            onFinish();
        }
        if ("measurement_foot".equals(requestType)) {
            onRetry();
        }
        // Drops the current user so later lookups fall back to the reloaded list, then reloads the
        // current tab with loading shown.
        if ("updateData".equals(requestType)) {
            currentUser = null;
            presenter.loadUserList(false);
            loadData(clothShoesType, true);
        }
        if ("showHomeDialog".equals(requestType)) {
            presenter.loadHomePopup();
        }

        // Consumes a product left in MyApplication. It runs only when both the code and the type
        // are set, dispatches by type with isClick true, and clears both so the same product is
        // not opened twice.
        if ("openProdDetailsActivity".equals(requestType)) {
            if (!ClipboardUtils.isNullOrEmpty(MyApplication.productCode) &&
                    !ClipboardUtils.isNullOrEmpty(MyApplication.productType)) {
                if ("1".equals(MyApplication.productType)) {
                    matchProduct(UserSessionHelper.getMemberCode(), MyApplication.productCode, true);
                }
                if ("2".equals(MyApplication.productType)) {
                    matchBra(UserSessionHelper.getMemberCode(), MyApplication.productCode, true);
                }
                if ("3".equals(MyApplication.productType)) {
                    checkFootMatch(UserSessionHelper.getMemberCode(), MyApplication.productCode, true);
                }

                MyApplication.productCode = "";
                MyApplication.productType = "";
            }
        }
        // The event value is JSON carrying productCode and productType, and the match runs with
        // isClick false. Missing keys do nothing, and malformed JSON is only logged.
        if ("matchProd".equals(requestType)) {
            try {
                JSONObject jsonObject = new JSONObject(event.getValue());
                if (jsonObject.has("productCode") && jsonObject.has("productType")) {
                    String productCode = jsonObject.getString("productCode");
                    String productType = jsonObject.getString("productType");
                    if ("1".equals(productType)) {
                        matchProduct(UserSessionHelper.getMemberCode(), productCode, false);
                    } else if ("2".equals(productType)) {
                        matchBra(UserSessionHelper.getMemberCode(), productCode, false);
                    } else if ("3".equals(productType)) {
                        checkFootMatch(UserSessionHelper.getMemberCode(), productCode, false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ("update_msg_count".equals(requestType)) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * Sends device info only after a push client id has been stored; with none it returns without
     * calling the presenter. The bean carries a fixed "1", the id, Build.MODEL and the Android
     * release string.
     */
    private void uploadPhoneInfo() {
        String pushClientId = (String) PermanentPrefs.get("pushClientId", "");
        if (ClipboardUtils.isNullOrEmpty(pushClientId)) {
            return;
        }

        String brand = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        PhoneInfoBean bean = new PhoneInfoBean("1", pushClientId, brand, version);
        presenter.savePhone(bean);
    }

    /**
     * Binds one row of the user switch list, marking whichever user is current.
     */
    private class UserListAdapter extends BaseListAdapter<UserBean> {

        public UserListAdapter(Context mContext, List<UserBean> mDatas, int layoutId) {
            super(mContext, mDatas, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, UserBean userBean) {
            TextView tvNickName = (TextView) holder.getView(R.id.tvNickName);

            String nickName;
            // With a current user, the row whose user code matches is marked and drawn in black,
            // and the others in gray; with no current user, row 0 is marked. showUserListPopup
            // sets currentUser before attaching this adapter, so the row-0 branch applies only if
            // currentUser is null at bind time.
            if (currentUser != null) {
                if (userBean.getUserCode().equals(currentUser.getUserCode())) {
                    holder.getView(R.id.ivCurrent).setVisibility(View.VISIBLE);
                    tvNickName.setTextColor(Color.BLACK);
                } else {
                    holder.getView(R.id.ivCurrent).setVisibility(View.GONE);
                    tvNickName.setTextColor(Color.GRAY);
                }

                // Each branch shows the remark when it is non-empty and the user name otherwise.
                if (!ClipboardUtils.isNullOrEmpty(userBean.getOtherMemberRemarks())) {
                    nickName = userBean.getOtherMemberRemarks();
                } else {
                    nickName = userBean.getUserName();
                }
            } else {
                if (holder.getPosition() == 0) {
                    holder.getView(R.id.ivCurrent).setVisibility(View.VISIBLE);
                    tvNickName.setTextColor(Color.BLACK);

                    if (!ClipboardUtils.isNullOrEmpty(userBean.getOtherMemberRemarks())) {
                        nickName = userBean.getOtherMemberRemarks();
                    } else {
                        nickName = userBean.getUserName();
                    }
                } else {
                    holder.getView(R.id.ivCurrent).setVisibility(View.GONE);
                    tvNickName.setTextColor(Color.GRAY);

                    if (!ClipboardUtils.isNullOrEmpty(userBean.getOtherMemberRemarks())) {
                        nickName = userBean.getOtherMemberRemarks();
                    } else {
                        nickName = userBean.getUserName();
                    }
                }
            }

            tvNickName.setText(nickName);
        }

    }

    /**
     * Lists MyApplication.userList in a popup; with no list it returns without showing anything.
     * If no user is current, it picks the first one before the rows are bound.
     */
    private void showUserListPopup(View view) {
        List<UserBean> userList = MyApplication.userList;
        if (userList == null) {
            return;
        }

        popup = new PopupHelper(mContext, R.layout.popup_user_list, true);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAtLocation(view, Gravity.CENTER);

        ListView listView = (ListView) popup.findView(R.id.listView);
        if (currentUser == null) {
            currentUser = userList.get(0);
        }
        popup.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        listView.setAdapter(new UserListAdapter(mContext, userList, R.layout.item_select_user));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a different user triggers switchUser and a ShopEvent carrying the new user;
                // tapping the current user just closes the list.
                if (currentUser == null || !currentUser.getUserCode().equals(userList.get(position).getUserCode())) {
                    switchUser(userList.get(position));
                    EventBus.getDefault().post(new ShopEvent().withType(currentUser));
                }

                popup.dismiss();
            }
        });
        // 创建用户
        popup.findView(R.id.tvCreateUser).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closes the list first, then opens the create popup anchored to the tapped create
                // button's view.
                popup.dismiss();
                showCreateUserPopup(view);
            }
        });
    }
}
