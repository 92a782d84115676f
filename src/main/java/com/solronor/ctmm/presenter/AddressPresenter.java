/*
 * Loads the signed-in member's address list and deletes single addresses. Each request runs on the
 * RxJava io scheduler, delivers its result on the Android main thread, and registers its
 * subscription with addDisposable. Both calls read the member code from preferences under
 * "memberCode" and fall back to an empty string. Results go to the view model passed to the
 * constructor. A list status of 0 hands the data to init, and an accepted delete hands back the
 * list position that was removed.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.AddressListData;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AddressPresenter extends BasePresenter<BaseView, com.solronor.ctmm.presenter2.AddressPresenter>{

    public AddressPresenter(BaseView view, com.solronor.ctmm.presenter2.AddressPresenter addressPresenter) {
        super(view,addressPresenter);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDataLoaded(boolean load) {
        // The load flag is never read, so the request is sent on every call whatever its value.
        String memberCode = (String) PreferenceUtils.getPref(getActivity(), "memberCode", "");
        addDisposable(ApiClient.getInstance().getAddressList(memberCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<AddressListData>() {

                    @Override
                    public void onNext(AddressListData couponListData) {
                        handleResult(couponListData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed list request only clears the loading flag; no message is shown
                        // and handleError is not called.
                        getViewModel().setLoading(false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    // The loading flag is set to true as soon as any response arrives, before the
                    // status is checked. Only status 0 passes the data on; any other status leaves
                    // the view unchanged and shows nothing.
                    private void handleResult(AddressListData result) {
                        getViewModel().setLoading(true);
                        int status = result.getStatus();
                        String msg = result.getMsg();

                        if (status == 0) {
                            getViewModel().init(getActivity(),result.getData());

                        }

                    }
                }));
    }

    /**
     * position is final so the anonymous observer can capture it and pass it to the view model
     * once the server answers. addressId is sent with the member code from preferences.
     */
    public void removeAddress(String addressId, final int position){
        // The dialog opened here is dismissed in onNext's handler, in onError and again in
        // onComplete. On a normal response it is dismissed twice.
        StyledDialog.buildLoading("").show();
        String memberCode = (String) PreferenceUtils.getPref(getActivity(), "memberCode", "");
        addDisposable(ApiClient.getInstance().removeAddress(addressId,memberCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {

                    @Override
                    public void onNext(BaseData baseData) {
                        handleResult(baseData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResult(BaseData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();

                        // Status 0 and status 999 both count as a successful delete. Any other
                        // status leaves the list as it is and shows no message.
                        if (status == 0||status == 999) {
                            getViewModel().selectItem(position);
                        }
                    }
                }));
    }

}
