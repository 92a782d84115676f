/*
 * Drives a home screen: each public method starts one ApiClient request, runs it on the io
 * scheduler, delivers the result on the Android main thread and registers the subscription with
 * addDisposable. A response with status equal to Constants.maxCount takes the success path, which
 * hands data to the view model from getViewModel(), writes preferences or globals, posts EventBus
 * events or opens a PopupHelper popup; other statuses mostly toast the server message. The
 * recommend loaders share pageIndex, pageSize and firstLoad, so paging state carries across them.
 * showMemberUpgradePopup needs loadMemberUpgrade to have stored a bean first, and fetches one
 * itself when none is there.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.SearchFriendData;
import com.solronor.ctmm.entity.data.TypeData;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.MessageListEvent;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.BannerListData;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.FootBatchRoleData;
import com.solronor.ctmm.entity.model.MemberUpgradeBean;
import com.solronor.ctmm.entity.model.MemberUpgradeData;
import com.solronor.ctmm.entity.model.PhoneInfoBean;
import com.solronor.ctmm.entity.model.RecommendData;
import com.solronor.ctmm.entity.model.RecommendListData;
import com.solronor.ctmm.entity.model.SaveUserPhoneData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.entity.model.UserLoginFrameBean;
import com.solronor.ctmm.entity.model.UserLoginFrameData;
import com.solronor.ctmm.presenter2.ShopHomePresenter;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.SafeClickListener;
import com.hss01248.dialog.StyledDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * pageIndex and firstLoad are plain instance fields, so every paged loader below reads and writes
 * the same values. A load-more through one loader continues from the page that another loader last
 * reached, unless a refresh resets it first.
 */
public class HomePresenter2 extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, ShopHomePresenter> {

    /**
     * Page length sent with every paged request, and also the end-of-list threshold: a successful
     * page with fewer than 16 items is passed to appendProducts with the last-page flag set to
     * true.
     */
    private int pageSize = 16;
    /**
     * Next page to ask for on load-more. A successful refresh requests page 1 and sets this to 2,
     * and each successful load-more adds one. For example: refresh asks for 1 and leaves 2, the
     * next load-more asks for 2 and leaves 3. Failed or non-success responses leave it unchanged,
     * so a retry asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Banner records kept from the first successful showBanners response. Once it is non-null,
     * showBanners replays it and skips the network for the life of this presenter. It stays null
     * after a failure, so the next call retries. loadBanners neither reads nor writes it.
     */
    private List<BannerBean> bannerList;
    /**
     * Read and cleared by loadRecommendList and the three filter loaders, so whichever of them
     * runs first uses it up. loadSearchRecommend and submitMeasurementFoot do not touch it.
     */
    private boolean firstLoad = true;
    private RecommendData pendingRecommend = null;
    private RecommendData cachedRecommend = null;
    private RecommendData lastRecommend = null;

    /**
     * Only hands both views to BasePresenter. No request starts here, and start() is empty, so
     * nothing loads until the owner calls one of the loaders.
     */
    public HomePresenter2(com.galvovan.mvpvmlib.base.BaseView view, ShopHomePresenter shopView) {
        super(view, shopView);
    }


    /**
     * Opened by submitMeasurementFoot when the status is 1200. It anchors at mRecyclerView of the
     * current activity, so that view must be present in the activity's layout. The cancel button
     * only dismisses the popup and changes no other state.
     */
    private void showFootTipPopup() {
        PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_meafoot_tip);
        popupHelper.showAtLocation(getActivity().findViewById(R.id.mRecyclerView), Gravity.CENTER);
        popupHelper.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.dismiss();
            }
        });
    }

    /**
     * 会员等级升级弹窗
     */

    public void showMemberUpgradePopup(View parentView) {
        // The bean comes from the view model, where loadMemberUpgrade stores it. When none is
        // stored yet, this method fetches with a progress dialog and returns. That fetch reopens
        // this popup only if the server sends non-null data, and it then anchors at rlBg rather
        // than at the parentView given here, so a null response cannot cause a loop.
        MemberUpgradeBean upgradeBean = getViewModel().getMemberUpgrade();
        if (upgradeBean == null) {
            //二次拉取
            loadMemberUpgrade(true, true);
            return;
        }
        PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_member_upgrade, true);
        popupHelper.showAtLocation(parentView, Gravity.CENTER);
        CircleImageView circleImageView = (CircleImageView) popupHelper.findView(R.id.circleImageView);
        TextView tvName = (TextView) popupHelper.findView(R.id.tvName);
        TextView tvLastLevel = (TextView) popupHelper.findView(R.id.tvLastLevel);
        TextView tvLevel = (TextView) popupHelper.findView(R.id.tvLevel);
        TextView tvNextLevel = (TextView) popupHelper.findView(R.id.tvNextLevel);
        TextView tvPrivilege = (TextView) popupHelper.findView(R.id.tvPrivilege);
        TextView tvContent = (TextView) popupHelper.findView(R.id.tvUpgradeExplain);
        LinearLayout llNextLevel = (LinearLayout) popupHelper.findView(R.id.llNextLevel);
        ImageView ivNextLevel = (ImageView) popupHelper.findView(R.id.ivNextLevel);
        LinearLayout llLastLevel = (LinearLayout) popupHelper.findView(R.id.llLastLevel);
        ImageView ivLastLevel = (ImageView) popupHelper.findView(R.id.ivLastLevel);

        //显示图片
        if(upgradeBean != null){
            ImageLoader2.loadAvatar(circleImageView, upgradeBean.getAvatar());
            //名字
            tvName.setText(upgradeBean.getUserName());
            tvLastLevel.setText(upgradeBean.getLastLevel());
            tvLevel.setText(upgradeBean.getLevel());
            tvNextLevel.setText(upgradeBean.getNextLevel());
            tvPrivilege.setText(upgradeBean.getPrivilege());
            tvContent.setText(upgradeBean.getUpgradeExplain());
            // Exact string match on the level label. For this label the previous-level row is
            // hidden and the next-level icon becomes grade_three_big. showGradePopup maps this
            // same label to index 9, for which it has no badge.
            if ("普通用户".equals(upgradeBean.getLevel())) {
                llLastLevel.setVisibility(View.GONE);
                ivNextLevel.setImageResource(R.mipmap.grade_three_big);
            }

            // For this label the next-level row is hidden and the previous-level icon becomes
            // grade_one_big. Any label other than these two leaves both rows and icons as the
            // layout defines them.
            if ("九级黑钻".equals(upgradeBean.getLevel())) {
                llNextLevel.setVisibility(View.GONE);
                ivLastLevel.setImageResource(R.mipmap.grade_one_big);
            }
        }


        // The empty listener makes the content area clickable, so taps on it are consumed there.
        // Only taps on viewBg, the backdrop, close the popup.
        popupHelper.findView(R.id.llContent).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //不关闭
            }
        });
        popupHelper.findView(R.id.viewBg).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                popupHelper.dismiss();
            }
        });
    }

    /**
     * 自己开通等级提示
     */
    public void showActivationSuccess(ImageView ivG,TextView tvDec,int gradeRes){
        // Called from showGradePopup only after gradeRes has matched one of the nine badge
        // resources, so it does not receive the -1 default. The description text is a fixed string
        // and does not depend on the level.
        ivG.setImageResource(gradeRes);
        tvDec.setText("使用激活卡成功,恭喜升至");
    }


    public void addSubAccount(UserBean user) {
        // The loading dialog is dismissed in onNext, onError and onComplete, so every way the
        // request ends closes it. On success the search keyword in MyApplication is cleared before
        // DeviceActivity opens. The bean passed on is the one from the response, with the
        // submitted user name and memberType "1" written over its own values.
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.adding)).show();
        addDisposable(ApiClient.getInstance()
                .addUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserData>() {
                    @Override
                    public void onNext(UserData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        // Constants.maxCount serves as the success status in every handler in this
                        // class. Any other status shows the server's message as a toast and opens
                        // no activity.
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.add_success));
                            Intent intent = new Intent(getActivity(), DeviceActivity.class);
                            MyApplication.searchKeyword = "";
                            UserBean userBean = result.getData();
                            // The user name is copied from the request argument and not taken from
                            // the response, so DeviceActivity receives the name that was entered.
                            userBean.setUserName(user.getUserName());
                            userBean.setMemberType("1");
                            intent.putExtra("subaccountUserBean", userBean);
                            getActivity().startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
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
                }));
    }

    /**
     * 显示首页弹窗活动
     */
    public void showHomePopup(UserLoginFrameBean result) {
        UserLoginFrameBean frameBean = result;
        // A null bean is only logged. The views below are looked up in the activity and not in a
        // popup, so its layout must contain ivIconHomePage, ivClose, view_bg and
        // rlPopupUserLoginFrame. iconHomePage's layout params are cast to
        // LinearLayout.LayoutParams in the load callback.
        if (frameBean == null) {
            com.galvovan.mvpvmlib.util.LogUtils.logDebug("首页活动弹窗data为null", new Object[0]);
            return;
        }
        ImageView iconHomePage = (ImageView) getActivity().findViewById(R.id.ivIconHomePage);
        ImageView ivClose = (ImageView) getActivity().findViewById(R.id.ivClose);
        View viewBg = getActivity().findViewById(R.id.view_bg);
        RelativeLayout rlUserLoginFrame = (RelativeLayout) getActivity().findViewById(R.id.rlPopupUserLoginFrame);
         // With no image URL, Glide is skipped and the overlay keeps its layout visibility, but
         // the three click listeners below are still attached.
         if (!ClipboardUtils.isNullOrEmpty(frameBean.getImage())) {
                // The overlay and close button become visible only inside onResourceReady. A
                // failed image load therefore leaves the popup hidden and is only logged.
                Glide.with(getActivity())
                        .load(frameBean.getImage())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) iconHomePage.getLayoutParams();
                                // Bitmap pixels divided by 3 with integer division, then converted
                                // from dp to pixels. For example, a 900x1200 bitmap gives 300x400
                                // dp. A width of 901 also gives 300, because the remainder is
                                // dropped.
                                param.width = ScreenUtils.dpToPx(resource.getWidth() / 3);
                                param.height = ScreenUtils.dpToPx(resource.getHeight() / 3);
                                iconHomePage.setLayoutParams(param);
                                iconHomePage.setImageBitmap(resource);
                                com.galvovan.mvpvmlib.util.LogUtils.logDebug("首页活动弹窗", new Object[0]);
                                rlUserLoginFrame.setVisibility(View.VISIBLE);
                                ivClose.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                com.galvovan.mvpvmlib.util.LogUtils.logDebug("首页活动弹窗中，Glide加载广告图onLoadFailed", new Object[0]);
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

        // All three listeners hide the overlay. Only the image tap also opens frameBean's URL in a
        // web page with an empty title. The listeners keep the bean from this call, so a later
        // showHomePopup call replaces them.
        ivClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                rlUserLoginFrame.setVisibility(View.GONE);
            }
        });
        viewBg.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                rlUserLoginFrame.setVisibility(View.GONE);
            }
        });
        iconHomePage.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                rlUserLoginFrame.setVisibility(View.GONE);
                NavigationHelper.openShopWebPageTitled(getActivity(), frameBean.getUrl(), "");
            }
        });
    }

    /**
     * Keyword search over the recommend list. A refresh asks for page 1, and a load-more asks for
     * pageIndex. hideLoading runs on every outcome, including calls where showLoading was skipped.
     */
    public void loadRecommendList(boolean refresh, final int from, String keyword) {
        // The first call never runs showLoading(), because firstLoad is cleared right after. Only later
        // refreshes reach it. Load-more calls never do.
        if (refresh && !firstLoad) {
            getActivity().showLoading();
        }
        firstLoad = false;
        addDisposable(ApiClient.getInstance()
                .getRecommendList(refresh ? 1 : pageIndex, pageSize, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendListData>() {
                    @Override
                    public void onNext(RecommendListData result) {
                        getActivity().hideLoading();
                        int status = result.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + result.getMsg());
                        // When the view model is null, a success response is dropped and pageIndex
                        // is left as it was.
                        if (status == Constants.maxCount && getViewModel() != null) {
                            pageIndex = refresh ? 2 : pageIndex + 1;
                            // Paging example: a refresh that returns 16 records sets pageIndex to
                            // 2 and passes false, so the list stays open for more. A following
                            // load-more that returns 5 records sets pageIndex to 3 and passes
                            // true.
                            RecommendData recommendData = new RecommendData();
                            // The list response wraps its items in records. They are moved into a
                            // RecommendData so appendProducts takes one type.
                            recommendData.setData(result.getData().getRecords());
                            // A page shorter than pageSize (16) is taken as the last one. For
                            // example, 10 records pass true to appendProducts. A full page of
                            // exactly 16 passes false, so only a later page, possibly with 0
                            // records, flags the end.
                            if (recommendData.getData().size() < pageSize) {
                                getViewModel().appendProducts(refresh, recommendData, true, from);
                            } else {
                                getViewModel().appendProducts(refresh, recommendData, false, from);
                            }
                            // The loading flag is set true after a page is delivered and set false
                            // in onError. A non-success status changes neither the flag nor
                            // pageIndex.
                            getViewModel().setLoading(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getViewModel().setLoading(false);
                        getActivity().hideLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        getActivity().hideLoading();
                    }
                }));
    }

    /**
     * Filtered variant of the same paging. Here the response is already a RecommendData, so it
     * goes to appendProducts as it is. The last request argument is the fixed string "1", and
     * provinceId, cityId and the id lists are passed through unchanged.
     */
    public void loadRecommendByType(boolean silent, boolean refresh, String shopName, String shopNameParentIds, String provinceId, String cityId, String dealsIds, String billRegimeIds, String billAction, final int from) {
        // The indicator shows only when refresh is true, silent is false and firstLoad is already
        // false. A silent refresh and any load-more skip it, but they still clear firstLoad below.
        if (refresh && !silent) {
            if (!firstLoad) {
                getActivity().showLoading();
            }
        }
        firstLoad = false;
        addDisposable(ApiClient.getInstance()
                .getRecommendByType(refresh ? 1 : pageIndex, pageSize, shopName, shopNameParentIds, provinceId, cityId, dealsIds, billRegimeIds, billAction, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendData>() {
                    @Override
                    public void onNext(RecommendData result) {
                        getActivity().hideLoading();
                        int status = result.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + result.getMsg());
                        if (status == Constants.maxCount) {
                            if (getViewModel() != null) {
                                pageIndex = refresh ? 2 : pageIndex + 1;
                                // Same end-of-list rule as loadRecommendList: fewer than pageSize
                                // items marks the last page.
                                if (result.getData().size() < pageSize) {
                                    getViewModel().appendProducts(refresh, result, true, from);
                                } else {
                                    getViewModel().appendProducts(refresh, result, false, from);
                                }
                                getViewModel().setLoading(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getViewModel().setLoading(false);
                        getActivity().hideLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        getActivity().hideLoading();
                    }
                }));
    }


    /**
     * On success the bean is stored in the view model even if it is null, which replaces any
     * earlier one. The popup opens only when showPopup is set and the data is non-null. A success
     * status with a null view model falls into the else branch and toasts the message.
     */
    public void loadMemberUpgrade(boolean showProgress, boolean showPopup) {
        if (showProgress) {
            StyledDialog.buildLoading().show();
        }
        addDisposable(ApiClient.getInstance()
                .getMemberUpgrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MemberUpgradeData>() {
                    @Override
                    public void onNext(MemberUpgradeData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        if (status == Constants.maxCount && getViewModel() != null) {
                            MemberUpgradeBean upgradeDat = result.getData();
                            getViewModel().setMemberUpgrade(upgradeDat);
                            if (showPopup && upgradeDat != null) {
                                showMemberUpgradePopup(getActivity().findViewById(R.id.rlBg));
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * grade must be non-null, because a switch on a null String throws NullPointerException. The
     * label maps to an index from 0 to 9, and -1 for any other label, and the second switch maps
     * indexes 0 to 8 to badges grade1 to grade9. For example, "三级白金" gives 2 and then grade3.
     */
    public void showGradePopup(String grade){
        int res = -1;
        switch(grade){
            case "一级红铜":
                res = 0;
                break;
            case "二级白银":
                res = 1;
                break;
            case "三级白金":
                res = 2;
                break;
            case "四级黄钻":
                res = 3;
                break;
            case "五级绿钻":
                res = 4;
                break;
            case "六级蓝钻":
                res = 5;
                break;
            case "七级红钻":
                res = 6;
                break;
            case "八级紫钻":
                res = 7;
                break;
            case "九级黑钻":
                res = 8;
                break;
            case "普通用户":
                res = 9;
                break;
        }
        // The popup is shown and its buttons are wired before the badge is resolved. For index 9,
        // or for an unknown label, the popup still appears with the layout's own image and text,
        // because the default case returns before showActivationSuccess.
        PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_member_level,true);
        popupHelper.showAtLocation(getActivity().findViewById(R.id.rlBg), Gravity.CENTER);
        ImageView ivGradeBg = (ImageView) popupHelper.findView(R.id.ivGradeBg);
        TextView tvDescribe = (TextView) popupHelper.findView(R.id.tvDescribe);
        // Opens the upgrade popup on top of this one without dismissing it. It uses the stored
        // upgrade bean, or fetches one when none is stored.
        popupHelper.findView(R.id.btnInto).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showMemberUpgradePopup(getActivity().findViewById(R.id.rlBg));
            }
        });
        popupHelper.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
            }
        });
        int gradeRes =-1;
        switch (res) {
            case 0:
                    gradeRes = R.mipmap.grade1;
                break;
            case 1:
                gradeRes = R.mipmap.grade2;
                break;
            case 2:
                gradeRes = R.mipmap.grade3;
                break;
            case 3:
                gradeRes = R.mipmap.grade4;
                break;
            case 4:
                gradeRes = R.mipmap.grade5;
                break;
            case 5:
                gradeRes = R.mipmap.grade6;
                break;
            case 6:
                gradeRes = R.mipmap.grade7;
                break;
            case 7:
                gradeRes = R.mipmap.grade8;
                break;
            case 8:
                gradeRes = R.mipmap.grade9;
                break;
            // The return covers index 9 and the -1 of unmatched labels. Neither has a badge here.
            default:
                return;
        }
       showActivationSuccess(ivGradeBg,tvDescribe,gradeRes);
    }

    /**
     * 加载首页banner图
     */
    public void showBanners() {
        // On a cache hit the banners are delivered synchronously and no request starts. The "8"
        // argument differs from the "4" used by loadBanners, and the two methods deliver through
        // different view model calls.
        if (bannerList != null) {
            getViewModel().appendBanners(bannerList);
            return;
        }
        addDisposable(ApiClient.getInstance()
                .getBannerList("8")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BannerListData>() {
                    @Override
                    public void onNext(BannerListData result) {
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logDebug(status + "=====首页banner====" + msg, new Object[0]);
                        if (status == Constants.maxCount) {
                            // The cache is filled only on a success status, and nothing here
                            // clears it.
                            bannerList = result.getData().getRecords();

                            getViewModel().appendBanners(bannerList);

                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 加载首页弹窗活动
     */
    public void loadHomePopup() {
        // Silent fetch: onError is empty and a non-success status is only logged. A null payload
        // is skipped here before showHomePopup, which checks for null again.
        addDisposable(ApiClient.getInstance()
                .getUserLoginFrame()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserLoginFrameData>() {
                    @Override
                    public void onNext(UserLoginFrameData result) {
                        int status = result.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logDebug(status + "====首页活动弹窗查询=====" + result.getMsg(), new Object[0]);
                        if (status == Constants.maxCount) {
                            if (result.getData() != null) {
                                showHomePopup(result.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Stores the type as a string preference under "socialType" for code that reads it later. On
     * error the dialog is only dismissed, with no handleError and no toast, and the stored
     * preference keeps its earlier value.
     */
    public void loadSocialType(boolean showProgress) {
        if (showProgress) {
            StyledDialog.buildLoading().show();
        }
        addDisposable(ApiClient.getInstance()
                .getSocialType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TypeData>() {
                    @Override
                    public void onNext(TypeData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + result.getMsg());
                        if (status == Constants.maxCount) {
                            PreferenceUtils.putPref("socialType", String.valueOf(result.getData().getType()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 获取用户足浴角色
     */
    public void loadFootRole() {
        // No dialog, no toast and no error handling. Only a success status writes the staff flag
        // under "footRoleType", so a failure keeps whatever value was stored before.
        addDisposable(ApiClient.getInstance()
                .getFootBathRole()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FootBatchRoleData>() {
                    @Override
                    public void onNext(FootBatchRoleData result) {
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        if (status == Constants.maxCount) {
                            PreferenceUtils.putPref("footRoleType", result.getData().getIsFootBathStaffFlag());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    /**
     * 搜索好友
     */
    public void searchFriend(String keyword) {
        // Two requests in a chain: a success status passes the found user's code to addFriend.
        // Because this onNext dismisses the dialog before addFriend starts, the add request runs
        // without a visible loading dialog.
        StyledDialog.buildLoading("搜索中...").show();
        addDisposable(ApiClient.getInstance()
                .searchFriend(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SearchFriendData>() {
                    @Override
                    public void onNext(SearchFriendData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            addFriend(result.getData().getUserCode());
                        } else if (status == 1002 || ClipboardUtils.isNullOrEmpty(msg)) {
                            ToastUtils.showShortToast("用户不存在");
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The fixed not-found toast also appears for network or parse errors,
                        // before handleError runs.
                        ToastUtils.showShortToast("用户不存在");
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 添加好友
     */
    public void addFriend(String userCode) {
        // On success it posts a MessageListEvent of type "refreshData", so EventBus subscribers
        // can reload the message list. Other statuses toast the server message, and no event is
        // posted.
        addDisposable(ApiClient.getInstance()
                .addFriend(userCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast("添加成功");
                            //发送刷新信息列表通知
                            EventBus.getDefault().post(new MessageListEvent().withType("refreshData"));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 保存用户手机信息
     */
    public void savePhone(PhoneInfoBean phoneInfoBean) {
        // No dialog. Only a success status with non-null data reaches showSavedPhone. A success
        // status with null data does nothing beyond logging.
        addDisposable(ApiClient.getInstance()
                .saveUserPhone(phoneInfoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SaveUserPhoneData>() {
                    @Override
                    public void onNext(SaveUserPhoneData result) {
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            com.galvovan.mvpvmlib.util.LogUtils.logDebug("显示新手按钮：", new Object[0]);
                            if (result.getData() != null) {
                                getViewModel().showSavedPhone(result.getData());
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 保存用户信息
     */
    public void saveUser(UserBean user) {
        // Same flow as saveUserInfo except for the ApiClient call, saveUser here. Both post a
        // DataEvent of type "updateData" on success.
        StyledDialog.buildLoading("保存中...").show();
        addDisposable(ApiClient.getInstance()
                .saveUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success));
                            EventBus.getDefault().post(new DataEvent().withType("updateData"));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserBean user) {
        // Sends the same UserBean through saveUserProfile. Apart from that, the dialog, toast and
        // event handling match saveUser.
        StyledDialog.buildLoading("保存中...").show();
        addDisposable(ApiClient.getInstance()
                .saveUserProfile(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.save_success));
                            EventBus.getDefault().post(new DataEvent().withType("updateData"));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 加载Banner
     */
    public void loadBanners() {
        // No cache, so each call requests again. Records go to the view model's showBanners, not
        // to appendBanners.
        addDisposable(ApiClient.getInstance()
                .getBannerList("4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BannerListData>() {
                    @Override
                    public void onNext(BannerListData result) {
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().showBanners(result.getData().getRecords());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 获取用户列表
     */
    public void loadUserList(boolean showProgress) {
        // On success the list becomes the global MyApplication.userList and is also handed to the
        // view model's setSelectedUser. Both receive the same list object from the response.
        if (showProgress) {
            StyledDialog.buildLoading().show();
        }
        addDisposable(ApiClient.getInstance()
                .getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserListData>() {
                    @Override
                    public void onNext(UserListData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + result.getMsg());
                        if (status == Constants.maxCount) {
                            MyApplication.userList = result.getData();
                            getViewModel().setSelectedUser(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * Same flow as loadRecommendByType, but it uses ApiClient.getRecommend. Its onError checks for
     * a null view model first, so with no view model the error is neither recorded nor passed to
     * handleError.
     */
    public void loadRecommendByCategory(boolean silent, boolean refresh, String shopName, String shopNameParentIds, String provinceId, String cityId, String dealsIds, String billRegimeIds, String billAction, final int from) {
        if (refresh && !silent) {
            if (!firstLoad) {
                getActivity().showLoading();
            }
        }
        firstLoad = false;
        addDisposable(ApiClient.getInstance()
                .getRecommend(refresh ? 1 : pageIndex, pageSize, shopName, shopNameParentIds, provinceId, cityId, dealsIds, billRegimeIds, billAction, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendData>() {
                    @Override
                    public void onNext(RecommendData result) {
                        getActivity().hideLoading();
                        int status = result.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + result.getMsg());
                        if (status == Constants.maxCount) {
                            if (getViewModel() != null) {
                                pageIndex = refresh ? 2 : pageIndex + 1;
                                if (result.getData().size() < pageSize) {
                                    getViewModel().appendProducts(refresh, result, true, from);
                                } else {
                                    getViewModel().appendProducts(refresh, result, false, from);
                                }
                                getViewModel().setLoading(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getActivity().hideLoading();
                        if (getViewModel() != null) {
                            getViewModel().setLoading(false);
                            handleError(throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        getActivity().hideLoading();
                    }
                }));
    }

    /**
     * Same flow as loadRecommendByType, but it uses ApiClient.getRecommendByCode with the same
     * fixed "1" argument and the same pageIndex shared with the other loaders.
     */
    public void loadRecommendByCode(boolean silent, boolean refresh, String shopName, String shopNameParentIds, String provinceId, String cityId, String dealsIds, String billRegimeIds, String billAction, final int from) {
        if (refresh && !silent) {
            if (!firstLoad) {
                getActivity().showLoading();
            }
        }
        firstLoad = false;
        addDisposable(ApiClient.getInstance()
                .getRecommendByCode(refresh ? 1 : pageIndex, pageSize, shopName, shopNameParentIds, provinceId, cityId, dealsIds, billRegimeIds, billAction, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendData>() {
                    @Override
                    public void onNext(RecommendData result) {
                        getActivity().hideLoading();
                        int status = result.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + result.getMsg());
                        if (status == Constants.maxCount) {
                            if (getViewModel() != null) {
                                pageIndex = refresh ? 2 : pageIndex + 1;
                                if (result.getData().size() < pageSize) {
                                    getViewModel().appendProducts(refresh, result, true, from);
                                } else {
                                    getViewModel().appendProducts(refresh, result, false, from);
                                }
                                getViewModel().setLoading(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getViewModel().setLoading(false);
                        getActivity().hideLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        getActivity().hideLoading();
                    }
                }));
    }

    /**
     * 首页提交测量脚部请求
     */
    public void submitMeasurementFoot() {
        // The loading indicator shows on every call, without the firstLoad check. A success status
        // sets scroll state 1 and posts a HomeEvent of type "measurement_foot". Status 1200 sets
        // scroll state 2 and opens the foot tip popup. Any other status toasts the message.
        getActivity().showLoading();
        addDisposable(ApiClient.getInstance()
                .checkFootMeasure()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData result) {
                        getActivity().hideLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().setScrollState(1);
                            EventBus.getDefault().post(new HomeEvent().withType("measurement_foot"));
                        } else if(status == 1200) {
                            getViewModel().setScrollState(2);
                            showFootTipPopup();
                        }else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getActivity().hideLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        getActivity().hideLoading();
                    }
                }));
    }

    /**
     * Uses a StyledDialog and not the activity indicator, and does not touch firstLoad or the
     * loading flag. It shares pageIndex with the other loaders: isReFresh asks for page 1 and
     * leaves 2, and otherwise it asks for pageIndex and adds one on success. The fixed "2"
     * argument and this parameter list differ from the filter loaders.
     */
    public void loadSearchRecommend(boolean isEmptyEdit, boolean isLoadFinish,boolean isReFresh, String shopName, String shopNameParentIds, String provinceId, final int from, String dealsIds) {
        if (isEmptyEdit) {
            StyledDialog.buildLoading("搜索中...").show();
        }
        addDisposable(ApiClient.getInstance()
                .searchRecommend(isReFresh ? 1 : pageIndex, pageSize, shopName, shopNameParentIds, provinceId, "2", dealsIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendData>() {
                    @Override
                    public void onNext(RecommendData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + result.getMsg());
                        if (status == Constants.maxCount) {
                            if (getViewModel() != null) {
                                pageIndex = isReFresh ? 2 : pageIndex + 1;
                                if (result.getData().size() < pageSize) {
                                    getViewModel().appendProducts(isReFresh, result, true, from);
                                } else {
                                    getViewModel().appendProducts(isReFresh, result, false, from);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        StyledDialog.dismissLoading();
                        handleError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }


    /**
     * Left empty, so creating or starting this presenter loads nothing by itself, and the owner
     * must call the loaders it needs.
     */
    @Override
    public void start() {
    }
}
