/*
 * Loads the meal orders for one card code and hands them to the MealOrderViewModel. loadMealOrders
 * shows a loading dialog, runs the ApiClient request on an IO thread and handles the reply on the
 * Android main thread. A reply whose status equals Constants.maxCount is bound to the view model
 * along with the current activity; any other status shows the server message as a short toast.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.MealOrderListData;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MealOrderPresenter extends BasePresenter<BaseView, com.solronor.ctmm.presenter2.MealOrderViewModel> {

    public MealOrderPresenter(BaseView baseView, com.solronor.ctmm.presenter2.MealOrderViewModel mealOrderPresenter) {
        super(baseView,mealOrderPresenter);
    }

    @Override
    public void start() {

    }

    /**
     * The dialog is opened before subscribing, and dismissLoading is called on the reply,
     * completion and error paths, so it is closed however the stream ends.
     */
    public void loadMealOrders(String cardCode) {
        StyledDialog.buildLoading().show();
        // The subscription goes to BasePresenter's addDisposable. The raw DisposableObserver
        // receives Object, so onNext casts each item to MealOrderListData before handleResponse
        // runs.
        addDisposable(ApiClient.getInstance().getMealOrders(cardCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    public void handleResponse(MealOrderListData myResponse) {
                        StyledDialog.dismissLoading();
                        int status = myResponse.getStatus();
                        String msg = myResponse.getMsg();
                        LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().bindMealOrder(getActivity(),myResponse.getData());
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((MealOrderListData) o);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is closed and handleError shows the message.
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }
                }));
    }
}
