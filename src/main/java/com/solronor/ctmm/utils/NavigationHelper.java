/*
 * Builds and launches intents for the app's screens, and for three product categories first
 * fetches a size match from the rule server before choosing a screen. The three show…Match methods
 * share one flow: show a loading dialog, send a GET with the stored access_token as the Cookie
 * header, parse the status/data/msg JSON on the UI thread, then pass the MatchBean to
 * openProdDetails or to a category's result screen. The shop-page openers append the same paytype,
 * member code, social type and token parameters to a web URL for ShopWebViewActivity. Two static
 * fields carry the unset-gender outcome and popup between calls.
 */
package com.solronor.ctmm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.entity.model.AnalysisBean;
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.entity.model.LastMeasureData;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchSizeBean;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.VideoBean;
import com.solronor.ctmm.ui.activity.MatchResultActivity;
import com.solronor.ctmm.ui.activity.MeasureActivity;
import com.solronor.ctmm.ui.activity.QrCodeActivity;
import com.solronor.ctmm.ui.activity.VitamioPlayerActivity;
import com.solronor.ctmm.ui.activity.ShareActivity;
import com.solronor.ctmm.ui.activity.chest.ChestMatchResultActivity;
import com.solronor.ctmm.ui.activity.foot.FootMatchResultActivity;
import com.solronor.ctmm.ui.activity.friend.MessageActivity;
import com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity;
import com.solronor.ctmm.ui.activity.shop.ShopWebViewActivity;
import com.solronor.ctmm.widget.PopupHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.io.IOException;
import java.io.Serializable;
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

/**
 * 页面跳转辅助工具类
 * 统一处理 Activity 之间的跳转逻辑
 */
public class NavigationHelper {

    /**
     * Set by openMatchResult and openMatchResultWithPopup to whether the latest call stopped at
     * the unset-gender prompt instead of opening MatchResultActivity; showProductMatch also stores
     * the returned value here, so it reflects the most recent match attempt.
     */
    static  boolean hasUnsetSexPending;
    /**
     * Kept across calls so a popup still showing from an earlier call can be dismissed before a
     * new one replaces it; the button listeners also dismiss through this field.
     */
    static PopupHelper unsetSexPopup; // 未设置性别提示弹窗

    /**
     * 跳转到检测页面
     */
    public static void startMeasure(Activity activity,
                                    LastMeasureData.LastMeasureBean lastMeasureBean,
                                    int measureMode,
                                    String measureIndex,
                                    VideoBean measureVideo,
                                    UserBean subaccountUserBean,
                                    DeviceBean deviceBean,
                                    UserBean measureIndexUser) {
        // deviceBean must be non-null, because its device code is read below for the macAddress
        // extra; the other beans may be null and are passed as extras unchanged.
        Intent intent = new Intent(activity, MeasureActivity.class);
        intent.putExtra("lastMeasureBean", lastMeasureBean);
        intent.putExtra("measureMode", measureMode);
        intent.putExtra("measureVideo", measureVideo);
        intent.putExtra("measureIndex", measureIndex);
        intent.putExtra("subaccountUserBean", subaccountUserBean);
        intent.putExtra("deviceBean", deviceBean);
        intent.putExtra("macAddress", deviceBean.getDeviceCode());
        intent.putExtra("measureIndexUser", measureIndexUser);
        // A non-empty measureIndex starts the screen for a result with request code 1991, so the
        // calling activity's onActivityResult receives the outcome; a null or empty index starts
        // it without expecting a result.
        if (!ClipboardUtils.isNullOrEmpty(measureIndex)) {
            activity.startActivityForResult(intent, 1991);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 文胸匹配并跳转
     */
    public static void showBraMatch(Activity activity, String userCode, final String productCode,
                                    final boolean openDetails) {

        // Replaces the calling thread's StrictMode policy with one that permits all operations;
        // the policy stays in force on that thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The loading dialog shown here is dismissed in both callbacks, including when reading the
        // response body fails.
        StyledDialog.buildLoading().show();
        final Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        // The stored access_token is read from the application context and sent as the Cookie
        // header of the match request.
        String access_token = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers requestHeaders = new Headers.Builder().add("Cookie", access_token).build();
        // userCode and productCode are concatenated directly into the query string of the v2 bra
        // match endpoint.
        Request request = new Request.Builder().headers(requestHeaders).url(
                UrlConfig.crashBaseUrl + "rule/api/bra/match/v2?userCode=" + userCode + "&productCode=" + productCode
        ).build();
        LogUtils.logDebug(request.url().toString());
        // enqueue runs the call on OkHttp's dispatcher thread, so both callbacks run off the UI
        // thread and post their UI work back through activity.runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request closes the loading dialog and then shows a network failure
                // toast on the UI thread.
                StyledDialog.dismissLoading();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                StyledDialog.dismissLoading();
                final String data;
                try {
                    // Reading the body can throw IOException; it is routed to onFailure so the
                    // user still gets the dialog dismissed and the failure toast.
                    data = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtils.logError(data);
                            // Malformed JSON or a missing status or data field raises
                            // JSONException, which is only printed, so the user sees no message
                            // and no screen opens.
                            JSONObject jsonObject = new JSONObject(data);
                            int status = jsonObject.getInt("status");
                            // Only a status equal to Constants.maxCount counts as success; data is
                            // then parsed by Gson as a single MatchBean object.
                            if (status == Constants.maxCount) {
                                String result = jsonObject.getString("data");
                                MatchBean matchBean = gson.fromJson(result, MatchBean.class);
                                // openDetails picks the product details page with size rows;
                                // otherwise the bra result screen opens, which itself may stop at
                                // the unset-gender reminder.
                                if (openDetails) {
                                    openProdDetails(activity, productCode, matchBean, null, null);
                                } else {
                                    openChestMatchResult(activity, matchBean, null, productCode);
                                }
                            } else {
                                // For any other status the server's msg is toasted when present;
                                // without msg the call ends silently.
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShortToast(jsonObject.getString("msg"));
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
     * 匹配商品并跳转
     */
    public static void showProductMatch(final Activity activity, String userCode, final String productCode,
                                        final boolean openDetails, final UserBean finalCurrentUserBean) {
        // Same StrictMode, loading dialog and Cookie header setup as showBraMatch, against the v2
        // product match endpoint.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StyledDialog.buildLoading().show();
        final Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        String access_token = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers requestHeaders = new Headers.Builder().add("Cookie", access_token).build();
        Request request = new Request.Builder().headers(requestHeaders).url(
                UrlConfig.crashBaseUrl + "rule/api/product/match/v2?userCode=" + userCode + "&productCode=" + productCode
        ).build();
        LogUtils.logDebug(request.url().toString());
        client.newCall(request).enqueue(new Callback() {
            // Unlike showBraMatch, a network failure only closes the loading dialog and shows no
            // message.
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialog.dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                StyledDialog.dismissLoading();
                // An IOException while reading the body is thrown out of onResponse rather than
                // routed to onFailure, so no toast or navigation follows.
                final String data = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int status = jsonObject.getInt("status");
                            if (status == Constants.maxCount) {
                                String result = jsonObject.getString("data");
                                // data 可能是单个对象，也可能是数组
                                Object json = new JSONTokener(result).nextValue();
                                // If data is neither an object nor an array, for example a bare
                                // string or JSON null, matchBean stays null and is passed on as
                                // null.
                                List<MatchBean> matchBean = null;
                                if (json instanceof JSONObject) {
                                    MatchBean bean = gson.fromJson(result, MatchBean.class);
                                    // A single object is wrapped in a one-element list so both
                                    // response shapes reach the same navigation code.
                                    matchBean = new ArrayList<MatchBean>();
                                    matchBean.add(bean);
                                } else if (json instanceof JSONArray) {
                                    matchBean = gson.fromJson(result, new TypeToken<List<MatchBean>>() {
                                    }.getType());
                                }
                                if (openDetails) {
                                    // The details page receives only the first match, or null when
                                    // the list is null or empty, which openProdDetails treats as
                                    // no size recommendations.
                                    openProdDetails(activity, productCode, matchBean != null && !matchBean.isEmpty() ? matchBean.get(0) : null, null, finalCurrentUserBean);
                                } else {
                                    // The returned flag records whether the unset-gender prompt
                                    // was shown instead of MatchResultActivity; the full list,
                                    // possibly null, goes to the result screen.
                                    hasUnsetSexPending = openMatchResult(activity, matchBean, productCode, finalCurrentUserBean);
                                }
                            } else {
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShortToast(jsonObject.getString("msg"));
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
     * 跳转到购物车
     */
    public static void openShoppingCart(Context context) {
        // Delegates with a newly constructed UserBean rather than the logged-in user's bean;
        // "#/shoppingcart?" ends in "?", so the parameters are appended without an extra "&".
        openPayPageForUser(context, UrlConfig.shopBaseUrl, "#/shoppingcart?", new UserBean());
    }

    /**
     * 跳转到消息页面
     */
    public static void openMessage(Context context, int chatType, ProdDeatailsBean prodDeatailsBean, String failImageUrl) {
        // Every argument is passed as an extra as given, so prodDeatailsBean and failImageUrl may
        // be null.
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("chat_type", chatType);
        intent.putExtra("prodDeatailsBean", prodDeatailsBean);
        intent.putExtra("failImageUrl", failImageUrl);
        // ChatManager opens the customer-service chat from the application context
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到足部匹配结果页面
     */
    public static void openFootMatchResult(Context context, MatchBean matchBean, String productCode) {
        Intent intent = new Intent(context, FootMatchResultActivity.class);
        intent.putExtra("productCode", productCode);
        intent.putExtra("matchBean", matchBean);
        context.startActivity(intent);
    }

    /**
     * 跳转到文胸匹配结果页面
     */
    public static void openChestMatchResult(Context context, MatchBean matchBean, String userMealCode, String productCode) {
        // The stored sex, "3" when no value is stored, decides the path: "3" shows the
        // unset_gender reminder and nothing opens; any other value opens ChestMatchResultActivity.
        String sex = (String) PreferenceUtils.getPref(context, "sex", "3");
        if (sex.equals("3")) {
            // Both dialog buttons have empty handlers, so neither triggers navigation or notifies
            // the caller.
            StyledDialog.buildIosAlert(ResourceUtils.getString2(R.string.reminder),
                    ResourceUtils.getString2(R.string.unset_gender), new MyDialogListener() {
                        @Override
                        public void onFirst() {
                        }

                        @Override
                        public void onSecond() {
                        }
                    }).setBtnText(ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.cancal))
                    .setBtnColor(R.color.theme_color, R.color.theme_color, R.color.theme_color)
                    .show();
        } else {
            // userMealCode is passed through as given; showBraMatch always passes null for it.
            Intent intent = new Intent(context, ChestMatchResultActivity.class);
            intent.putExtra("matchBean", matchBean);
            intent.putExtra("userMealCode", userMealCode);
            intent.putExtra("productCode", productCode);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到商城 Web 页面（ShopWebViewActivity）
     */
    public static void openShopUrl(Context context, String url) {
        // The URL is logged and passed unchanged; unlike openShopWebPageTitled no login parameters
        // are appended.
        LogUtils.logError(url);
        Intent intent = new Intent(context, ShopWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转到商品详情页（ProdDetailsActivity），含尺码推荐数据组装
     */
    public static void openProdDetails(Context context, String productCode,
                                       MatchBean matchBean, String ifMeasure, UserBean userBean) {
        // infoList stays null when matchBean is null, and the details page then receives a null
        // infoList extra.
        List<MatchSizeBean> infoList = null;
        if (matchBean != null) {
            infoList = new ArrayList<>();
            MatchSizeBean info = new MatchSizeBean();
            MatchSizeBean info2 = new MatchSizeBean();
            MatchSizeBean info3 = new MatchSizeBean();

            // getSizeFit must return a non-null list; its first three entries, in list order,
            // become the best, second and third fit rows, each taking size, totalFit as val and
            // tips as mes.
            List<AnalysisBean> sizeInfo = matchBean.getSizeFit();
            // Each row is added only when its entry exists: with two sizeFit entries infoList
            // holds two rows, and entries beyond the third are ignored.
            if (sizeInfo.size() > 0) {
                info.setLevel("最吻合");
                info.setSize(sizeInfo.get(0).getSize());
                info.setVal(sizeInfo.get(0).getTotalFit());
                info.setMes(sizeInfo.get(0).getTips());
                infoList.add(info);
            }
            if (sizeInfo.size() > 1) {
                info2.setLevel("第二吻合");
                info2.setSize(sizeInfo.get(1).getSize());
                info2.setVal(sizeInfo.get(1).getTotalFit());
                info2.setMes(sizeInfo.get(1).getTips());
                infoList.add(info2);
            }
            if (sizeInfo.size() > 2) {
                info3.setLevel("第三吻合");
                info3.setSize(sizeInfo.size() > 2 ? sizeInfo.get(2).getSize() : "");
                info3.setVal(sizeInfo.size() > 2 ? sizeInfo.get(2).getTotalFit() : "");
                info3.setMes(sizeInfo.size() > 2 ? sizeInfo.get(2).getTips() : "");
                infoList.add(info3);
            }
        }

        Intent intent = new Intent(context, ProdDetailsActivity.class);
        // The cast selects the Serializable overload of putExtra; the list built here is an
        // ArrayList, which is Serializable, and a null list is cast as well.
        intent.putExtra("infoList", (Serializable) infoList);
        intent.putExtra("ifMeasure", ifMeasure);
        intent.putExtra("userBean", userBean);
        // The product code goes under Constants.productIdKey rather than a literal key, so the
        // details screen must read the same constant.
        intent.putExtra(Constants.productIdKey, productCode);
        context.startActivity(intent);
    }

    /**
     * 支付页跳转（ShopWebViewActivity）
     */
    public static void openPayPage(Context context, String baseUrl, String pathPrefix) {
        // Delegates with a newly constructed UserBean, so the shop page gets a currentUserBean
        // extra that is not the logged-in user's.
        openPayPageForUser(context, baseUrl, pathPrefix, new UserBean());
    }

    /**
     * 通用 WebPage 跳转
     */
    public static void openWebPage(Context context, String url, String title, int type) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url_path", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 商品购买页跳转，附带 userBean 信息
     */
    public static void openPayPageForUser(Context context, String baseUrl, String pathPrefix, UserBean userBean) {
        // socialType is read through the context-free getPref, while the token and member code are
        // read from the application context.
        String socialType = (String) PreferenceUtils.getPref("socialType", "");
        String access_token = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        String memberCode = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "memberCode", "");
        // The cookie attribute suffix is stripped so the remaining token text can be appended as
        // the last query segment.
        access_token = access_token.replaceAll("; Path=/; HttpOnly", "");
        Intent intent = new Intent(context, ShopWebViewActivity.class);
        LogUtils.logError(baseUrl + pathPrefix);
        // A prefix ending in "?" gets the parameters directly; otherwise "&" is inserted and never
        // "?", so this branch serves prefixes whose query has already begun. Example:
        // "#/shoppingcart?" becomes base +
        // "#/shoppingcart?paytype=Android&userCode=…&socialType=…&" + token.
        if (pathPrefix.endsWith("?")) {
            pathPrefix = baseUrl + pathPrefix + "paytype=Android&userCode=" + memberCode + "&socialType=" + socialType + "&" + access_token;
        } else {
            pathPrefix = baseUrl + pathPrefix + "&paytype=Android&userCode=" + memberCode + "&socialType=" + socialType + "&" + access_token;
        }
        // pathPrefix now holds the complete URL, not just the prefix.
        intent.putExtra("url", pathPrefix);
        intent.putExtra("currentUserBean", userBean);
        context.startActivity(intent);
    }

    /**
     * 商品购买页跳转，附带 productCode
     */
    public static void openPayPageForProduct(Context context, String baseUrl, String pathPrefix, String productCode) {
        // Same URL assembly as openPayPageForUser, but every preference is read through the
        // context-free getPref and the extra carries productCode instead of a user bean.
        String socialType = (String) PreferenceUtils.getPref("socialType", "");
        String access_token = (String) PreferenceUtils.getPref("access_token", "");
        String memberCode = (String) PreferenceUtils.getPref("memberCode", "");
        access_token = access_token.replaceAll("; Path=/; HttpOnly", "");
        Intent intent = new Intent(context, ShopWebViewActivity.class);
        LogUtils.logError(baseUrl + pathPrefix);
        if (pathPrefix.endsWith("?")) {
            pathPrefix = baseUrl + pathPrefix + "paytype=Android&userCode=" + memberCode + "&socialType=" + socialType + "&" + access_token;
        } else {
            pathPrefix = baseUrl + pathPrefix + "&paytype=Android&userCode=" + memberCode + "&socialType=" + socialType + "&" + access_token;
        }
        intent.putExtra("url", pathPrefix);
        // productCode is sent in place of the currentUserBean extra that openPayPageForUser sets.
        intent.putExtra("productCode", productCode);
        context.startActivity(intent);
    }

    /**
     * 跳转到通用 Web 页面（ShopWebViewActivity），带 hideNav 控制
     */
    public static void openShopUrlWithNav(Context context, String url, boolean hideNav) {
        LogUtils.logError(url);
        Intent intent = new Intent(context, ShopWebViewActivity.class);
        intent.putExtra("url", url);
        // hideNav is forwarded for ShopWebViewActivity; the URL gets no login parameters.
        intent.putExtra("hideNav", hideNav);
        context.startActivity(intent);
    }

    /**
     * Starts VitamioPlayerActivity with the video URL; openKnow becomes the autoPlay extra and
     * visibleKonw the visibleKnow extra.
     */
    public static void openVideoPlayer(Context context, String url, boolean openKnow, boolean visibleKonw) {
        Intent intent = new Intent(context, VitamioPlayerActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("autoPlay", openKnow);
        intent.putExtra("visibleKnow", visibleKonw);
        context.startActivity(intent);
    }

    /**
     * 跳转到匹配结果页（MatchResultActivity），含 unset_gender 校验
     */
    public static boolean openMatchResult(Context context, List<MatchBean> matchBean, String productCode, UserBean userBean) {
        // The passed user's sex takes priority when userBean and its sex are non-null; otherwise
        // the stored pref, "3" when absent, is checked. Example: userBean sex "1" with pref "3"
        // opens the result screen.
        String sex = (String) PreferenceUtils.getPref(context, "sex", "3");
        // Reset first so the shared field and the return value describe only this call.
        hasUnsetSexPending = false;
        if ("3".equals(userBean != null && userBean.getSex() != null ? userBean.getSex() : sex)) {
            hasUnsetSexPending = true;
            // Both dialog buttons have empty handlers, so the caller learns of the prompt only
            // through the returned flag.
            StyledDialog.buildIosAlert(ResourceUtils.getString2(R.string.reminder), ResourceUtils.getString2(R.string.unset_gender), new MyDialogListener() {
                @Override
                public void onFirst() {
                }

                @Override
                public void onSecond() {
                }
            }).setBtnText(ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.cancal)).setBtnColor(R.color.theme_color, R.color.theme_color, R.color.theme_color).show();
        } else {
            Intent intent = new Intent(context, MatchResultActivity.class);
            // The cast selects the Serializable overload; a null list is passed as a null extra.
            intent.putExtra("matchBeanList", (Serializable) matchBean);
            intent.putExtra("productCode", productCode);
            context.startActivity(intent);
        }
        // true means the prompt was shown and no screen was opened.
        return hasUnsetSexPending;
    }

    /**
     * Same gender check and navigation as openMatchResult, but the unset-gender prompt is a
     * PopupHelper centred on anchorView instead of a dialog; anchorView must be attached for
     * showAtLocation. Returns true when the prompt was shown.
     */
    public static boolean openMatchResultWithPopup(Context context, List<MatchBean> matchBean, String productCode, UserBean userBean, View anchorView) {
        String sex = (String) PreferenceUtils.getPref(context, "sex", "3");
        hasUnsetSexPending = false;
        if ("3".equals(userBean != null && userBean.getSex() != null ? userBean.getSex() : sex)) {
            hasUnsetSexPending = true;
            // A popup still showing from an earlier call is dismissed before the field is
            // overwritten, so two prompts never stack.
            if (unsetSexPopup != null && unsetSexPopup.isShowing()) {
                unsetSexPopup.dismiss();
            }
            unsetSexPopup = new PopupHelper(context, R.layout.popup_unsetsex, true);
            unsetSexPopup.showAtLocation(anchorView, Gravity.CENTER);
            // Both buttons only dismiss the popup; popup_unsetsex must contain tv_confirm and
            // tv_cancal for findView to return views.
            unsetSexPopup.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unsetSexPopup.dismiss();
                }
            });
            unsetSexPopup.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unsetSexPopup.dismiss();
                }
            });
        } else {
            Intent intent = new Intent(context, MatchResultActivity.class);
            intent.putExtra("matchBeanList", (Serializable) matchBean);
            intent.putExtra("productCode", productCode);
            context.startActivity(intent);
        }
        return hasUnsetSexPending;
    }

    /**
     * 鞋类匹配并跳转
     */
    public static void showShoesMatch(Activity activity, String userCode, final String productCode,
                                      final boolean openDetails) {

        // Same setup as showBraMatch, against the shoes match endpoint, which has no v2 path
        // segment.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StyledDialog.buildLoading().show();
        final Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        String access_token = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers requestHeaders = new Headers.Builder().add("Cookie", access_token).build();
        Request request = new Request.Builder().headers(requestHeaders).url(
                UrlConfig.crashBaseUrl + "rule/api/shoes/match?userCode=" + userCode + "&productCode=" + productCode
        ).build();
        LogUtils.logDebug(request.url().toString());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the loading dialog, with no message to the user.
                StyledDialog.dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                StyledDialog.dismissLoading();
                // An IOException while reading the body is thrown out of onResponse and never
                // reaches onFailure.
                final String data = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int status = jsonObject.getInt("status");
                            // Success again requires status equal to Constants.maxCount, and data
                            // must be a single MatchBean object.
                            if (status == Constants.maxCount) {
                                String result = jsonObject.getString("data");
                                MatchBean matchBean = gson.fromJson(result, MatchBean.class);
                                if (openDetails) {
                                    openProdDetails(activity, productCode, matchBean, null, null);
                                } else {
                                    // Without openDetails the foot result screen opens directly,
                                    // with no gender check, unlike the bra and product paths.
                                    openFootMatchResult(activity, matchBean, productCode);
                                }
                            } else {
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShortToast(jsonObject.getString("msg"));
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
     * 跳转到二维码页面
     */
    public static void openQrCode(Context context, String memberCode) {
        // memberCode is passed unchanged for QrCodeActivity to use.
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("memberCode", memberCode);
        context.startActivity(intent);
    }

    /**
     * 跳转到商城 WebPage（ShopWebViewActivity），带 appTitle，并在 URL 后附加认证参数
     */
    public static void openShopWebPageTitled(Context context, String url, String appTitle) {
        // A null or empty URL returns without navigating.
        if (ClipboardUtils.isNullOrEmpty(url)) return;
        String socialType = (String) PreferenceUtils.getPref("socialType", "");
        String accessToken = (String) PreferenceUtils.getPref("access_token", "");
        String memberCode = (String) PreferenceUtils.getPref("memberCode", "");
        accessToken = accessToken.replaceAll("; Path=/; HttpOnly", "");
        Intent intent = new Intent(context, ShopWebViewActivity.class);
        LogUtils.logError(url);
        // Three cases pick the joiner: a URL ending in "?" gets the parameters directly, one
        // containing "?" elsewhere gets "&", and one without "?" gets "?". Example: "/page"
        // becomes "/page?paytype=Android&userCode=…&socialType=…&" + token.
        if (url.contains("?")) {
            if (url.endsWith("?")) {
                url = url + "paytype=Android&userCode=" + memberCode + "&socialType=" + socialType + "&" + accessToken;
            } else {
                url = url + "&paytype=Android&userCode=" + memberCode + "&socialType=" + socialType + "&" + accessToken;
            }
        } else {
            url = url + "?paytype=Android&userCode=" + memberCode + "&socialType=" + socialType + "&" + accessToken;
        }
        intent.putExtra("url", url);
        intent.putExtra("appTitle", appTitle);
        // 推送服务等非Activity上下文也会调用
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
