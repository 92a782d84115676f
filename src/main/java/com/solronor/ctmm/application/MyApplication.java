/*
 * Keeps shared state in public static fields, grouped under headings for user, foot measurement,
 * body measurement, shop, share, chest and history, and other data. onCreate stores the instance
 * and application context for the two static getters, then initializes logging, Fresco,
 * StyledDialog and the IWXAPI object. reportCrash sends an error record through ApiClient and does
 * not wait for the result.
 */
package com.solronor.ctmm.application;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.hss01248.dialog.StyledDialog;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.CoordinateBean;
import com.solronor.ctmm.entity.model.CrashtBean;
import com.solronor.ctmm.entity.model.FootBean;
import com.solronor.ctmm.entity.model.LivePushBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.entity.model.VideoBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：全局Application，保存全局上下文和各页面共用的状态
 */
public class MyApplication extends Application {

    /**
     * The application context lives as long as the process, unlike an activity context.
     */
    private static Context context;
    /**
     * Null until onCreate runs, so both getters return null before then.
     */
    private static MyApplication instance;

    /** 微信 */
    public static IWXAPI wxApi;

    /** 用户 */
    public static UserBean loginUser;
    public static UserBean currentUser;
    public static UserBean pendingUser;
    public static UserBean selectedUser;
    public static UserBean measureUser;
    public static List<UserBean> userList;          // null表示用户列表尚未加载
    public static UserData loginData;
    public static boolean isFirstLaunch;
    public static boolean reselectUserOnRefresh;
    public static int memberFlag;
    public static int subAccountFlag;               // 1:子账号 0:本人

    /** 足部测量 */
    public static FootBean footPrint;
    public static Float soleIndex;
    public static CoordinateBean currentCoordinate;
    /**
     * Starts as an empty list, not null.
     */
    public static List<CoordinateBean> coordinates = new ArrayList<>();
    public static VideoBean currentVideo;
    public static int shootType;                    // 0:单独拍摄 1:带卡片拍摄
    public static int childFlag;                    // 0:成人 1:儿童
    /**
     * Starts at -1, which is never a valid list index.
     */
    public static int selectedIndex = -1;
    public static double retakenValue = -1;
    public static double retakenInstepHigh = -1;
    public static int failedStep;
    public static int failedStepCount;
    public static int measureMode;
    public static String retestMmCode;

    /** 量体 */
    public static int pendingCount;
    public static int measurePointMode;
    public static String measureTag;
    public static String measureFlag;
    public static String measureUserType;
    public static String localMeasureType;
    public static String webMeasureFlag;
    /**
     * Starts as an empty string. shareUrl and headerHeight also start empty, and historyFlag
     * starts as "0"; the other String fields start as null.
     */
    public static String sortType = "";
    public static String description;

    /** 商城/订单 */
    public static String orderNo;
    public static String orderCode;
    public static String searchKeyword;
    public static String lastKeyword;
    public static String pushToken;
    public static String cachedUrl;
    public static String channelId;
    public static String city;
    public static String cityCode;
    public static String province;
    public static String address;
    public static String phone;
    public static String avatarUrl;
    public static String needReset;
    public static String refreshFlag;
    public static String popupFlag;
    public static String productCode;
    public static String productType;

    /** 分享 */
    public static String shareTitle;
    public static String shareContent;
    public static String shareImageUrl;
    public static String shareUrl = "";

    /** 胸部/历史记录 */
    public static String chestConfirmFlag;
    public static String pendingChestCode;
    public static String pendingChestDetailCode;
    public static String historyFlag = "0";
    public static String historyCode;
    public static String historyAvatar;
    public static String historyNickname;

    /** 其他 */
    public static LivePushBean livePush = new LivePushBean();
    public static boolean isLiveRunning;
    public static boolean isNightMode;
    public static boolean isUploading;
    public static String headerHeight = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any library setup, so both getters already work for the code that follows.
        instance = this;
        context = getApplicationContext();

        LogUtils.setAdapterEnabled(true);
        // Fresco must be initialized before any of its drawee views are inflated.
        Fresco.initialize(this);
        StyledDialog.init(this);

        // 微信（代码中没有AppId常量）
        wxApi = WXAPIFactory.createWXAPI(this, "", true);
        wxApi.registerApp("");
    }

    public static Context getAppContext() {
        return context;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 上报异常信息到服务器，结果忽略
     */
    public void reportCrash(String type, String message) throws UnsupportedEncodingException {
        CrashtBean bean = new CrashtBean();
        bean.setType(type);
        // The message is URL-encoded as UTF-8; for example, "a b&c" becomes "a+b%26c". A null
        // message throws here before any request is sent.
        bean.setContent(URLEncoder.encode(message, "UTF-8"));
        // Runs asynchronously. A server response is ignored and only a transport failure is
        // logged, so the caller never learns the outcome.
        ApiClient.getInstance().uploadException(bean).enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                LogUtils.logError("reportCrash: " + t.getMessage());
            }
        });
    }
}
