/*
 * Lets a user enter or scan a product code and a member code, sends both to a product-match
 * endpoint and opens the returned matches. The stored "userType" preference decides the form: type
 * "1" shows both inputs and requires both, while any other type shows only the product input and
 * takes the member code from preferences or from a user picked in a popup list. Both scan buttons
 * launch CaptureActivity with request code 100 and record in scanTarget which field the result
 * should fill, so onActivityResult depends on the last button pressed. The presenter from
 * createPresenter supplies the view model bound to the layout and the user list shown in the
 * popup.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.databinding.ActivityMemberScanBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.UserListPresenter;
import com.solronor.ctmm.presenter2.UserListViewModel;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.qrcode.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MatchActivity extends BaseActivity<ActivityMemberScanBinding> {
    private UserListPresenter presenter;

    private Context context;

    /**
     * Set by the scan button tapped just before the scanner opens; 0 sends the scanned text to
     * productIdInput, any other value to memberCodeInput.
     */
    private int scanTarget = 0; // 0 scan prodcut id; 1 scan member code
    /**
     * Null until a popup row is tapped; after that, its user code replaces the stored member code
     * for non-"1" user types, and it is passed on to the match result screen.
     */
    private UserBean selectedUser = null;
    /**
     * Recreated by showPopup each time the switch is turned on.
     */
    private PopupHelper popup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Kept so the anonymous listeners and the network callback can reach the activity as a
        // Context.
        context = this;
        initToolbar(getBinding().toolbar, "");
        // initView dereferences presenter, so createPresenter must have run before this point.
        getBinding().setUser(presenter);
        getBinding().setProduct(presenter.getViewModel());
        presenter.getViewModel().setBinding(getBinding());

        getBinding().productIdInput.clearFocus();
        getBinding().scanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime camera permission exists only from API 23; on older versions the scanner
                // opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //申请相机权限
                        ActivityCompat.requestPermissions(MatchActivity.this, new String[]{Manifest.permission.CAMERA}, 1001);
                        // Returns after asking for permission without opening the scanner, so the
                        // user has to tap again once permission is granted.
                        return;
                    }
                }
                scanTarget = 0;
                Intent intent = new Intent(MatchActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        // Same flow as the product scanner, but with its own permission request code and
        // scanTarget 1, so the result fills the member code field.
        getBinding().memberIdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //申请相机权限
                        ActivityCompat.requestPermissions(MatchActivity.this, new String[]{Manifest.permission.CAMERA}, 1002);
                        return;
                    }
                }
                scanTarget = 1;
                Intent intent = new Intent(MatchActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        getBinding().matchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prodId = null;
                String memberCode = null;
                // userType is read again on each tap rather than cached from initView.
                String userType = (String) PreferenceUtils.getPref(context, "userType", "");
                if ("1".equals(userType)) {
                    prodId = getBinding().productIdInput.getText().toString();
                    memberCode = getBinding().memberCodeInput.getText().toString();
                    if (ClipboardUtils.isNullOrEmpty(prodId) || ClipboardUtils.isNullOrEmpty(memberCode)) {
                        ToastUtils.showShortToast(ResourceUtils.getString2(R.string.prod_user_id_empty));
                        return;
                    }
                } else {
                    prodId = getBinding().productIdInput.getText().toString();
                    if (ClipboardUtils.isNullOrEmpty(prodId)) {
                        ToastUtils.showShortToast(ResourceUtils.getString2(R.string.prod_id_empty));
                        return;
                    }
                    // Falls back to the stored member code, or "" if none is stored; a user chosen
                    // in the popup overrides it.
                    memberCode = (String) PreferenceUtils.getPref(context, "memberCode", "");
                    if (null != selectedUser) {
                        memberCode = selectedUser.getUserCode();
                    }
                }
                queryMatch(memberCode, prodId);
            }
        });

        // Shows userDataLayout for type "1" and dataLayout for every other type, matching the
        // validation branches in the match click handler.
        String userType = (String) PreferenceUtils.getPref(context, "userType", "");
        if ("1".equals(userType)) {
            getBinding().dataLayout.setVisibility(View.GONE);
            getBinding().userDataLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().dataLayout.setVisibility(View.VISIBLE);
            getBinding().userDataLayout.setVisibility(View.GONE);
        }

        getBinding().switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on builds a new popup. The popup's dismiss callback unchecks
                // the switch, so closing the popup by any means also resets it.
                if (b) {
                    showPopup(findViewById(R.id.switch_bttton));
                } else {
                    popup.dismiss();
                }
            }
        });
    }

    /**
     * Sends a GET request through OkHttp's enqueue, with the stored access_token as the Cookie
     * header. The callbacks run off the main thread, so all view and navigation work is posted
     * back with runOnUiThread. The loading dialog opens here and is closed in both callbacks.
     */
    public void queryMatch(final String memberCode, final String productId) {
        //直接始终允许在主线程网络访问，但是建议用AsyncTask或者handler、Message 无视即可
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StyledDialog.buildLoading().show();
        final Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        String token = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers headers = new Headers.Builder().add("Cookie", token).build();
        // Uri.encode keeps each code as a single query value; for example, a member code "A B&1"
        // becomes "A%20B%261" and cannot split into an extra parameter.
        String url = UrlConfig.crashBaseUrl + "rule/api/product/match/v2?userCode=" + Uri.encode(memberCode) + "&productCode=" + Uri.encode(productId);
        final Request mRequest = new Request.Builder().headers(headers).url(url).build();
        client.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, only the loading dialog is closed; no message is shown.
                StyledDialog.dismissLoading();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                StyledDialog.dismissLoading();
                // The body is read on the callback thread before posting, because reading it is
                // blocking I/O; only the resulting string crosses to the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // handle match results
                            LogUtils.logError(result);
                            JSONObject json = new JSONObject(result);
                            int errorCode = json.getInt("status");
                            // Only a status equal to Constants.maxCount is handled as a result.
                            // Any other status shows the server's "msg" if one is present, and
                            // otherwise does nothing.
                            if (errorCode == Constants.maxCount) {
                                String res = json.getString("data");
                                // nextValue peeks at whether "data" is an object or an array, so
                                // the endpoint can return either one match or several. A single
                                // object is wrapped in a one-element list, so
                                // openMatchResultWithPopup always receives a list.
                                Object object = new JSONTokener(res).nextValue();
                                if (object instanceof JSONObject) {
                                    MatchBean match = gson.fromJson(res, MatchBean.class);
                                    List<MatchBean> matches = new ArrayList<>();
                                    matches.add(match);
                                    NavigationHelper.openMatchResultWithPopup(context, matches, productId, selectedUser, findViewById(R.id.toolbar));
                                } else if (object instanceof JSONArray){
                                    List<MatchBean> matches = gson.fromJson(res, new TypeToken<List<MatchBean>>(){}.getType());
                                    NavigationHelper.openMatchResultWithPopup(context, matches, productId, selectedUser, findViewById(R.id.toolbar));
                                }
                            } else if (json.has("msg")) {
                                ToastUtils.showShortToast(json.getString("msg"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Created lazily and cached, so repeated calls return the same presenter and view model.
        if (null == presenter) {
            presenter = new UserListPresenter(this, new UserListViewModel(getBinding()));
        }
        return presenter;
    }

    /**
     * Shows the popup below the switch and fills it with the view model's user list.
     */
    private void showPopup(View v){
        popup = new PopupHelper(context, R.layout.popup_data);
        popup.setAnimStyle(android.R.style.Animation_Dialog);
        popup.showAsDropDown(v);
        popup.setDismissCallback(new PopupHelper.DismissCallback() {
            @Override
            public void onDismiss2() {
                getBinding().switchButton.setChecked(false);
            }
        });

        ListView listView = (ListView) popup.findView(R.id.listView);
        final List<UserBean> users = ((UserListViewModel) presenter.getViewModel()).getUsers();
        // If the view model has no user list yet, the popup stays open with no adapter and no
        // rows.
        if (users == null) {
            return;
        }
        listView.setAdapter(new MatchAdapter(context, users, R.layout.item_list_user));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                // Row 0 stands for the user's own data: it restores the label and writes the list
                // back to the view model. Other rows show that user's remarks followed by the
                // "ofdata" string.
                if (position == 0) {
                    getBinding().nickNameText.setText(ResourceUtils.getString2(R.string.my_data));
                    ((UserListViewModel) presenter.getViewModel()).setUsers(users);
                } else {
                    getBinding().nickNameText.setText(users.get(position).getOtherMemberRemarks() + ResourceUtils.getString2(R.string.ofdata));
                }
                // Runs for row 0 as well, so choosing "my data" selects the first list entry
                // rather than clearing selectedUser.
                selectedUser = users.get(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 with RESULT_OK is handled; a cancelled scan leaves both fields
        // unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                /* 显示扫描到的内容 */
            String result = data.getStringExtra("result_string");
            if (scanTarget == 0) {
                getBinding().productIdInput.setText(result);
            } else {
                getBinding().memberCodeInput.setText(result);
            }
        }
    }

    /**
     * Renders each UserBean as one row, using the same position-0 rule as the popup's click
     * handler.
     */
    private class MatchAdapter extends BaseListAdapter<UserBean> {

        public MatchAdapter(Context context,
                            List<UserBean> items,
                            int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, UserBean item) {
            String name;
            // The first row always shows the "my data" label, whatever that entry's remarks are.
            if (holder.getPosition() == 0){
                name = ResourceUtils.getString2(R.string.my_data);
            }else{
                name = item.getOtherMemberRemarks()+ResourceUtils.getString2(R.string.ofdata) +
                        ("1".equals(item.getMemberType()) ? "" : "") ;
            }
            holder.setText3(R.id.tvNickName, name);
        }
    }
}
