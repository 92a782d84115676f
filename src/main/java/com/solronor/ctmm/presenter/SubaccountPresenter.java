/*
 * Creates subaccounts, binds them to an order code and lists the current member's subaccounts.
 * addSubaccount posts the user and then, depending on addType, chains into bindOrderCode or
 * bindSubaccountAndOpen; each of those sets OrderListActivity.needRefresh and finishes the view on
 * success. start calls loadSubaccounts, which reads the member code from preferences and passes
 * the returned users to the UserListPresenter3 view model. Every request runs on the io scheduler,
 * is handled on the main thread and is registered with addDisposable.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.presenter2.UserListPresenter3;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.ui.activity.foot.OrderListActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SubaccountPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, UserListPresenter3> {
    public SubaccountPresenter(com.galvovan.mvpvmlib.base.BaseView view, UserListPresenter3 binding) {
        super(view, binding);
    }

    /**
     * addType picks the follow-up: 1 binds the new subaccount's code to orderCode, 2 binds it and
     * opens the device screen, and any other value stops after creation with no toast and without
     * finishing the view.
     */
    public void addSubaccount(UserBean userBean, int addType, String orderCode) {
        StyledDialog.buildLoading(ResourceUtils.getString2(R.string.adding)).show();
        addDisposable(ApiClient.getInstance().addUser(userBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserData>() {
            @Override
            public void onNext(UserData resultData) {
                // The creation dialog is closed before a follow-up call opens its own loading
                // dialog.
                StyledDialog.dismissLoading();
                int status = resultData.getStatus();
                String msg = resultData.getMsg();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                if (status == Constants.maxCount) {
                    // The bind step uses the subaccount code returned in the response, not
                    // anything from the submitted userBean.
                    UserBean user = resultData.getData();
                    if (addType == 1) {
                        bindOrderCode(orderCode, user.getSubaccountCode());
                    }
                    if (addType == 2) {
                        bindSubaccountAndOpen(orderCode, user.getSubaccountCode(), user);
                    }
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
     * On success, sets the static OrderListActivity.needRefresh flag and shows a toast before
     * finishing the view; a failed status only shows the server's msg.
     */
    public void bindOrderCode(String orderCode, String subaccountCode) {
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().bindOrderCode(orderCode, subaccountCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData resultData) {
                StyledDialog.dismissLoading();
                int status = resultData.getStatus();
                String msg = resultData.getMsg();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                if (status == Constants.maxCount) {
                    OrderListActivity.needRefresh = true;
                    ToastUtils.showShortToast("绑定成功");
                    getView().finish();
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
     * Same flow as bindOrderCode but through ApiClient.bindSubaccount; when a user bean is given
     * it also opens DeviceActivity for that subaccount before finishing this view.
     */
    public void bindSubaccountAndOpen(String orderCode, String subaccountCode, UserBean subaccountUserBean) {
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().bindSubaccount(orderCode, subaccountCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BaseData>() {
            @Override
            public void onNext(BaseData resultData) {
                StyledDialog.dismissLoading();
                int status = resultData.getStatus();
                String msg = resultData.getMsg();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                if (status == Constants.maxCount) {
                    OrderListActivity.needRefresh = true;
                    ToastUtils.showShortToast("绑定成功");
                    if (subaccountUserBean != null) {
                        Intent intent = new Intent(getActivity(), DeviceActivity.class);
                        // Clears the shared MyApplication.searchKeyword before the device screen
                        // opens, so a keyword left from an earlier search does not carry over.
                        MyApplication.searchKeyword = "";
                        // The passed bean is changed in place: member type becomes "1" and
                        // userCode is overwritten with the subaccount code, and the
                        // "mealMeasureType" extra is passed as true.
                        subaccountUserBean.setMemberType("1");
                        subaccountUserBean.setUserCode(subaccountCode);
                        intent.putExtra("mealMeasureType", true);
                        intent.putExtra("subaccountUserBean", subaccountUserBean);
                        getActivity().startActivity(intent);
                    }
                    // The view finishes after startActivity, so going back from the device screen
                    // does not return here.
                    getView().finish();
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

    @Override
    public void start() {
        // Loading on start shows the loading dialog; later refreshes can pass false to skip it.
        loadSubaccounts(true);
    }

    public void loadSubaccounts(boolean showLoading) {
        if (showLoading) {
            StyledDialog.buildLoading(ResourceUtils.getString2(R.string.getting_data)).show();
        }
        // An empty string is the default when no member code is stored, and it is sent to the
        // server as is.
        String memberCode = (String) PreferenceUtils.getPref("memberCode", "");
        addDisposable(ApiClient.getInstance().getSubaccounts(memberCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserListData>() {
            @Override
            public void onNext(UserListData resultData) {
                StyledDialog.dismissLoading();
                int status = resultData.getStatus();
                com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + resultData.getMsg());
                // On any other status nothing is shown and the view model keeps its current list.
                if (status == Constants.maxCount) {
                    getViewModel().addUsers(resultData.getData());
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
}
