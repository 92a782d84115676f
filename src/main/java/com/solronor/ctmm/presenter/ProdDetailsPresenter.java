/*
 * Sends a product analysis to the server with a StyledDialog spinner up, on the io scheduler with
 * results on the main thread. An accepted save updates the screen through the binding held by
 * ProdDetailsModel and tells the list through EventBus. A rejected one only toasts the server
 * message.
 */
package com.solronor.ctmm.presenter;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.ProdEvent;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.ProductData;
import com.solronor.ctmm.presenter.model.ProdDetailsModel;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.galvovan.mvpvmlib.base.BaseView;
import com.hss01248.dialog.StyledDialog;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/** Presenter of ProdDeatilsActivity: saves a product's size analysis. */
public class ProdDetailsPresenter extends BasePresenter<BaseView, ProdDetailsModel> {

    public ProdDetailsPresenter(BaseView view, ProdDetailsModel viewModel) {
        super(view, viewModel);
    }

    @Override
    public void start() {
    }

    /**
     * 保存/更新分析数据：成功后把分析编号写回界面的 product（再次保存即为更新），显示保存日期，并以 ProdEvent(position, 日期) 通知列表
     */
    public void saveProduct(ProductBean product, ProductBean bean, int position) {
        // The spinner is dismissed in onNext, onError and onComplete, so it closes whichever way
        // the request ends.
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().saveProduct(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ProductData>() {
                    @Override
                    public void onNext(ProductData data) {
                        StyledDialog.dismissLoading();
                        if (data.getStatus() == Constants.maxCount) {
                            // The code goes into product, not into the bean that was sent, so the
                            // screen's own instance carries it afterwards.
                            product.setAnalysisCode(data.getData().getAnalysisCode());
                            getViewModel().getBinding().dateText.setText("最后保存日期：" + data.getData().getUpdateDate());
                            getViewModel().getBinding().saveText.setText("更新数据");
                            // position is passed through unchanged, so it must be the product's
                            // index in the list that listens for ProdEvent.
                            EventBus.getDefault().post(new ProdEvent().withValue(position, data.getData().getUpdateDate()));
                        } else {
                            // A rejected save changes none of the views and posts no event.
                            ToastUtils.showShortToast(data.getMsg());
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
