/*
 * Shows chest history lists and opens the detail screen for one entry. loadChestList (by member
 * code) and loadLatestChestList fetch a ChestHistoryListData on the io scheduler and hand it to
 * the view model's showHistory on the main thread. openChestDetail and openNextChest read the list
 * the view model holds and start ChestDetailsActivity at a position. The memberFlag field is
 * shared: it records which of the two loads ran last, and the open methods use it to set the
 * user's member type.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.ChestHistoryBean;
import com.solronor.ctmm.entity.model.ChestHistoryListData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.chest.ChestDetailsActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.hss01248.dialog.StyledDialog;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ChestDetailPresenter extends BasePresenter<BaseView, com.solronor.ctmm.presenter2.ChestHistoryPresenter> {
    // true while the list shows a given member's history, false for the latest list
    private boolean memberFlag = false;
    public ChestDetailPresenter(BaseView mView, com.solronor.ctmm.presenter2.ChestHistoryPresenter mBasePresenter) {
        super(mView, mBasePresenter);
    }

    /**
     * Opens the entry after the given one. The position comes from the bean and is checked against
     * the view model's current list, so the list must already be loaded. LastData is true here and
     * false in openChestDetail.
     */
    public void openNextChest(ChestHistoryBean pBean){
        List<ChestHistoryBean> data = getViewModel().getListData().getData();
        int position = pBean.getPosition();
        // The last index has no next entry, so a toast is shown and nothing opens. With 5 items,
        // position 4 stops here, while position 2 opens position 3.
        if (position == data.size() - 1) {
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.original_data));
            return;
        }
        // The user is read from this activity's own intent under "userInfoBean" and passed on
        // under "userBean". When it is null, null is passed on and no member type is set.
        UserBean userInfoBean = (UserBean) getActivity().getIntent().getSerializableExtra("userInfoBean");
        if (userInfoBean!=null){
            // Member type "1" when the last load was by member code, otherwise empty.
            userInfoBean.setMemberType(memberFlag ? "1" : "");
        }
        Intent intent = new Intent(getActivity(), ChestDetailsActivity.class);
        intent.putExtra("LastData", true);
        intent.putExtra("userBean", userInfoBean);
        intent.putExtra("position", position + 1);
        intent.putExtra("isShowHistory", false);
        getActivity().startActivity(intent);
    }

    /**
     * memberFlag is set before the request is sent, not on success, so it reflects the last
     * requested list even if that request fails.
     */
    public void loadChestList(final boolean showHistory, String pMemberCode) {
        memberFlag = true;
        addDisposable(ApiClient.getInstance().getChestHistory(pMemberCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChestHistoryListData>() {
                    @Override
                    public void onNext(ChestHistoryListData pListData) {
                        StyledDialog.dismissLoading();
                        int statusCode = pListData.getStatus();
                        String msg = statusCode + "=========" + pListData.getMsg();
                        LogUtils.logError(msg);
                        // Only a status equal to Constants.maxCount reaches the view model. Any
                        // other status is only logged, and the list on screen stays as it was.
                        if (statusCode == Constants.maxCount) {
                            getViewModel().showHistory(pListData,showHistory);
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
        // Registers this presenter with the view model's adapter as its item event handler.
        getViewModel().getAdapter().setItemEventHandler(this);
    }

    /**
     * Opens the detail screen at the tapped entry's own position, with LastData false. The user's
     * member type follows memberFlag in the same way as in openNextChest.
     */
    public void openChestDetail(ChestHistoryBean pBean){
        UserBean userInfoBean = (UserBean) getActivity().getIntent().getSerializableExtra("userInfoBean");
        if (userInfoBean!=null){
            userInfoBean.setMemberType(memberFlag ? "1" : "");
        }
        Intent intent = new Intent(getActivity(), ChestDetailsActivity.class);
        intent.putExtra("LastData", false);
        intent.putExtra("userBean", userInfoBean);
        intent.putExtra("position", pBean.getPosition());
        intent.putExtra("isShowHistory", false);
        getActivity().startActivity(intent);
    }
    /**
     * Clears memberFlag, so later detail screens get an empty member type.
     */
    public void loadLatestChestList(final boolean showHistory) {
        memberFlag = false;
        addDisposable(ApiClient.getInstance().getLatestChestHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChestHistoryListData>() {
                    @Override
                    public void onNext(ChestHistoryListData pListData) {
                        StyledDialog.dismissLoading();
                        int statusCode = pListData.getStatus();
                        String msg = statusCode + "=========" + pListData.getMsg();
                        LogUtils.logError(msg);
                        if (statusCode == Constants.maxCount) {
                            getViewModel().showHistory(pListData,showHistory);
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
