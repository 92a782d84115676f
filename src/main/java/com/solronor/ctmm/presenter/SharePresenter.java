/*
 * Supports the invite and friend screens. It loads a share poster, searches for a user by phone,
 * and shows a popup with the member's code as a QR image. The two requests run on the io scheduler
 * with results on the main thread and report to the view model passed to the constructor. A poster
 * load can also share the poster at once, using a file path built from the member code. The popup
 * reads the nickname and avatar from preferences and the code from UserSessionHelper, not from the
 * server.
 */
package com.solronor.ctmm.presenter;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.SearchFriendData;
import com.solronor.ctmm.entity.model.SharePosterData;
import com.solronor.ctmm.presenter2.StrangerPresenter;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.QrCodeUtils;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ShareUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.PopupHelper;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SharePresenter extends BasePresenter<BaseView, StrangerPresenter>{

    public SharePresenter(BaseView view, StrangerPresenter strangerPresenter) {
        super(view,strangerPresenter);
    }

    @Override
    public void start() {

    }

    /**
     * load decides only whether the dialog is shown. isShare is captured by the observer and read
     * only after a successful response.
     */
    public void loadSharePoster(boolean load,boolean isShare) {
        if (load) {
            StyledDialog.buildLoading().show();
        }
        // The poster request always sends the fixed argument "106", which also appears in the file
        // name used for sharing.
        addDisposable(ApiClient.getInstance().getSharePoster("106").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<SharePosterData>() {

                    @Override
                    public void onNext(SharePosterData sharePosterData) {
                        handleResult(sharePosterData);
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

                    private void handleResult(SharePosterData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(status + "=========" + msg);

                        if (status == Constants.maxCount) {//成功
                            getViewModel().setPoster(result.getData());
                            if (isShare) {
                                // The path is FileUtils.imageDir plus the member code plus
                                // "_invite_106.jpg". For member code 12345 that gives imageDir +
                                // "12345_invite_106.jpg".
                                ShareUtils.sharePoster(getActivity(), result.getData(), false, FileUtils.imageDir + UserSessionHelper.getMemberCode() + "_invite_106.jpg");
                            }
                        }
                    }
                }));
    }

    /**
     * hideLoading runs before the request. showLoading runs again on error and on any status other
     * than the two accepted ones, but not on success.
     */
    public void searchFriend(String phone) {
        getViewModel().hideLoading();
        StyledDialog.buildLoading("").show();
        addDisposable(ApiClient.getInstance().searchFriend(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<SearchFriendData>() {

                    @Override
                    public void onNext(SearchFriendData userBaseData) {
                        handleResult(userBaseData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewModel().showLoading();
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResult(SearchFriendData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(status + "=========" + msg);

                        // Constants.maxCount and 1002 both hand the whole response, including its
                        // status, to bindFriend. Any other status shows the message.
                        if ((status == Constants.maxCount)||(status==1002)) {//成功
                            getViewModel().bindFriend(getActivity(),result);

                        } else {
                            ToastUtils.showShortToast(msg);
                            getViewModel().showLoading();
                        }
                    }
                }));
    }

    /**
     * The popup is filled only when the member code is non-empty. Otherwise it opens with the
     * layout's own content, and only the close button is wired.
     */
    public void showUserCodePopup(View view) {
        // popup is final so the close button's click listener can capture it and dismiss it.
        final PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_user_code, true);
        popup.showAtLocation(view, Gravity.CENTER);
        ImageView imgQRCode = (ImageView) popup.findView(R.id.qrCode);

        if (!ClipboardUtils.isNullOrEmpty(com.solronor.ctmm.utils.UserSessionHelper.getMemberCode())) {
            popup.setText(R.id.tvNickName, (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "nickname", ""));
            popup.setText(R.id.tvID, "" + UserSessionHelper.getMemberCode());
            // The QR code encodes the member code in a square of 250 dp per side, converted to
            // pixels, with the ctmmlogo bitmap passed as the last argument.
            imgQRCode.setImageBitmap(QrCodeUtils.createQrCode(UserSessionHelper.getMemberCode(), ScreenUtils.dpToPx(250.0F), ScreenUtils.dpToPx(250.0F), BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ctmmlogo)));
            popup.setImageUrl(R.id.iv_touxiang, (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "avatar", ""));
        }
        popup.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }
}
