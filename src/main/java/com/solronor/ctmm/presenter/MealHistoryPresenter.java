/*
 * Fetches meal history for a type and a local date and hands the result to the view model's render
 * method when the response status equals Constants.maxCount. The request runs on the io scheduler,
 * and results arrive on the main thread. A loading dialog covers the call until a response, an
 * error or completion dismisses it.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.MealHistoryData;
import com.solronor.ctmm.utils.Constants;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MealHistoryPresenter extends BasePresenter<BaseView, com.solronor.ctmm.presenter2.MealHistoryListPresenter> {

    private int pageSize = Constants.pageSize;
    private int pageNo = 1;

    public MealHistoryPresenter(BaseView view, com.solronor.ctmm.presenter2.MealHistoryListPresenter mealHistoryPresenter) {
        super(view,mealHistoryPresenter);
    }

    /**
     * type and localDate are passed to the API unchanged, and the dialog is shown before the
     * request is subscribed.
     */
    public void loadMealHistory(String type, String localDate) {
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().getMealHistory(type, localDate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<MealHistoryData>() {

                    @Override
                    public void onNext(MealHistoryData userBaseData) {
                        handleResult(userBaseData);

                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();

                        // Errors go to the base presenter's handleError after the dialog has been
                        // closed.
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    private void handleResult(MealHistoryData result) {
                        StyledDialog.dismissLoading();
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        // Every response is logged at error level as status, a row of equals
                        // signs, then the message.
                        LogUtils.logError(status + "=========" + msg);

                        // Any other status is dropped without a toast, and render is not called.
                        if (status == Constants.maxCount) {//成功
                            getViewModel().render(getActivity(), result.getData());
                        }

                    }
                }));
    }

    @Override
    public void start() {

    }
}
