/*
 * Fetches the rank list behind a loading dialog. When the status equals Constants.maxCount, the
 * list and the activity go to the view model's showRanks; any other status is shown as a toast.
 * The request runs on the io scheduler, and its result is handled on the main thread.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.RankListData;
import com.solronor.ctmm.presenter2.RankPresenter;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RankListPresenter extends BasePresenter<BaseView, RankPresenter> {

    public RankListPresenter(BaseView view, RankPresenter rankPresenter) {
        super(view,rankPresenter);
    }

    @Override
    public void start() {

    }


    public void loadRankList(){
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().getRankList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<RankListData>() {

                    @Override
                    public void onNext(RankListData rankData) {
                        handleResult(rankData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog. handleError is not called and no message
                        // is shown.
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    // This handler does not close the dialog itself. Closing is left to
                    // onComplete, which runs when the stream ends after the response.
                    private void handleResult(RankListData result) {
                        int status = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(status + "=========" + msg);

                        if (status == Constants.maxCount) {//成功
                            getViewModel().showRanks(getActivity(), result.getData());

                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    }
                }));
    }
}
