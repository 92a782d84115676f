/*
 * Shows a recycler list of products for one of three categories, picked by the "clothShoesType"
 * intent extra, and turns adapter events into presenter loads or direct HTTP match requests.
 * clothType chooses which family of presenter calls or which match endpoint is used. selectedTab
 * decides between the plain list and the records list. selectedUser, once set through the popup
 * picker, replaces the stored memberCode in every later request except the first bind. A product
 * tap sends a GET with a Cookie header, parses the reply on the UI thread and hands the result to
 * NavigationHelper. initData dereferences presenter, so it relies on createPresenter having run
 * first.
 */
package com.solronor.ctmm.ui.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.BaseTopListBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.MatchClothPresenter;
import com.solronor.ctmm.presenter2.MatchClothViewModel;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchClothBean;
import com.solronor.ctmm.entity.model.ShoesBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.adapter.ShoesMatchAdapter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Screen state lives in the fields below and is read by the listener, the picker and the three
 * match requests.
 */
public class BrandSaleActivity extends BaseActivity<BaseTopListBinding> {
    /**
     * Assigned to this in initData; the listener and popup code read it, so it is null until
     * initData runs.
     */
    private Context context;
    /**
     * Replaced by a new PopupHelper each time the picker opens; the item click handler dismisses
     * whichever one is current.
     */
    private PopupHelper popup;

    /**
     * Stays null until the picker first opens; from then on its user code replaces the stored
     * memberCode in filter, paging, picker and product requests.
     */
    private UserBean selectedUser = null;

    /**
     * Created lazily in createPresenter and reused afterwards, so the binding and view model are
     * built once per activity.
     */
    private MatchClothPresenter presenter;
    // 0 = match, 1 = bra match, otherwise shoes match
    private int clothType = 0;

    /**
     * Last position reported by onFilterSelected; 0 routes every reload to the load*Cloths calls,
     * any other value to the load*ClothRecords calls.
     */
    private int selectedTab = 0;
    /**
     * Not created here: initData takes it from the recycler after the view model's setupRecycler
     * has installed it.
     */
    private ShoesMatchAdapter adapter;

    /**
     * Every callback branches on clothType the same way, so adding a category means changing each
     * branch here and in showUserPicker.
     */
    ShoesMatchAdapter.MatchListener itemListener = new ShoesMatchAdapter.MatchListener() {

        // Always uses the stored memberCode, even when a user was already picked, and passes true
        // as the first argument.
        @Override
        public void onFirstBind() {
            String userCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
            if (clothType == 0) {
                presenter.loadMatchCloths(true,userCode);

            } else if (clothType == 1) {
                presenter.loadRecommendCloths(true,userCode);

            } else {
                presenter.loadSavedCloths(true,userCode);

            }
        }

        // Stores the tab and reloads with true for the current user; for example clothType 1 and
        // position 2 call loadRecommendClothRecords(true, code), while position 0 calls
        // loadRecommendCloths.
        @Override
        public void onFilterSelected(int position) {
            selectedTab = position;
            // The stored value is cast to String with "" as the fallback, so a missing preference
            // does not throw here.
            String userCode = (String) PreferenceUtils.getPref(context, "memberCode", "");

            // load data
            if (position != 0) {
                if (clothType == 0) {
                    presenter.loadMatchClothRecords(true,selectedUser!=null? selectedUser.getUserCode() :userCode);

                } else if (clothType == 1) {
                    presenter.loadRecommendClothRecords(true,selectedUser!=null? selectedUser.getUserCode() :userCode);

                } else {
                    presenter.loadSavedClothRecords(true,selectedUser!=null? selectedUser.getUserCode() :userCode);

                }

            } else {
                if (clothType == 0) {
                    presenter.loadMatchCloths(true,selectedUser!=null? selectedUser.getUserCode() :userCode);

                } else if (clothType == 1) {
                    presenter.loadRecommendCloths(true,selectedUser!=null? selectedUser.getUserCode() :userCode);

                } else
                    presenter.loadSavedCloths(true,selectedUser!=null? selectedUser.getUserCode() :userCode);

            }
        }

        // The anchor is later cast to CheckBox in the popup's dismiss callback, so only a CheckBox
        // may be passed in.
        @Override
        public void onCheckChanged(View anchor) {
            showUserPicker(anchor);
        }

        // Skips the presenter and calls one of the three HTTP methods below, passing the tapped
        // bean's product code.
        @Override
        public void onProductClick(MatchClothBean bean) {
            String userCode = (String) PreferenceUtils.getPref(context, "memberCode", "");

            if (clothType == 0) {
                loadProductMatch(selectedUser != null ? selectedUser.getUserCode() : userCode, bean.getProductCode());
            } else if (clothType == 1) {

                loadBrandMatch(selectedUser != null ? selectedUser.getUserCode() : userCode, bean.getProductCode());
            } else {

                loadShoesMatch(selectedUser != null ? selectedUser.getUserCode() : userCode, bean.getProductCode());

            }
        }

        // Routes by selectedTab and clothType exactly as onFilterSelected does, but passes false
        // where the filter and picker paths pass true; the local named name holds the memberCode.
        @Override
        public void onBottomReached() {
            String name = (String) PreferenceUtils.getPref(context, "memberCode", "");
            if (selectedTab == 0) {
                if (clothType == 0) {
                    presenter.loadMatchCloths(false,selectedUser!=null?  selectedUser.getUserCode() :name);

                } else if (clothType == 1) {
                    presenter.loadRecommendCloths(false,selectedUser!=null?  selectedUser.getUserCode() :name);

                } else
                    presenter.loadSavedCloths(false,selectedUser!=null?  selectedUser.getUserCode() :name);

            } else {
                if (clothType == 0) {
                    presenter.loadMatchClothRecords(false,selectedUser!=null?  selectedUser.getUserCode() :name);

                } else if (clothType == 1) {
                    presenter.loadRecommendClothRecords(false,selectedUser!=null?  selectedUser.getUserCode() :name );

                } else
                    presenter.loadSavedClothRecords(false,selectedUser!=null?  selectedUser.getUserCode() :name );

            }
        }
    };

    /**
     * Builds a fresh popup on every call and shows it below the anchor; the dismiss callback
     * unchecks the anchor, so the checkbox stays checked only while the list is open.
     */
    private void showUserPicker(View anchor) {

        popup = new PopupHelper(context, R.layout.popup_data2);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAsDropDown(anchor);
        popup.setDismissCallback(new PopupHelper.DismissCallback() {
            @Override
            public void onDismiss2() {
                ((CheckBox) anchor).setChecked(false);
            }
        });

        ListView listView=(ListView) popup.findView(R.id.listView);

        // The user list is filled by presenter.loadUserList from initData; until it arrives, the
        // method returns with the popup already shown but with no adapter.
        List<UserBean> list=((MatchClothViewModel)presenter.getViewModel()).getUsers();
        if(list==null)
            return;
        // On the first open, the first user becomes the selection, so later requests use that
        // user's code even if no row is tapped.
        if(selectedUser==null)
        selectedUser=list.get(0);
        UserAdapter adapter = new UserAdapter(context, list, R.layout.item_list_user);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reloads only when the tapped user's code differs from the current one; tapping
                // the already selected user just closes the popup.
                if (selectedUser == null || !selectedUser.getUserCode().equals(list.get(position).getUserCode())) {
                    selectedUser = list.get(position);

                    // load data
                    if (selectedTab == 0) {
                        if (clothType == 0) {
                            presenter.loadMatchCloths(true,selectedUser.getUserCode());

                        } else if (clothType == 1) {
                            presenter.loadRecommendCloths(true,selectedUser.getUserCode());

                        } else
                            presenter.loadSavedCloths(true,selectedUser.getUserCode());

                    } else {
                        if (clothType == 0) {
                            presenter.loadMatchClothRecords(true,selectedUser.getUserCode());

                        } else if (clothType == 1) {
                            presenter.loadRecommendClothRecords(true,selectedUser.getUserCode());

                        } else
                            presenter.loadSavedClothRecords(true,selectedUser.getUserCode());

                    }
                }
                // Runs on both branches, which also fires the dismiss callback and unchecks the
                // anchor.
                popup.dismiss();
            }
        });


    }



    /**
     * The null check keeps one presenter; the view model gets the binding here and again in
     * initData.
     */
    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null)
            presenter = new MatchClothPresenter(this,new MatchClothViewModel(getBinding()));
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_sale;
    }

    /**
     * Order matters: the view model must receive the binding and category and run setupRecycler
     * before the adapter is read, because that read casts to ShoesMatchAdapter and registers the
     * listener on it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        this.context = this;
        clothType = getIntent().getIntExtra("clothShoesType", 0);
        getBinding().setListViewModel(presenter);
        presenter.getViewModel().setBinding(getBinding());
        presenter.getViewModel().setCategory(clothType);
        presenter.getViewModel().setupRecycler(context);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        getBinding().recyclerView.setLayoutManager(manager);
        // With no item animator, the notifyItemChanged(0) below redraws the first row in place
        // without a change animation.
        getBinding().recyclerView.setItemAnimator(null);

        adapter = (ShoesMatchAdapter) getBinding().recyclerView.getAdapter();
        adapter.setListener(itemListener);
        String userName=getIntent().getStringExtra("nickName");
        // Item 0 is cast to ShoesBean; the "nickName" extra goes into a new UserBean on it, and
        // only that row is refreshed.
        ShoesBean shoesBean=(ShoesBean) adapter.getBeans().get(0);
        UserBean userBean=new UserBean();
        userBean.setUserName(userName);
        shoesBean.setUserBean(userBean);
        adapter.notifyItemChanged(0);
        // Fills the user list that showUserPicker reads from the view model.
        presenter.loadUserList();
    }



    /**
     * Sends a GET to the v2 product match endpoint with userCode and productCode in the query and
     * the stored access_token as the Cookie header. On a matching status it opens the result with
     * a popup anchored to mRecyclerView; otherwise it shows the server's msg.
     */
    public void loadProductMatch(String userCode,String upcCode) {
        StyledDialog.buildLoading().show();
        Gson gson = new Gson();
        String url = UrlConfig.crashBaseUrl + "rule/api/product/match/v2?userCode=" + userCode + "&productCode=" + upcCode;
        OkHttpClient client = new OkHttpClient();
        String cook = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers headers = new Headers.Builder().add("Cookie", cook).build();
        Request request = new Request.Builder().headers(headers).url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the loading dialog; the user gets no message.
                StyledDialog.dismissLoading();

            }

            @Override
            public void onResponse(Call call, final Response response) {
                // Runs on OkHttp's callback thread, so the dialog closes before the body is read
                // and before any UI work.
                StyledDialog.dismissLoading();
                final String body;
                try {
                    // string() reads the whole body; an IOException returns quietly with the
                    // dialog already closed.
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                // The body is read on the network thread and parsed inside this runnable, so JSON
                // handling, toasts and navigation all run on the UI thread. The loading dialog is
                // already dismissed by then.
                BrandSaleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int status = jsonObject.getInt("status");
                            // Only a status equal to Constants.maxCount counts as success; any
                            // other status shows msg as a toast if the key is present, and nothing
                            // otherwise.
                            if (status == Constants.maxCount) {
                                String data = jsonObject.getString("data");
                                // data may be a single object or an array of results
                                Object json = new JSONTokener(data).nextValue();
                                if (json instanceof JSONObject) {
                                    // A single object is wrapped in a one-element list so both
                                    // reply shapes reach the same navigation call.
                                    MatchBean result = gson.fromJson(data, MatchBean.class);
                                    List<MatchBean> results = new ArrayList<>();
                                    results.add(result);
                                    NavigationHelper.openMatchResultWithPopup(context, results, upcCode, selectedUser, findViewById(R.id.mRecyclerView));
                                } else if (json instanceof JSONArray) {
                                    List<MatchBean> matchResults = gson.fromJson(data, new TypeToken<List<MatchBean>>() {
                                    }.getType());
                                    NavigationHelper.openMatchResultWithPopup(context, matchResults, upcCode, selectedUser, findViewById(R.id.mRecyclerView));
                                }
                            } else {
                                if (jsonObject.has("msg"))
                                    ToastUtils.showShortToast(jsonObject.getString("msg"));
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
     * Same request flow as loadProductMatch against the v2 bra match endpoint, but data is always
     * read as one MatchBean and opened through openChestMatchResult with null as the third
     * argument.
     */
    public void loadBrandMatch(String userCode, final String upcCode) {
        StyledDialog.buildLoading().show();
        Gson gson = new Gson();
        String url = UrlConfig.crashBaseUrl + "rule/api/bra/match/v2?userCode=" + userCode + "&productCode=" + upcCode;
        OkHttpClient client = new OkHttpClient();
        String cook = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers headers = new Headers.Builder().add("Cookie", cook).build();
        Request request = new Request.Builder().headers(headers).url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialog.dismissLoading();

            }

            @Override
            public void onResponse(Call call, final Response response) {
                StyledDialog.dismissLoading();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                BrandSaleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int status = jsonObject.getInt("status");
                            if (status == Constants.maxCount) {
                                String data = jsonObject.getString("data");
                                MatchBean result = gson.fromJson(data, MatchBean.class);
                                NavigationHelper.openChestMatchResult(context, result, null,upcCode);
                            } else {
                                if (jsonObject.has("msg"))
                                    ToastUtils.showShortToast(jsonObject.getString("msg"));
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
     * Same request flow against the shoes match endpoint (without v2); the single MatchBean goes
     * to openFootMatchResult.
     */
    public void loadShoesMatch(String userCode, final String upcCode) {
        StyledDialog.buildLoading().show();
        Gson gson = new Gson();
        String url = UrlConfig.crashBaseUrl + "rule/api/shoes/match?userCode=" + userCode + "&productCode=" + upcCode;
        OkHttpClient client = new OkHttpClient();
        String cook = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers headers = new Headers.Builder().add("Cookie", cook).build();
        Request request = new Request.Builder().headers(headers).url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialog.dismissLoading();

            }

            @Override
            public void onResponse(Call call, final Response response) {
                StyledDialog.dismissLoading();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                BrandSaleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int status = jsonObject.getInt("status");
                            if (status == Constants.maxCount) {
                                String data = jsonObject.getString("data");
                                MatchBean result = gson.fromJson(data, MatchBean.class);
                                // Unlike the product flow, selectedUser is not passed on; the user
                                // reaches the server only through userCode in the URL.
                                NavigationHelper.openFootMatchResult(context, result,upcCode);
                            } else {
                                if (jsonObject.has("msg"))
                                    ToastUtils.showShortToast(jsonObject.getString("msg"));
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
     * Jumps straight to the first item without smooth scrolling and hides topImageView.
     */
    public void onTopClick(View view) {
        getBinding().recyclerView.scrollToPosition(0);
        getBinding().topImageView.setVisibility(View.GONE);
    }

    /**
     * Rows for the picker popup, bound to the list taken from the view model.
     */
    private class UserAdapter extends BaseListAdapter<UserBean> {

        public UserAdapter(Context context, List<UserBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ItemHolder holder, UserBean bean) {
            // Row 0 shows the user's own userName followed by the ofdata string. Every other row
            // shows getOtherMemberRemarks followed by the same string, plus a fixed bracketed
            // suffix when memberType is "1", so a row at position 2 with memberType "1" gets all
            // three parts.
            holder.setText3(R.id.tvNickName, holder.getPosition() == 0? bean.getUserName()+ ResourceUtils.getString2(R.string.ofdata)
                    : bean.getOtherMemberRemarks() + ResourceUtils.getString2(R.string.ofdata)+ ("1".equals(bean.getMemberType()) ? "(创建)" : ""));
        }
    }
}
