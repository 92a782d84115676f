/*
 * Runs the mall tab's product feed. It keeps the view state (tab in clothShoesType, search
 * keyword, two filter values, sort, search mode and the chosen user) and turns that state into one
 * of HomePresenter's load calls on each adapter callback. Product taps call clothing, bra or shoe
 * match endpoints through HttpClient.fetch, which returns the body as a string, and the response
 * status picks a product-details page, a match-result page or a toast. The current user comes from
 * a popup over MyApplication.userList or from ShopEvent messages on EventBus, and a switch
 * refreshes the header row and the recommendations. initView dereferences presenter, so
 * createPresenter must run first, and the EventBus registration made there is undone in onDestroy.
 */
package com.solronor.ctmm.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.databinding.ShopCartBinding;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.ShopEvent;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchData;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.QualityRecommBean;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.presenter.HomePresenter;
import com.solronor.ctmm.presenter2.ShopListPresenter2;
import com.solronor.ctmm.ui.activity.shop.BrandSaleActivity;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.HomeAdapter2;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.HttpClient;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.utils.listener.QualityListener;
import com.solronor.ctmm.utils.speech.SpeechManager;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.WheelView;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.io.IOException;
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
 * Acts as the QualityListener for HomeAdapter2, so list callbacks such as tab changes, filters,
 * sorting, paging and product taps all land here and are mapped to presenter loads or match
 * queries.
 */
public class MallFragment extends BaseFragment<ShopCartBinding>
        implements QualityListener {
    /**
     * Set to the hosting activity in initView and null before it runs; every preference read and
     * navigation call uses it.
     */
    private Context context;
    /**
     * Rebuilt on each showUserList call and kept in a field so the close button, row clicks and
     * the create-user link can dismiss the same popup.
     */
    private PopupHelper userListPopup;
    private HomePresenter presenter;
    private HomeAdapter2 productAdapter;
    /**
     * Null means no user has been picked yet, and callers then fall back to the stored
     * "memberCode", "age" and "sex" preferences. It is set by the user popup, applyCurrentUser and
     * ShopEvent messages.
     */
    private UserBean currentUser = null;
    /**
     * Written only by onMessage and cleared by onStateChanged. Tab loaders still pass it, so a
     * search term also narrows filtered and paged loads until the tab changes.
     */
    private String keyword = "";
    /**
     * Primary filter sent with tab loads; onError sets it when arrtype is 0 and onStateChanged
     * clears it.
     */
    private String filterValue = "";
    /**
     * Secondary filter; onError sets it for any arrtype other than 0.
     */
    private String secondaryFilter = "";
    private int clothShoesType = 0;   // 0 衣服 1内衣 2 鞋子
    /**
     * Sort key as a string built from the selected position in onSelected, so position 2 becomes
     * "2". A tab change or a new search resets it to "0".
     */
    private String sortType = "0";
    /**
     * True after a keyword search. While it is set, sort and paging go through loadRecommend
     * without filters, and product taps pick the match endpoint from the product's own type
     * instead of the tab.
     */
    private boolean searchMode = false;
    /**
     * Kept so showMatchTip can tell whether a tip is already on screen.
     */
    private PopupHelper matchTipPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    /**
     * Starts BrandSaleActivity and passes the current tab index under the "clothShoesType" extra
     * so that screen opens on the same category.
     */
    final void openBrandSale(View view) {
        Intent intent = new Intent(context, BrandSaleActivity.class);
        intent.putExtra("clothShoesType", clothShoesType);
        startActivity(intent);
    }

    /**
     * Opens the shopping-cart page through NavigationHelper for the hosting activity.
     */
    final void openSizeGuide(View view) {
        NavigationHelper.openShoppingCart(getActivity());
    }

    private void showMatchTip() {
        // Returns early so repeated foot-verification failures do not stack several tips on top of
        // each other.
        if (matchTipPopup != null && matchTipPopup.isShowing()) {
            return;
        }
        matchTipPopup = new PopupHelper(getContext(), R.layout.popup_match_tip);
        // Anchored on the activity's mRecyclerView view and centred. The cancel button below only
        // dismisses the popup.
        matchTipPopup.showAtLocation(getActivity().findViewById(R.id.mRecyclerView), Gravity.CENTER);
        matchTipPopup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                matchTipPopup.dismiss();
            }
        });
    }

    /**
     * Jumps the list back to item 0 and hides all three floating icons (top, trace, cart).
     */
    final void hideOptionViews(View view) {
        getBinding().recyclerView.scrollToPosition(0);
        getBinding().topIcon.setVisibility(View.GONE);
        getBinding().traceIcon.setVisibility(View.GONE);
        getBinding().shopCartIcon.setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(int state) {
        // A tab change wipes search mode, keyword, both filters and sort, so the new tab starts
        // unfiltered and in default order.
        searchMode = false;
        keyword = "";
        filterValue = "";
        secondaryFilter = "";
        clothShoesType = state; //标示是衣服、内衣还是鞋子 0 衣服 1 内衣 2 鞋子
        sortType = "0";
        // Preference defaults are age "20", sex "1" and an empty member code, used only when
        // currentUser is null. A stored age that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        String myAge = (String) PreferenceUtils.getPref(context, "age", "20");
        String mySex = (String) PreferenceUtils.getPref(context, "sex", "1");
        String myId = (String) PreferenceUtils.getPref(context, "memberCode", "");
        // Each tab has its own pair of loaders: tab 0 uses loadUserList and loadRecommendFiltered,
        // tab 1 uses loadUserBanners and loadRecommendByCategory, and every other value uses
        // loadUserListByKey and loadRecommendByKey. The same split appears in onError, onSelected,
        // onLoadMore and the user-switch paths.
        if (state == 0) {
            // Builds a UserBean from age and sex only. With no current user and default
            // preferences, this is new UserBean(20, "1").
            presenter.loadUserList(new UserBean(Integer.valueOf(currentUser != null ?
                    currentUser.getAge() : Integer.valueOf(myAge)), currentUser != null ?
                    currentUser.getSex() : mySex), true);
            // The third argument is "2" when the current user's member type is "1" and "1" in
            // every other case, including a null user. The leading true,true flags match onError
            // and non-search onSelected; onLoadMore passes false,false and user switches pass
            // false,true.
            presenter.loadRecommendFiltered(true, true, (currentUser != null &&
                            "1".equals(currentUser.getMemberType())) ? "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : myId,
                    keyword, filterValue, secondaryFilter, clothShoesType, sortType);
        } else if (state == 1) {
            presenter.loadUserBanners(new UserBean(Integer.valueOf(currentUser != null ?
                    currentUser.getAge() : Integer.valueOf(myAge)), currentUser != null ?
                    currentUser.getSex() : mySex), true);
            presenter.loadRecommendByCategory(true, true, (currentUser != null &&
                            "1".equals(currentUser.getMemberType())) ? "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : myId,
                    keyword, filterValue, secondaryFilter, clothShoesType, sortType);
        } else {
            presenter.loadUserListByKey(new UserBean(Integer.valueOf(currentUser != null ?
                    currentUser.getAge() : Integer.valueOf(myAge)), currentUser != null ?
                    currentUser.getSex() : mySex), true);
            presenter.loadRecommendByKey(true, true, (currentUser != null &&
                            "1".equals(currentUser.getMemberType())) ? "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : myId,
                    keyword, filterValue, secondaryFilter, clothShoesType, sortType);
        }
    }

    /**
     * Places the item at position at offset dp from the top. For example, onMessage passes (1,
     * 113), so item 1 ends up 113 dp down after conversion to pixels.
     */
    public void scrollToPosition(int position, int offset) {
        // Returns early when the binding has no list view; the cast below assumes the
        // LinearLayoutManager installed in initView.
        if (getBinding().recyclerView == null) return;
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) getBinding().recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position,
                jameson.io.common.util.Utils.dp2px(context, offset));
    }

    /**
     * Despite its name, this callback applies a filter choice: arrtype 0 replaces filterValue and
     * any other value replaces secondaryFilter. It then reloads from the first page with the tab
     * loader. It does not consult searchMode, so a filter picked during a search goes through the
     * tab loader with the keyword still attached.
     */
    @Override
    public void onError(int arrtype, String value) {
        if (arrtype == 0) {
            filterValue = value;
        } else {
            secondaryFilter = value;
        }
        String myId = (String) PreferenceUtils.getPref(context, "memberCode", "");
        if (clothShoesType == 0) {
            presenter.loadRecommendFiltered(true, true, (currentUser != null &&
                            "1".equals(currentUser.getMemberType())) ? "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : myId,
                    keyword, filterValue, secondaryFilter, clothShoesType, sortType);
        } else if (clothShoesType == 1) {
            presenter.loadRecommendByCategory(true, true, (currentUser != null &&
                            "1".equals(currentUser.getMemberType())) ? "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : myId,
                    keyword, filterValue, secondaryFilter, clothShoesType, sortType);
        } else {
            presenter.loadRecommendByKey(true, true, (currentUser != null &&
                            "1".equals(currentUser.getMemberType())) ? "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : myId,
                    keyword, filterValue, secondaryFilter, clothShoesType, sortType);
        }
    }

    @Override
    public void onItemClick2(View view) {
        showUserList(view);
    }

    @Override
    public void onSuccess(ProductBean product) {
        String myId = (String) PreferenceUtils.getPref(context, "memberCode", "");
        if (searchMode) {
            // In search mode the product decides the endpoint: type "1" goes to clothing, "2" to
            // bra and "3" to shoes. Any other type, including null, starts no query. The three ifs
            // are separate, but at most one can match because the values differ.
            String productType = product.getProductType();
            //2:内衣 3:鞋子
            LogUtils.logDebug("ProductType:" + product.getProductType());
            if ("1".equals(productType)) {
                queryMatchV2(currentUser == null ? myId : currentUser.getUserCode(), product
                        .getProductCode(), true);
            }
            if ("2".equals(productType)) {
                queryBraMatch(currentUser == null ? myId : currentUser.getUserCode(), product
                        .getProductCode(), true);
            }
            if ("3".equals(productType)) {
                queryFootMatch(currentUser == null ? myId : currentUser.getUserCode(), product
                        .getProductCode(), true);
            }
        } else if (clothShoesType == 0) {
            queryMatchV2(currentUser != null ? currentUser.getUserCode() : myId, product
                    .getProductCode(), true);
        } else if (clothShoesType == 1) {
            queryBraMatch(currentUser != null ? currentUser.getUserCode() : myId, product
                    .getProductCode(), true);
        } else {
            queryFootMatch(currentUser != null ? currentUser.getUserCode() : myId, product
                    .getProductCode(), true);
        }
    }

    @Override
    public void onRecommendLoaded(QualityRecommBean recommend, boolean isExcellentSelecton) {
        // The flag chooses between opening the shop web page at "#/excellentSelection?" and
        // running a clothing match for the tapped recommendation.
        if (isExcellentSelecton) {
            UserBean user;
            // The web page needs a sex. When there is no current user or its sex is empty, a bare
            // UserBean is made that carries only the stored "sex" preference, defaulting to "3".
            if (currentUser == null || ClipboardUtils.isNullOrEmpty(currentUser.getSex())) {
                user = new UserBean();
                user.setSex((String) PreferenceUtils.getPref(context, "sex", "3"));
            } else {
                user = currentUser;
            }
            NavigationHelper.openPayPageForUser(context, UrlConfig.shopBaseUrl, "#/excellentSelection?", user);
        } else {
            // This always uses the clothing endpoint with isThree true, whatever the tab, so a
            // match opens the product-details page.
            queryMatchForCurrentUser(recommend.getProductCode(), true);
        }
    }

    private void queryMatchForCurrentUser(String productCode, boolean isThree) {
        // Resolves the user code as the current user's code or the stored member code (empty by
        // default) and hands it to queryMatchV2.
        String myId = (String) PreferenceUtils.getPref(context, "memberCode", "");
        queryMatchV2(currentUser != null ? currentUser.getUserCode() : myId, productCode, isThree);
    }

    /**
     * Keyword search. Search mode is turned on, and the adapter's tab, filters and sortType are
     * reset before the load so results are not narrowed or ordered by earlier choices.
     */
    @Override
    public void onMessage(String message) {
        searchMode = true;
        sortType = "0";
        // Moves the list to item 1, 113 dp from the top, before the new results arrive.
        scrollToPosition(1, 113);
        // Resets the adapter's own tab and filter widgets so they agree with the cleared state;
        // sortType was reset just above.
        productAdapter.selectTab(0);
        productAdapter.resetFilters();
        keyword = message;
        String myId = (String) PreferenceUtils.getPref(context, "memberCode", "");
        // The first search page uses a different loadRecommend overload: the raw message, the
        // adapter's current sort and a literal "0". Later sort changes and paging use the
        // seven-argument form with keyword, clothShoesType and sortType.
        presenter.loadRecommend(true, true, (currentUser != null &&
                        "1".equals(currentUser.getMemberType())) ? "2" : "1",
                currentUser != null ? currentUser.getUserCode() : myId, message,
                productAdapter.getCurrentSort(), "0");
    }

    /**
     * Clothing match query. It fetches a match for userCode and productCode and routes on the
     * response. isSucess true leads to product details, false leads to the match-result screen. An
     * empty response does nothing, and IOException or JSONException is only printed, so the user
     * sees no message in either case.
     */
    public void queryMatchV2(String userCode, final String productCode, boolean isSucess) {
        try {
            String json = HttpClient.fetch(UrlConfig.crashBaseUrl + "rule/api/product/match/v2?userCode=" + userCode + "&productCode=" + productCode);
            if (!ClipboardUtils.isNullOrEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                int status = jsonObject.getInt("status");
                // Statuses 2066 and 1026 matter only on the details path, which opens product
                // details with the server message and no match bean. On the result path they fall
                // through to the checks below.
                if (isSucess && (status == 2066 || status == 1026)) {
                    NavigationHelper.openProdDetails(context, productCode, null, jsonObject.getString("msg"), currentUser);
                } else if (jsonObject.getInt("status") == Constants.maxCount) {
                    List<MatchBean> list = null;
                    String data = jsonObject.getString("data");
                    // nextValue reports whether data is an object or an array, and both shapes are
                    // turned into a list. For example, "{...}" gives a one-element list and
                    // "[{...},{...}]" a two-element list.
                    Object o = new JSONTokener(data).nextValue();
                    if (o instanceof JSONObject) {
                        MatchBean bean = JsonUtils.getInstance().fromJson(data, MatchBean.class);
                        list = new ArrayList<>();
                        list.add(bean);
                    } else if (o instanceof JSONArray) {
                        list = JsonUtils.getInstance().fromJsonArray(data, MatchBean[].class);
                    }
                    if (isSucess) {
                        // The details page receives only the first match bean.
                        NavigationHelper.openProdDetails(context, productCode, list.get(0), null, currentUser);
                    } else {
                        // Stores what openMatchResult returns. onVisible later reads this flag to
                        // reload tab 0 and then clears it.
                        matchFound = NavigationHelper.openMatchResult(context, list, productCode, currentUser);
                    }
                } else if (jsonObject.has("msg")) {
                    ToastUtils.showShortToast(jsonObject.getString("msg"));
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the displayed sex text to a code: "男" gives "1", "女" gives "2" and anything else gives
     * "3". showCreateUser treats "3" as no sex chosen, so only text equal to one of these two
     * literals passes its check.
     */
    private String sexToCode(String sex) {
        if (sex.equals("男")) {
            return "1";
        } else if (sex.equals("女")) {
            return "2";
        }
        return "3";
    }

    @Override
    protected BasePresenter createPresenter() {
        // Creates the presenter once and returns the same instance afterwards. Its view model is
        // the ShopListPresenter2 built on the binding, which other methods fetch through
        // getViewModel and cast back.
        if (presenter == null) {
            presenter = new HomePresenter(this, new ShopListPresenter2(getBinding()));
        }
        return presenter;
    }

    @Override
    public void onSelected(int position) {
        // Turns the chosen sort position into the sortType string, for example position 1 becomes
        // "1".
        sortType = position + "";
        String myId = (String) PreferenceUtils.getPref(context, "memberCode", "");
        // In search mode only the keyword, tab and sort are sent, so any filter values are ignored
        // until the search ends.
        if (searchMode) {
            presenter.loadRecommend(false, true, (currentUser != null &&
                            "1".equals(currentUser.getMemberType())) ? "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : myId,
                    keyword, clothShoesType, sortType);
        } else {
            if (clothShoesType == 0) {
                presenter.loadRecommendFiltered(true, true, (currentUser != null &&
                                "1".equals(currentUser.getMemberType())) ? "2" : "1",
                        currentUser != null ? currentUser.getUserCode() : myId,
                        keyword, filterValue, secondaryFilter, clothShoesType, sortType);
            } else if (clothShoesType == 1) {
                presenter.loadRecommendByCategory(true, true, (currentUser != null &&
                                "1".equals(currentUser.getMemberType())) ? "2" : "1",
                        currentUser != null ? currentUser.getUserCode() : myId,
                        keyword, filterValue, secondaryFilter, clothShoesType, sortType);
            } else {
                presenter.loadRecommendByKey(true, true, (currentUser != null &&
                                "1".equals(currentUser.getMemberType())) ? "2" : "1",
                        currentUser != null ? currentUser.getUserCode() : myId,
                        keyword, filterValue, secondaryFilter, clothShoesType, sortType);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come first, because the preference reads, adapters and popups created later all use
        // context.
        context = getActivity();
        // Registers for onMessageEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getBinding().setViewModel(presenter);
        // Hands the binding to the view model and lets it set itself up against the activity
        // before the list is configured.
        presenter.getViewModel().setBinding(getBinding());
        presenter.getViewModel().setup(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged(0) after a user switch redraws the header row
        // without the default change animation.
        getBinding().recyclerView.setItemAnimator(null);
        // The adapter is already attached to the list by the binding, so this only casts it to
        // HomeAdapter2. Every other method relies on productAdapter being set here.
        productAdapter = (HomeAdapter2) getBinding().recyclerView.getAdapter();
        productAdapter.setActionListener(this);
        SpeechManager.getInstance().init(context);
        // Banners load at once, while the first recommendation page waits 1500 ms on a Handler
        // bound to the current thread's looper.
        presenter.loadBanners();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This first load always passes member type "1", UserSessionHelper's member code
                // and empty filters, whatever user was chosen before.
                presenter.loadRecommendFiltered(false, true, "1",
                        UserSessionHelper.getMemberCode(), keyword, "", "", clothShoesType, sortType);
            }
        }, 1500);
        // Each floating icon gets a listener built from this fragment by its own factory class.
        getBinding().topIcon.setOnClickListener(MallFragmentListenerOne.create(this));
        getBinding().shopCartIcon.setOnClickListener(MallFragmentListenerTwo.create(this));
        getBinding().traceIcon.setOnClickListener(MallFragmentListenerThree.create(this));
    }

    @Override
    public void onFailure(ProductBean product) {
        String myId = (String) PreferenceUtils.getPref(context, "memberCode", "");
        if (searchMode) {
            String productType = product.getProductType();
            //2:内衣 3:鞋子
            LogUtils.logDebug("ProductType:" + product.getProductType());
            if ("1".equals(productType)) {
                queryMatchV2(currentUser == null ? myId : currentUser.getUserCode(), product
                        .getProductCode(), false);
            }
            if ("2".equals(productType)) {
                queryBraMatch(currentUser == null ? myId : currentUser.getUserCode(), product
                        .getProductCode(), false);
            }
            // Shoes go through queryFootMatch, which with false first checks foot verification
            // before asking for a match.
            if ("3".equals(productType)) {
                queryFootMatch(currentUser == null ? myId : currentUser.getUserCode(), product
                        .getProductCode(), false);
            }
        } else if (clothShoesType == 0) {
            queryMatchV2(currentUser != null ? currentUser.getUserCode() : myId, product
                    .getProductCode(), false);
        } else if (clothShoesType == 1) {
            queryBraMatch(currentUser != null ? currentUser.getUserCode() : myId, product
                    .getProductCode(), false);
        } else {
            queryFootMatch(currentUser != null ? currentUser.getUserCode() : myId, product
                    .getProductCode(), false);
        }
    }

    //查询内衣匹配
    public void queryBraMatch(String userCode, final String productCode, boolean
            needVerify) {
        try {
            String json = HttpClient.fetch(UrlConfig.crashBaseUrl + "rule/api/bra/match/v2?" +
                    "userCode=" + userCode + "&productCode=" + productCode);
            if (!ClipboardUtils.isNullOrEmpty(json)) {
                MatchData jsonObject = JsonUtils.getInstance().fromJson(json, MatchData.class);
                int status = jsonObject.getStatus();
                // Statuses 2066 and 1026 open product details with the server message only when
                // needVerify is true; otherwise they fall through to the toast branch.
                if (needVerify && (status == 2066 || status == 1026)) {
                    NavigationHelper.openProdDetails(context, productCode, null, jsonObject.getMsg(), currentUser);
                } else if (status == Constants.maxCount) {
                    MatchBean bean = jsonObject.getData();
                    if (needVerify) {
                        NavigationHelper.openProdDetails(context, productCode, bean, null, currentUser);
                    } else {
                        // The result path opens the chest match screen with the bean, a null
                        // second argument and the product code.
                        NavigationHelper.openChestMatchResult(context, bean, null, productCode);
                    }
                } else {
                    ToastUtils.showShortToast(jsonObject.getMsg());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes userBean the current user and refreshes everything that depends on it: the tab's user
     * section (flag false), header row 0, the adapter binding, the view model and the first
     * recommendation page. It requires a non-null user and a non-empty shop list. Unlike the popup
     * path, it posts no HomeEvent.
     */
    private void applyCurrentUser(UserBean userBean) {
        currentUser = userBean;
        // Row 0 of the adapter's shop list is the header that shows the current user.
        ShopBean shopBean = productAdapter.getShopList().get(0);
        //获取类型对应的推荐
        if (clothShoesType == 0) {
            presenter.loadUserList(currentUser, false);
        } else if (clothShoesType == 1) {
            presenter.loadUserBanners(currentUser, false);
        } else {
            presenter.loadUserListByKey(currentUser, false);
        }
        // Turns off style-colour display on the header and stores the new user on it before row 0
        // is redrawn.
        shopBean.setShowStyleColor(false);
        shopBean.setUserBean(currentUser);
        productAdapter.bindUser(currentUser);
        productAdapter.notifyItemChanged(0);
        // Picking a user ends any keyword search, so the loads below use the tab loader rather
        // than loadRecommend.
        searchMode = false;
        ((ShopListPresenter2) presenter.getViewModel()).updateUser(currentUser);
        // Member type "1" selects "2" for the load call and any other value selects "1". There is
        // no null check here because currentUser was just assigned.
        String memberType = currentUser.getMemberType();
        if (clothShoesType == 0) {
            presenter.loadRecommendFiltered(false, true, "1".equals(memberType)
                    ? "2" : "1", currentUser.getUserCode(), keyword, filterValue,
                    secondaryFilter, clothShoesType, sortType);
        } else if (clothShoesType == 1) {
            presenter.loadRecommendByCategory(false, true, "1".equals(memberType)
                    ? "2" : "1", currentUser.getUserCode(), keyword, filterValue,
                    secondaryFilter, clothShoesType, sortType);
        } else {
            presenter.loadRecommendByKey(false, true, "1".equals(memberType)
                    ? "2" : "1", currentUser.getUserCode(), keyword, filterValue,
                    secondaryFilter, clothShoesType, sortType);
        }
    }

    /**
     * Shows the chooser over MyApplication.userList. It returns at once when that list is null and
     * builds a fresh popup and adapter on every call.
     */
    private void showUserList(View view) {
        //设置用户管理
        final List<UserBean> userList = MyApplication.userList;
        if (userList == null) {
            return;
        }
        userListPopup = new PopupHelper(context, R.layout.popup_user_list, true);
        userListPopup.setAnimStyle(android.R.style.Animation_Dialog);
        userListPopup.showAtLocation(view, Gravity.CENTER);
        ListView listView = (ListView) userListPopup.findView(R.id.listView);
        // With no user chosen yet, the first entry becomes current so its row is marked as
        // selected.
        if (currentUser == null) {
            currentUser = userList.get(0);
        }
        userListPopup.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userListPopup.dismiss();
            }
        });
        UserListAdapter adapter = new UserListAdapter(context, userList, R.layout.item_select_user);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Compared by user code. Tapping the user who is already current only closes the
                // popup.
                if (currentUser == null || !currentUser.getUserCode().equals
                        (userList.get(position).getUserCode())) {
                    currentUser = userList.get(position);
                    productAdapter.bindUser(currentUser);
                    // Other listeners hear about the switch through a HomeEvent. The steps that
                    // follow repeat applyCurrentUser's refresh.
                    HomeEvent event = new HomeEvent().withType(currentUser);
                    EventBus.getDefault().post(event);

                    ShopBean shopBean = productAdapter.getShopList().get(0);
                    if (clothShoesType == 0) {
                        presenter.loadUserList(currentUser, false);
                    } else if (clothShoesType == 1) {
                        presenter.loadUserBanners(currentUser, false);
                    } else {
                        presenter.loadUserListByKey(currentUser, false);
                    }
                    shopBean.setShowStyleColor(false);
                    shopBean.setUserBean(currentUser);
                    productAdapter.notifyItemChanged(0);
                    searchMode = false;
                    ((ShopListPresenter2) presenter.getViewModel()).updateUser(currentUser);
                    String memberType = currentUser.getMemberType();
                    if (clothShoesType == 0) {
                        presenter.loadRecommendFiltered(false, true, "1".equals(memberType)
                                ? "2" : "1", currentUser.getUserCode(), keyword, filterValue,
                                secondaryFilter, clothShoesType, sortType);
                    } else if (clothShoesType == 1) {
                        presenter.loadRecommendByCategory(false, true, "1".equals(memberType)
                                ? "2" : "1", currentUser.getUserCode(), keyword, filterValue,
                                secondaryFilter, clothShoesType, sortType);
                    } else {
                        presenter.loadRecommendByKey(false, true, "1".equals(memberType)
                                ? "2" : "1", currentUser.getUserCode(), keyword, filterValue,
                                secondaryFilter, clothShoesType, sortType);
                    }
                }
                // Runs on every row tap, whether or not the user changed.
                userListPopup.dismiss();
            }
        });
        // Closes the chooser first and then opens the create-user form anchored on the tapped
        // link.
        userListPopup.findView(R.id.tvCreateUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userListPopup.dismiss();
                showCreateUser(v);
            }
        });
    }

    /**
     * Form for a new sub-account. Validation stops at the first failing field: nickname, age,
     * weight, height and then sex. Only when every check passes is the popup closed and
     * presenter.addSubaccount called.
     */
    private void showCreateUser(final View v) {
        PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_create_user);
        popupHelper.setAnimStyle(android.R.style.Animation_Dialog);
        popupHelper.showAtLocation(v, Gravity.CENTER);
        final TextView sex = (TextView) popupHelper.findView(R.id.tvSex);
        final EditText nickname = (EditText) popupHelper.findView(R.id.etNickName);
        final EditText weight = (EditText) popupHelper.findView(R.id.etWeight);
        final EditText age = (EditText) popupHelper.findView(R.id.etAge);
        final EditText height = (EditText) popupHelper.findView(R.id.etHeight);
        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSexPicker(v, sex);
            }
        });
        popupHelper.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.dismiss();
            }
        });
        popupHelper.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String n = nickname.getText().toString().trim();
                if (ClipboardUtils.isNullOrEmpty(n)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.nickname_empty));
                    return;
                }
                String a = age.getText().toString();
                // Empty text or a value of zero is rejected, for example age "0" shows age_empty.
                // Text that Float.valueOf cannot parse throws NumberFormatException.
                if (ClipboardUtils.isNullOrEmpty(a) || Float.valueOf(a) == 0f) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.age_empty));
                    return;
                }

                String w = weight.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(w) || Float.valueOf(w) == 0f) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.weigth_empty));
                    return;
                }
                // Weight must also be at most 200, so "200" passes and "200.5" shows
                // normal_weight.
                if (Float.valueOf(w) > 200) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_weight));
                    return;
                }
                String h = height.getText().toString();
                if (ClipboardUtils.isNullOrEmpty(h) || Float.valueOf(h) == 0f) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.height_empty));
                    return;
                }
                // Height must also be at most 250, so "251" shows normal_height.
                if (Float.valueOf(h) > 250) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.normal_height));
                    return;
                }
                // The sex text is set by showSexPicker and turned into a code here; "3" stops
                // submission with a toast.
                String s = sexToCode(sex.getText().toString());
                if ("3".equals(s)) {
                    ToastUtils.showShortToast("请选择性别");
                    return;
                }
                popupHelper.dismiss();
                UserBean userBean = new UserBean();
                userBean.setUserName(n);
                // Age is parsed as an integer here, although the check above parsed it as a float.
                userBean.setAge(Integer.valueOf(a));
                userBean.setSex(s);
                // Weight and height are reformatted by NumberFormatHelper before being parsed into
                // floats.
                userBean.setWeight(Float.valueOf(NumberFormatHelper.formatDecimalString(w)));
                userBean.setHeight(Float.valueOf(NumberFormatHelper.formatDecimalString(h)));
                presenter.addSubaccount(userBean);
            }
        });
    }

    /**
     * Bottom wheel picker with three entries: boy, girl and unknown. The wheel is preset from the
     * text currently shown in the sex field.
     */
    private void showSexPicker(View view, final TextView sex) {
        final List<String> data = Arrays.asList(ResourceUtils.getString2(R.string.boy), ResourceUtils.getString2(R.string.girl), ResourceUtils.getString2(R.string.unknow));
        final PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_select_sex);
        popupHelper.setAnimStyle(android.R.style.Animation_InputMethod);
        final WheelView wheelView = (WheelView) popupHelper.findView(R.id.wheelView);
        String s = sex.getText().toString();
        // For example, a field showing the girl string starts at index 1, and any text that
        // matches neither entry starts at index 2.
        if (s.equals(ResourceUtils.getString2(R.string.boy))) {
            wheelView.setSeletion(0);
        } else if (s.equals(ResourceUtils.getString2(R.string.girl))) {
            wheelView.setSeletion(1);
        } else {
            wheelView.setSeletion(2);
        }
        wheelView.setOffset(1);
        wheelView.setItems(data);
        popupHelper.showAtLocation(view, Gravity.BOTTOM);
        popupHelper.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.dismiss();
            }
        });
        popupHelper.findView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.dismiss();
                // Confirming writes the chosen entry back into the field: index 2 writes unknown,
                // 0 writes boy and anything else writes girl. Cancel leaves the field as it was.
                if (wheelView.getSeletedIndex() == 2) {
                    sex.setText(ResourceUtils.getString2(R.string.unknow));
                } else {
                    sex.setText(wheelView.getSeletedIndex() == 0 ?
                            ResourceUtils.getString2(R.string.boy) : ResourceUtils.getString2(R.string.girl));
                }
            }
        });
    }

    /**
     * Row adapter for the user chooser. It reads the fragment's currentUser to mark which row is
     * active.
     */
    private class UserListAdapter extends BaseListAdapter<UserBean> {

        public UserListAdapter(Context context, List<UserBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, UserBean item) {
            TextView tvNickName = (TextView) holder.getView(R.id.tvNickName);
            String remarks = null;
            // With a current user, the row whose user code matches it gets the marker and black
            // text, and every other row is gray with no marker.
            if (currentUser != null) {
                if (item.getUserCode().equals(currentUser.getUserCode())) {
                    holder.getView(R.id.ivCurrent).setVisibility(View.VISIBLE);
                    tvNickName.setTextColor(Color.BLACK);
                } else {
                    holder.getView(R.id.ivCurrent).setVisibility(View.GONE);
                    tvNickName.setTextColor(Color.GRAY);
                }
                // The label prefers the other-member remarks when they are non-empty and falls
                // back to the user name.
                if (!ClipboardUtils.isNullOrEmpty(item.getOtherMemberRemarks())) {
                    remarks = item.getOtherMemberRemarks();
                } else {
                    remarks = item.getUserName();
                }
            } else {
                // Without a current user, row 0 is treated as active, which matches the default
                // that showUserList applies.
                if (holder.getPosition() == 0) {
                    holder.getView(R.id.ivCurrent).setVisibility(View.VISIBLE);
                    tvNickName.setTextColor(Color.BLACK);
                    if (!ClipboardUtils.isNullOrEmpty(item.getOtherMemberRemarks())) {
                        remarks = item.getOtherMemberRemarks();
                    } else {
                        remarks = item.getUserName();
                    }
                } else {
                    holder.getView(R.id.ivCurrent).setVisibility(View.GONE);
                    tvNickName.setTextColor(Color.GRAY);
                    if (!ClipboardUtils.isNullOrEmpty(item.getOtherMemberRemarks())) {
                        remarks = item.getOtherMemberRemarks();
                    } else {
                        remarks = item.getUserName();
                    }
                }
            }
            tvNickName.setText(remarks);
        }
    }

    @Override
    public void onFinish() {
        NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/bargain?");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Tells the adapter the fragment is hidden; onVisible sets it back to true.
        productAdapter.setVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, then asks the adapter to release its handlers.
        EventBus.getDefault().unregister(this);
        productAdapter.releaseHandlers();
    }

    /**
     * Set by queryMatchV2 on the match-result path and consumed by the next onVisible call.
     */
    boolean matchFound = false;

    @Override
    protected void onVisible() {
        super.onVisible();
        productAdapter.setVisible(true);
        // A flag left by a match result reloads the user section and recommendations, but only
        // when tab 0 is showing. Every tab clears the flag.
        if (matchFound) {
            // Uses the getPref overload without a context, with the same defaults as
            // onStateChanged.
            String myAge = (String) PreferenceUtils.getPref("age", "20");
            String mySex = (String) PreferenceUtils.getPref("sex", "1");
            String myId = (String) PreferenceUtils.getPref("memberCode", "");
            if (clothShoesType == 0) {
                presenter.loadUserList(new UserBean(Integer.valueOf(currentUser != null ?
                        currentUser.getAge() : Integer.valueOf(myAge)), currentUser != null ?
                        currentUser.getSex() : mySex), true);
                presenter.loadRecommendFiltered(true, true, (currentUser != null &&
                                "1".equals(currentUser.getMemberType())) ? "2" : "1",
                        currentUser != null ? currentUser.getUserCode() : myId,
                        keyword, filterValue, secondaryFilter, clothShoesType, sortType);
            }
        }
        matchFound = false;
        // Each return to the fragment empties MyApplication.shareTitle.
        MyApplication.shareTitle = "";
    }

    //校验脚型数据后查询鞋子匹配
    public void queryFootMatch(String userCode, final String productCode, boolean
            needVerify) {
        // The details path (needVerify true) skips foot verification and asks for a shoe match
        // directly.
        if (needVerify) {
            queryShoesMatch(userCode, productCode, needVerify);
        } else {
            try {
                // On the result path the server is first asked to verify foot data. Status
                // Constants.maxCount continues to the match, status 1201 shows the match tip, and
                // other statuses do nothing.
                String json = HttpClient.fetch(UrlConfig.crashBaseUrl + "rule/api/rule/memberfoot/footMatchVerify");
                if (!ClipboardUtils.isNullOrEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == Constants.maxCount) {
                        queryShoesMatch(userCode, productCode, needVerify);
                    } else if (jsonObject.getInt("status") == 1201) {
                        showMatchTip();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Paging load. In search mode only the keyword, category and sort are sent, as on the first page.
     */
    @Override
    public void onLoadMore() {
        String myId = (String) PreferenceUtils.getPref(context, "memberCode", "");
        // Paging passes false,false as the leading flags. Outside search mode both filter values
        // are sent as well.
        if (searchMode) {
            presenter.loadRecommend(false, false, (currentUser != null &&
                            "1".equals(currentUser.getMemberType())) ? "2" : "1",
                    currentUser != null ? currentUser.getUserCode() : myId,
                    keyword, clothShoesType, sortType);
        } else {
            if (clothShoesType == 0) {
                presenter.loadRecommendFiltered(false, false, (currentUser != null &&
                                "1".equals(currentUser.getMemberType())) ? "2" : "1",
                        currentUser != null ? currentUser.getUserCode() : myId,
                        keyword, filterValue, secondaryFilter, clothShoesType, sortType);
            } else if (clothShoesType == 1) {
                presenter.loadRecommendByCategory(false, false, (currentUser != null &&
                                "1".equals(currentUser.getMemberType())) ? "2" : "1",
                        currentUser != null ? currentUser.getUserCode() : myId,
                        keyword, filterValue, secondaryFilter, clothShoesType, sortType);
            } else {
                presenter.loadRecommendByKey(false, false, (currentUser != null &&
                                "1".equals(currentUser.getMemberType())) ? "2" : "1",
                        currentUser != null ? currentUser.getUserCode() : myId,
                        keyword, filterValue, secondaryFilter, clothShoesType, sortType);
            }
        }
    }

    //查询鞋子匹配
    public void queryShoesMatch(String memberCode, final String productCode, boolean
            needVerify) {
        try {
            String json = HttpClient.fetch(UrlConfig.crashBaseUrl + "rule/api/shoes/match?" +
                    "userCode=" + memberCode + "&productCode=" + productCode);
            // There is no empty-response check here; a null mapping result is the only early exit.
            // Only IOException is caught.
            MatchData jsonObject = JsonUtils.getInstance().fromJson(json, MatchData.class);
            if (jsonObject == null) {
                return;
            }
            int status = jsonObject.getStatus();
            if (needVerify && (status == 2066 || status == 1026)) {
                NavigationHelper.openProdDetails(context, productCode, null, jsonObject.getMsg(), currentUser);
            } else if (status == Constants.maxCount) {
                MatchBean bean = jsonObject.getData();
                if (needVerify) {
                    NavigationHelper.openProdDetails(context, productCode, bean, null, currentUser);
                } else {
                    NavigationHelper.openFootMatchResult(context, bean, productCode);
                }
            } else {
                ToastUtils.showShortToast(jsonObject.getMsg());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理换一个人的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopEvent event) {
        String type = event.getType();
        if ("selectUser".equals(type)) {
            // 选择换一个人  弹出换一个人的框
            showUserList(getActivity().findViewById(R.id.mRecyclerView));
        }
        if ("deleteUser".equals(type)) {
            // After a deletion, the first entry of MyApplication.userList becomes current and the
            // user list is fetched again.
            applyCurrentUser(MyApplication.userList.get(0));
            presenter.loadUsers();
        }
        if ("updateData".equals(type)) {
            presenter.loadUsers();
        }
        if ("onRefresh".equals(type)) {
            // A pull-to-refresh reloads the banner, hot, new and quality recommendation sections
            // and the banners; quality is loaded with false.
            presenter.loadBannerRecommend();
            presenter.loadHotRecommend();
            presenter.loadNewRecommend();
            presenter.loadBanners();
            presenter.loadQualityRecommend(false);
        }
        UserBean user = event.getUserBean();
        if (user != null) {
            applyCurrentUser(user);
        }
    }
}
