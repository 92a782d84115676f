/*
 * Keeps the logged-in user's session in preferences: saveUserInfo rewrites the stored profile
 * after login, saveUserProfile updates a few body fields, the getters read single values, and
 * logout wipes the store and returns to LoginActivity. saveUserInfo and logout both call
 * clearPrefs, so each reads the keys it must keep before clearing and writes them back afterwards;
 * reading them after the clear would only return the defaults.
 */
package com.solronor.ctmm.utils;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.HttpManager;
import com.solronor.ctmm.core.cook.CookieManager2;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.LoginActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 用户会话管理工具类
 * 管理用户登录状态、用户信息持久化和登出流程
 */
public class UserSessionHelper {

    /**
     * 保存 UserBean 用户信息到 PreferenceUtils（完整版，含 token）
     */
    public static void saveUserInfo(Context context, UserBean userBean) {
        // Location values and the access token are read before clearPrefs and restored after, so
        // they survive a login while every other key left by a previous user is dropped.
        String adcode = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "adcode", "0");
        String longitude = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "longitude", "0");
        String latitude = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "latitude", "0");
        String access_token = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        PreferenceUtils.clearPrefs(MyApplication.getAppContext());
        PreferenceUtils.putPref(MyApplication.getAppContext(), "access_token", access_token);

        PreferenceUtils.putPref(context, "adcode", adcode);
        PreferenceUtils.putPref(context, "longitude", longitude);
        PreferenceUtils.putPref(context, "latitude", latitude);
        // userBean must be non-null; weight, age and height are stored as strings through
        // String.valueOf, and the member code is stored under memberCode for the getters and shop
        // URLs.
        PreferenceUtils.putPref(context, "token", userBean.getToken());
        PreferenceUtils.putPref(context, "memberCode", userBean.getUserCode());
        PreferenceUtils.putPref(context, "wxUnionid", userBean.getWxUnionid());
        PreferenceUtils.putPref(context, "mobile", userBean.getMobile());
        PreferenceUtils.putPref(context, "userType", userBean.getUserType());
        PreferenceUtils.putPref(context, "firstStoreCode", userBean.getFirstStoreCode());
        PreferenceUtils.putPref(context, "sex", userBean.getSex());
        PreferenceUtils.putPref(context, "weight", String.valueOf(userBean.getWeight()));
        PreferenceUtils.putPref(context, "nickname", userBean.getUserName());
        PreferenceUtils.putPref(context, "age", String.valueOf(userBean.getAge()));
        PreferenceUtils.putPref(context, "height", String.valueOf(userBean.getHeight()));
        PreferenceUtils.putPref(context, "avatar", userBean.getAvatar());
        PreferenceUtils.putPref(context, "recommendCode", userBean.getRecommendCode());
        // isLogin is written last; logout returns early unless it is true.
        PreferenceUtils.putPref(context, "isLogin", true);
    }

    /**
     * 用户登出：清除缓存、取消第三方登录、跳转登录页、清理角标和聊天连接
     */
    public static void logout(boolean showToast) {
        // 检查是否登录
        if (!(boolean) PreferenceUtils.getPref("isLogin", false))
            return;
        //检查是否保存密码
        boolean rememberPwd = (boolean) PreferenceUtils.getPref(MyApplication.getAppContext(), "remember_pwd", false);
        // Saved credentials and the login type are read now because clearPrefs below wipes them.
        String loginPhone = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "login_phone", "");
        String loginPassword = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "login_password", "");
        boolean isTLogin = (boolean) PreferenceUtils.getPref(MyApplication.getAppContext(), "isThreeLogin", false);
        PreferenceUtils.clearPrefs(MyApplication.getAppContext());
        // A third-party login revokes the WeChat authorization and restores no credentials; a
        // password login restores phone and password only when remember_pwd was set.
        if (isTLogin) {
            //取消授权
            cn.sharesdk.framework.Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        } else if (rememberPwd) {
            PreferenceUtils.putPref("remember_pwd", rememberPwd);
            PreferenceUtils.putPref("login_phone", loginPhone);
            PreferenceUtils.putPref("login_password", loginPassword);
        }
        // Setting isLogin to false makes any repeated logout call return immediately.
        PreferenceUtils.putPref("isLogin", false);
        HttpManager.getInstance().clear();

        // 跳转到登录界面
        Intent intent2 = new Intent(MyApplication.getAppContext(), LoginActivity.class);
        // NEW_TASK is needed because the login screen is started from the application context, not
        // from an Activity.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getAppContext().startActivity(intent2);
        // The toast shows the login_timeout text, so showToast suits logouts caused by an expired
        // session.
        if (showToast) {
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.login_timeout));
        }
        // The launcher badge, chat connection and stored cookies are cleared after navigation has
        // been started.
        ShortcutBadger.removeCount(MyApplication.getAppContext());
        ChatManager.getInstance().disconnect();
        new CookieManager2(MyApplication.getAppContext()).clear();
    }

    /**
     * 获取当前登录用户的 memberCode
     */
    public static String getMemberCode() {
        return (String) PreferenceUtils.getPref("memberCode", "");
    }

    /**
     * 获取当前登录用户昵称
     */
    public static String getNickname() {
        return (String) PreferenceUtils.getPref("nickname", "");
    }

    /**
     * 获取当前登录用户头像 URL
     */
    public static String getAvatar() {
        return (String) PreferenceUtils.getPref("avatar", "");
    }

    /**
     * 获取当前登录用户性别
     */
    public static String getSex() {
        // Defaults to "1" when unset, whereas the match navigation reads sex with default "3".
        return (String) PreferenceUtils.getPref("sex", "1");
    }

    /**
     * 批量更新用户基础信息
     */
    public static void saveUserProfile(Context context, UserBean userBean) {
        // Only sex, weight, height, nickname and age are overwritten; every other stored key,
        // including the token and isLogin, is left as is.
        PreferenceUtils.putPref(context, "sex", userBean.getSex());
        PreferenceUtils.putPref(context, "weight", String.valueOf(userBean.getWeight()));
        PreferenceUtils.putPref(context, "height", String.valueOf(userBean.getHeight()));
        PreferenceUtils.putPref(context, "nickname", userBean.getUserName());
        PreferenceUtils.putPref(context, "age", String.valueOf(userBean.getAge()));
    }
}
