/*
 * Runs the main screen's one-shot server calls through ApiClient and reacts to each reply. Every
 * request runs on the RxJava io scheduler, delivers its result on the Android main thread, and is
 * handed to addDisposable. Each observer's handleResponse branches on whether the reply status
 * equals Constants.maxCount. Some calls chain: searchFriend leads to addFriend, and removeItem
 * leads to checkShakeStatus, which leads to checkHomePush. State reaches other screens through
 * PreferenceUtils, PermanentPrefs, MyApplication.isUploading and EventBus events.
 */
package com.solronor.ctmm.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.CheckPushData;
import com.solronor.ctmm.entity.data.SearchFriendData;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.MessageListEvent;
import com.solronor.ctmm.entity.model.AdvertByIsStartBean;
import com.solronor.ctmm.entity.model.AdvertByIsStartData;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.BooleanData;
import com.solronor.ctmm.entity.model.CheckPushBean;
import com.solronor.ctmm.entity.model.LocationBean;
import com.solronor.ctmm.entity.model.PhoneInfoBean;
import com.solronor.ctmm.entity.model.RecomIntegralData;
import com.solronor.ctmm.entity.model.SaveUserPhoneData;
import com.solronor.ctmm.entity.model.StringData;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.presenter2.ViewHolderPresenterBe;
import com.solronor.ctmm.ui.activity.integral.ShakeActivity;
import com.solronor.ctmm.ui.activity.integral.StrategyActivity;
import com.solronor.ctmm.utils.BitmapUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.DownloadUtils;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.io.File;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Passes the host view and holder presenter up to BasePresenter; getActivity, addDisposable and
 * handleError used below are inherited from that base.
 */
public class MainPresenter extends BasePresenter<BaseView, ViewHolderPresenterBe> {
    public MainPresenter(BaseView hostView, ViewHolderPresenterBe holderPresenter) {
        super(hostView, holderPresenter);
    }

    /**
     * Left empty, so nothing is requested until a caller invokes one of the public methods below.
     */
    @Override
    public void start() {

    }

    /**
     * 上传手机信息
     */
    public void uploadPhoneInfo(PhoneInfoBean infoBean) {
        // Sends the phone info once with no loading dialog; errors and completion are ignored, so
        // a failed upload is neither shown nor retried here.
        addDisposable(ApiClient.getInstance().saveUserPhone(infoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<SaveUserPhoneData>() {
                    @Override
                    public void onNext(SaveUserPhoneData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResponse(SaveUserPhoneData saveUserPhoneData) {
                        int status = saveUserPhoneData.getStatus();
                        String msg = saveUserPhoneData.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        // A toast appears only when the status differs from Constants.maxCount, so
                        // the matching reply is silent apart from the log line.
                        if (status != Constants.maxCount) {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }

    public void submitValue(String userCode) {
        // The loading dialog opened here is dismissed in handleResponse, onError and onComplete,
        // so whichever callback ends the stream closes it. On a normal reply both onNext and
        // onComplete dismiss it in turn.
        StyledDialog.buildLoading("").show();
        addDisposable(ApiClient.getInstance().submitValue(userCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        // The dialog is closed before handleError so that the error handling from
                        // the base presenter never runs while the spinner is still showing.
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResponse(BaseData baseData) {
                        StyledDialog.dismissLoading();
                        int status = baseData.getStatus();
                        String msg = baseData.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        // The reply message is shown only when the status differs from
                        // Constants.maxCount; the matching status shows the fixed text instead.
                        ToastUtils.showShortToast(
                                status == Constants.maxCount ? "" : msg);
                    }
                }));
    }

    /**
     * Follows the same flow as submitValue but passes an extra value along with userCode; the
     * dialog and toast handling are the same.
     */
    public void submitValues(String userCode,String value) {
        StyledDialog.buildLoading("").show();
        addDisposable(ApiClient.getInstance().submitValues(userCode,value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResponse(BaseData baseData) {
                        StyledDialog.dismissLoading();
                        int status = baseData.getStatus();
                        String msg = baseData.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        ToastUtils.showShortToast(
                                status == Constants.maxCount ? "" : msg);
                    }
                }));
    }

    /**
     * 根据userCode搜索好友
     */
    public void searchFriend(String userCode) {
        // The loading dialog opened here is closed by handleResponse before it calls addFriend.
        // addFriend opens no dialog of its own, so the second request runs with no spinner.
        StyledDialog.buildLoading("").show();
        addDisposable(ApiClient.getInstance().searchFriend(userCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<SearchFriendData>() {
                    @Override
                    public void onNext(SearchFriendData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast is raised before the dialog is dismissed and before the base
                        // handleError runs.
                        ToastUtils.showShortToast("");
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResponse(SearchFriendData searchFriendData) {
                        StyledDialog.dismissLoading();
                        int status = searchFriendData.getStatus();
                        String msg = searchFriendData.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        // On the matching status, the userCode returned in the reply data is
                        // passed to addFriend, not the raw search input. Status 1002 gets its own
                        // fixed toast. Any other status falls back to the fixed text when msg is
                        // null or empty, and otherwise shows msg.
                        if (status == Constants.maxCount) {
                            addFriend(searchFriendData.getData().getUserCode());
                        } else if (status == 1002) {
                            ToastUtils.showShortToast("");
                        } else if (ClipboardUtils.isNullOrEmpty(msg)) {
                            ToastUtils.showShortToast("");
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }

    /**
     * 检查本地是否有微信头像的url，有就上传，用返回的图片url作为用户的avatar
     */
    public void syncWechatAvatar() {
        // Reads the stored WechatAvatar URL, which defaults to an empty string when it is absent.
        // With nothing stored the method returns without making any request.
        String wechatAvatar = (String) PreferenceUtils.getPref("WechatAvatar", "");
        if (ClipboardUtils.isNullOrEmpty(wechatAvatar)) {
            return;
        }
        addDisposable(ApiClient.getInstance().getUserAvatar(wechatAvatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<UserData>() {
                    @Override
                    public void onNext(UserData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResponse(UserData userData) {
                        int status = userData.getStatus();
                        userData.getMsg();
                        // Only the matching status stores the returned avatar URL under "avatar";
                        // other statuses leave the existing avatar preference unchanged.
                        if (status == Constants.maxCount) {
                            //头像已同步，把返回的图片url存起来
                            PreferenceUtils.putPref("avatar", userData.getData().getAvatarUrl());
                        }
                        // The stored WechatAvatar is cleared after any reply, whatever its status,
                        // so each stored URL is sent once. onError leaves it in place, so a failed
                        // request is sent again the next time this method runs.
                        PreferenceUtils.putPref("WechatAvatar", "");
                    }
                }));
    }

    /**
     * 添加好友，成功后刷新消息列表
     */
    public void addFriend(String to) {
        // Can be called directly or from searchFriend. It dismisses the loading dialog in every
        // exit path, even though it never opens one itself.
        addDisposable(ApiClient.getInstance().addFriend(to)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResponse(BaseData baseData) {
                        StyledDialog.dismissLoading();
                        int status = baseData.getStatus();
                        String msg = baseData.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        // On the matching status, a MessageListEvent of type "refreshData" is
                        // posted so that subscribers reload the message list. Otherwise the server
                        // message is toasted.
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast("");
                            EventBus.getDefault().post(new MessageListEvent().withType("refreshData"));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }

    /**
     * 上传当前用户经纬度坐标，
     */
    public void uploadLocation() {
        // The city code and coordinates come from preferences, each defaulting to "0", so with
        // nothing stored the upload sends 0.0, 0.0 and "0". Float.valueOf throws
        // NumberFormatException for a non-numeric stored string, before any request is made.
        String cityCode = (String) PreferenceUtils.getPref(getActivity(), "adcode", "0");
        String longitude = (String) PreferenceUtils.getPref(getActivity(), "longitude", "0");
        String latitude = (String) PreferenceUtils.getPref(getActivity(), "latitude", "0");
        addDisposable(ApiClient.getInstance().uploadLocation(new LocationBean(Float.valueOf(longitude), Float.valueOf(latitude), cityCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResponse(BaseData baseData) {
                        int status = baseData.getStatus();
                        String msg = baseData.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        // The result is only logged; the user sees nothing, and errors are ignored
                        // entirely.
                        LogUtils.logError(status == Constants.maxCount ? "上传经纬度成功" : "上传经纬度失败");
                    }
                }));
    }

    /**
     * 删除条目，成功后刷新数据并查询是否要摇币
     */
    public void removeItem(String id) {
        // The loading dialog is handled as in submitValue. A status that differs from
        // Constants.maxCount closes the dialog and gives no other feedback.
        StyledDialog.buildLoading("").show();
        addDisposable(ApiClient.getInstance().removeItem(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResponse(BaseData baseData) {
                        StyledDialog.dismissLoading();
                        int status = baseData.getStatus();
                        baseData.getMsg();
                        // On the matching status, a DataEvent "refreshData" is posted first and
                        // then checkShakeStatus starts another request. That request may open
                        // ShakeActivity or go on to checkHomePush.
                        if (status == Constants.maxCount) {
                            EventBus.getDefault().post(new DataEvent().withType("refreshData"));
                            //查询是否要摇币
                            checkShakeStatus();
                        }
                    }
                }));
    }
    /**
     * 查询推荐人得到的积分和新会员人数，弹窗显示
     */
    public void loadRecomIntegral() {
        // Fetches the referral points and new-member count. Only on the matching status does it
        // pass getIntegral and getMember to showIntegralDialog on the current activity.
        addDisposable(ApiClient.getInstance().getRecomIntegral()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<RecomIntegralData>() {
                    @Override
                    public void onNext(RecomIntegralData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                    private void handleResponse(RecomIntegralData recomIntegralData) {
                        int status = recomIntegralData.getStatus();
                        String msg = recomIntegralData.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status != Constants.maxCount) {
                            ToastUtils.showShortToast(msg);
                            return;
                        }
                        showIntegralDialog(getActivity(),recomIntegralData.getData().getIntegral(),
                                recomIntegralData.getData().getMember());
                    }
                }));
    }
    //推荐人积分弹窗
    private void showIntegralDialog(final Activity mActivity, int count, int memberCount){
        if(count==0||memberCount==0){
            return;
        }
        final PopupHelper popup = new PopupHelper(mActivity, R.layout.popup_share_friends2);
        popup.showAtLocation(mActivity.findViewById(R.id.viewpager), Gravity.CENTER);
        final  TextView tvIntegral1=(TextView) popup.findView(R.id.tvIntegral1);
        final  TextView tvIntegral2=(TextView) popup.findView(R.id.tvIntegral2);
        final   TextView tvNumber=(TextView) popup.findView(R.id.tvNumber);
        // The same point count fills both tvIntegral1 and tvIntegral2.
        tvIntegral1.setText(String.valueOf(count));
        tvIntegral2.setText(String.valueOf(count));
        tvNumber.setText(String.valueOf(memberCount));
        try {
            // The shakegif resource plays at 0.4 speed and is limited to 2 loops. If the
            // GifDrawable cannot be built, the exception is caught and the popup still gets its
            // text and click handlers.
            final  GifImageView gifImageView=(GifImageView) popup.findView(R.id.gifImageView);
            final GifDrawable gifDrawable = new GifDrawable(mActivity.getResources(), R.drawable.shakegif);
            gifDrawable.setSpeed(0.4f);
            gifDrawable.setLoopCount(2);
            gifImageView.setImageDrawable(gifDrawable);
            gifDrawable.addAnimationListener(new AnimationListener() {
                // Counts completed loops for this listener instance only. After the second
                // completion the linearCion view becomes visible, so the coin view appears once
                // the limited 2 loops have played.
                int loopCount=0;
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    ++loopCount;
                    if(loopCount==2){
                        popup.findView(R.id.linearCion).setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Share closes the popup and opens StrategyActivity through getActivity() rather than the
        // mActivity parameter. ivKnown only closes the popup.
        popup.findView(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                getActivity().startActivity(new Intent(getActivity(),StrategyActivity.class));
            }
        });
        popup.findView(R.id.ivKnown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    /**
     * 首页gif图地址
     * */
    public void loadHomeGifUrl() {
        // On the matching status, the returned string is stored in PermanentPrefs under
        // "homeGifUrl" for later reads. Any other status toasts msg, and errors are ignored.
        addDisposable(ApiClient.getInstance().getHomeGifUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<StringData>() {
                    @Override
                    public void onNext(StringData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                    private void handleResponse(StringData stringData) {
                        int status = stringData.getStatus();
                        String msg = stringData.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status != Constants.maxCount) {
                            ToastUtils.showShortToast(msg);
                            return;
                        }
                        PermanentPrefs.put("homeGifUrl",stringData.getData());
                    }
                }));
    }

    /**
     * 查询是否要摇币
     */
    public void checkShakeStatus() {
        // getData decides the next step only when the status matches. true opens ShakeActivity and
        // stops, while false goes on to checkHomePush. Any other status logs and toasts msg, and
        // errors are ignored.
        addDisposable(ApiClient.getInstance().checkShakeStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<BooleanData>() {
                    @Override
                    public void onNext(BooleanData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResponse(BooleanData baseData) {
                        int status = baseData.getStatus();
                        String msg = baseData.getMsg();
                        LogUtils.logDebug(status + "====查询是否要摇币=====" + msg + "==" + baseData.getData(), new Object[0]);
                        if (status == Constants.maxCount) {
                            if (baseData.getData()) {
                                Intent intent = new Intent(getActivity(), ShakeActivity.class);
                                getActivity().startActivity(intent);
                            }else{
                                //查询首页推送
                                checkHomePush();
                            }
                        } else {
                            LogUtils.logDebug("查询每天摇币是否摇币不成功：" + msg, new Object[0]);
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }));
    }
    /**
     * Only reached from checkShakeStatus when no shake is due, or when called directly. A status
     * that differs from Constants.maxCount toasts msg and stops.
     */
    public  void  checkHomePush(){
        addDisposable(ApiClient.getInstance().checkHomePush()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<CheckPushData>() {
                    @Override
                    public void onNext(CheckPushData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                    private void handleResponse(CheckPushData baseData) {
                        int status = baseData.getStatus();
                        String msg = baseData.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status != Constants.maxCount) {
                            ToastUtils.showShortToast(msg);
                            return;
                        }
                        CheckPushBean checkPushBean=baseData.getData();
                        // A non-null push bean opens the shop page for its id. For example, id 42
                        // gives UrlConfig.shopBaseUrl + "#/apphomelogo?id=42".
                        // MyApplication.isUploading is set to true before the page opens. A null
                        // bean instead posts HomeEvent "showHomeDialog".
                        if(checkPushBean!=null){
                            String url = UrlConfig.shopBaseUrl + "#/apphomelogo?id=" + checkPushBean.getId();
                            MyApplication.isUploading=true;
                            NavigationHelper.openShopWebPageTitled(getActivity(), url, "");
                        }else{
                            EventBus.getDefault().post(new HomeEvent().withType("showHomeDialog"));
                        }
                    }
                }));
    }
    //加载APP启动图
    public  void  loadAdvertGuide(){
        // Caches the launch images. The list from the reply is serialised to JSON, and the method
        // stops if that string is null or empty. Otherwise the JSON is stored in PermanentPrefs as
        // "welcomeGuideData" before each image is saved into FileUtils.CACHE_DIR.
        addDisposable(ApiClient.getInstance().getAdvertByIsStart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<AdvertByIsStartData>() {
                    @Override
                    public void onNext(AdvertByIsStartData data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                    private void handleResponse(AdvertByIsStartData advertByIsStartData) {
                        int status = advertByIsStartData.getStatus();
                        LogUtils.logDebug( status + "====MainActivity引导页广告=====" + advertByIsStartData.getMsg(), new Object[0]);
                        if (status == Constants.maxCount) {
                            String welcomeGuideData=JsonUtils.getInstance().toJson(advertByIsStartData.getData().getImgsAndTimes());
                            if (ClipboardUtils.isNullOrEmpty(welcomeGuideData)) {
                                LogUtils.logDebug( "MainActivity引导页广告data转json为null", new Object[0]);
                                return;
                            }
                            PermanentPrefs.put("welcomeGuideData", welcomeGuideData);
                            List<AdvertByIsStartBean> imgAndTime=advertByIsStartData.getData().getImgsAndTimes();
                            // Entries with an empty or null image URL are skipped. URLs ending in
                            // ".gif" are downloaded as files, and all others are decoded to a
                            // Bitmap by Glide and saved afterwards.
                            for(int i=0;i<imgAndTime.size();i++){
                                AdvertByIsStartBean advertByIsStartBean=imgAndTime.get(i);
                                String imgUrl=advertByIsStartBean.getImgUrl();
                                if(ClipboardUtils.isNullOrEmpty(imgUrl)){
                                    continue;
                                }
                                if(imgUrl.endsWith(".gif")){
                                    File desDir = new File(FileUtils.CACHE_DIR);
                                    if (!desDir.exists()) {
                                        desDir.mkdirs();
                                    }
                                    if (ClipboardUtils.isNullOrEmpty(imgUrl)) {
                                        LogUtils.logDebug( "Glide加载广告图getImgUrl为null", new Object[0]);
                                        return;
                                    }
                                    // Without write-storage permission, the permission is
                                    // requested with code 1021 and the return leaves
                                    // handleResponse entirely. Later entries in the list are then
                                    // not cached on this run.
                                    if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                                        //没有存储权限
                                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"
                                        }, 1021);
                                        return;
                                    }
                                    // The name keeps the leading slash. For example,
                                    // "img/start.gif" gives "/start.gif", so the file becomes
                                    // CACHE_DIR + "/start.gif_advert.gif".
                                    String name = imgUrl.substring(imgUrl.lastIndexOf("/"));
                                    String filePath = FileUtils.CACHE_DIR + name + "_advert.gif";
                                    new File(filePath).exists();
                                    DownloadUtils downloadUtils=new DownloadUtils();
                                    // Every callback only logs or does nothing, so a failed
                                    // download leaves no file and is not retried here.
                                    downloadUtils.setCallback(new DownloadUtils.DownloadCallback() {
                                        @Override
                                        public void onProgress(int progress) {
                                        }
                                        @Override
                                        public void onError(Exception e) {
                                            LogUtils.logDebug( "", new Object[0]);
                                        }
                                        @Override
                                        public void onSuccess(Object data) {
                                           LogUtils.logDebug( "", new Object[0]);
                                        }
                                        @Override
                                        public void onStart(int fileSize) {
                                        }
                                    });
                                    downloadUtils.download(imgUrl, filePath);

                                }else{
                                    // Glide delivers the bitmap later, in onResourceReady, so
                                    // saving happens after handleResponse has moved on to the next
                                    // entries.
                                    Glide.with(getActivity())
                                            .load(advertByIsStartBean.getImgUrl())
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    // Here a missing permission returns only from this
                                                    // callback. Other entries still load, and each of
                                                    // them requests the permission again.
                                                    if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                                                        //没有存储权限
                                                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"
                                                        }, 1021);
                                                        return;
                                                    }
                                                    File desDir = new File(FileUtils.CACHE_DIR);
                                                    if (!desDir.exists()) {
                                                        desDir.mkdirs();
                                                    }
                                                    if (ClipboardUtils.isNullOrEmpty(advertByIsStartBean.getImgUrl())) {
                                                        LogUtils.logDebug( "Glide加载广告图getImgUrl为null", new Object[0]);
                                                        return;
                                                    }
                                                    // The name is taken from the last slash onward and
                                                    // given a "_advert.jpg" suffix. For example,
                                                    // "img/start.png" becomes CACHE_DIR +
                                                    // "/start.png_advert.jpg".
                                                    int index = advertByIsStartBean.getImgUrl().lastIndexOf("/");
                                                    String name = advertByIsStartBean.getImgUrl().substring(index);
                                                    String filePath = FileUtils.CACHE_DIR + name + "_advert.jpg";
                                                    if (name.endsWith(".gif")) {
                                                        filePath = FileUtils.CACHE_DIR + name + "_advert.gif";
                                                    }
                                                    File file=new File(filePath);
                                                    // 本地还没有缓存时才保存
                                                    if (!file.exists()){
                                                        BitmapUtils.saveBitmap(bitmap, filePath);
                                                    }
                                                }

                                                // A failed image load is logged and nothing is
                                                // written, so that entry stays uncached until this
                                                // method runs again.
                                                @Override
                                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                    super.onLoadFailed(e, errorDrawable);
                                                    LogUtils.logDebug( "MainActivity里缓存广告图中，Glide加载广告图onLoadFailed", new Object[0]);
                                                }

                                                @Override
                                                public void onStart() {
                                                    super.onStart();

                                                }

                                                @Override
                                                public void onStop() {
                                                    super.onStop();

                                                }
                                            });

                                }
                            }
                        }
                    }
                }));
    }

}
