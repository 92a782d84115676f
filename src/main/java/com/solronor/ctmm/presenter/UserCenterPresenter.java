/*
 * Loads and shows the user center screen through the IntegralPresenter2 view model. start calls
 * loadUserCenter, whose success binds the user data and then calls loadLevelName with the user's
 * level, so the title is resolved by a second request after the first. loadBanner fetches banner
 * records separately. showUserCodePopup builds a centered popup with the member code, nickname,
 * avatar and a QR code of the code. Non-success statuses from the user and rank requests are shown
 * as toasts, and errors from the user and banner requests go to handleError.
 */
package com.solronor.ctmm.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.BannerListData;
import com.solronor.ctmm.entity.model.RankBean;
import com.solronor.ctmm.entity.model.RankListData;
import com.solronor.ctmm.entity.model.UserCenterData;
import com.solronor.ctmm.presenter2.IntegralPresenter2;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.QrCodeUtils;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.widget.PopupHelper;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class UserCenterPresenter extends BasePresenter<BaseView, IntegralPresenter2> {
    public UserCenterPresenter(BaseView view, IntegralPresenter2 presenter2) {
        super(view, presenter2);
    }

    @Override
    public void start() {
        loadUserCenter();
    }

    /**
     * Resolves a numeric level to its display name by fetching the whole rank list and scanning
     * it.
     */
    public void loadLevelName(final int level) {
        addDisposable(ApiClient.getInstance().getRankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RankListData>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(RankListData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        String msg2 = status + "=========" + msg;
                        LogUtils.logError(msg2);
                        if (status == Constants.maxCount) {
                            // Level 0 clears the title instead of searching the list.
                            if (level != 0) {
                                List<RankBean> lists = data.getData();
                                // The first rank whose level matches wins, and if none match, the
                                // title is left as it was. Example: level 3 against ranks 1, 2 and
                                // 3 sets the name of rank 3.
                                for (RankBean item : lists) {
                                    if (level == item.getLevel()) {
                                        UserCenterPresenter.this.getViewModel().setTitle(item.getLevelName());
                                        break;
                                    }
                                }
                            } else {
                                UserCenterPresenter.this.getViewModel().setTitle("");
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    }

                    // Failures of the rank request are ignored, so the title keeps its previous
                    // value.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                })
        );

    }

    public void showUserCodePopup(View view) {
        // The popup is shown before its fields are filled. With no member code it stays open with
        // its layout defaults, and only the close button is wired.
        final PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_user_code, true);
        popupHelper.showAtLocation(view, Gravity.CENTER);
        ImageView ivQrCode = (ImageView) popupHelper.findView(R.id.qrCode);

        if (!ClipboardUtils.isNullOrEmpty(UserSessionHelper.getMemberCode())) {
            popupHelper.setText(R.id.tvNickName, (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "nickname", ""));
            popupHelper.setText(R.id.tvID, UserSessionHelper.getMemberCode() + "");
            // The app logo is decoded and passed in to be drawn on the QR code, which is 250 dp
            // square converted to pixels.
            Bitmap logoBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ctmmlogo);
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(UserSessionHelper.getMemberCode(), ScreenUtils.dpToPx(250.0F), ScreenUtils.dpToPx(250.0F), logoBitmap);
            ivQrCode.setImageBitmap(qrCodeBitmap);
            // Nickname and avatar come from saved preferences, defaulting to empty strings, not
            // from a server request.
            String imageUrl = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "avatar", "");
            popupHelper.setImageUrl(R.id.iv_touxiang, imageUrl);
        }

        View ivClose = popupHelper.findView(R.id.ivClose);
        // The listener captures the final popupHelper so the close button dismisses this same
        // popup.
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
            }
        });

    }

    public void loadUserCenter() {
        addDisposable(ApiClient.getInstance().getUserCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserCenterData>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(UserCenterData data) {
                        int status = data.getStatus();
                        String msg = data.getMsg();
                        String msg2 = status + "=========" + msg;
                        LogUtils.logError(msg2);
                        if (status == Constants.maxCount) {
                            // The data is bound to the view and also kept in the view model, and
                            // only then does the level lookup start.
                            getViewModel().bindUserCenter(getActivity(), data.getData());
                            getViewModel().setUserCenterBean(data.getData());
                            // Starts a second request, whose result only changes the title.
                            loadLevelName(data.getData().getLevel());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        UserCenterPresenter.this.handleError(throwable);
                    }

                })
        );

    }

    public void loadBanner() {
        // The banner list is requested with the argument "12" as written, and only the records
        // from a success reply are bound.
        addDisposable(ApiClient.getInstance().getBannerList("12")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BannerListData>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BannerListData data) {
                        int status = data.getStatus();
                        String msg = status + "=========" + data.getMsg();
                        LogUtils.logError(msg);
                        // Other statuses are only logged, and the view model is not called.
                        if (status == Constants.maxCount) {
                            getViewModel().bindBanners(getActivity(), data.getData().getRecords());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        UserCenterPresenter.this.handleError(throwable);
                    }
                })
        );

    }

}
