/*
 * Sends a UserBean to ApiClient.uploadImei. When the returned status equals Constants.maxCount it
 * records UPLOAD_IMEI_SUCCESS as true in PermanentPrefs; any other status toasts the server
 * message.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.presenter2.BindingHolderPresenter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ImeiPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, BindingHolderPresenter> {
    public ImeiPresenter(com.galvovan.mvpvmlib.base.BaseView baseView, BindingHolderPresenter bindingHolderPresenter) {
        super(baseView, bindingHolderPresenter);
    }

    /**
     * Nothing needs preparing; the presenter acts only when uploadImei is called.
     */
    @Override
    public void start() {

    }


    public void uploadImei(UserBean userBean) {
        addDisposable(ApiClient.getInstance().uploadImei(userBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onComplete() {
                    }

                    // Completion and errors are both ignored, so a failed request leaves
                    // UPLOAD_IMEI_SUCCESS untouched and shows nothing.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseData baseBean) {
                        StyledDialog.dismissLoading();
                        int status = baseBean.getStatus();
                        String msg = baseBean.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            PermanentPrefs.put("UPLOAD_IMEI_SUCCESS", true);
                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    }
                }));
    }
}
