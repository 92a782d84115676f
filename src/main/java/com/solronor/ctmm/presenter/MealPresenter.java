/*
 * Loads the current member's meal packages into the MealListPresenter view model. For a chosen
 * package it fetches the details and opens one of three screens, depending on which codes the
 * details carry. Both requests go through ApiClient on the I/O scheduler and deliver on the main
 * thread. Each accepts only a status equal to Constants.maxCount and otherwise does nothing
 * visible. The view model's showLoading and hideLoading bracket each request, with hideLoading
 * called from every observer callback.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.MealData;
import com.solronor.ctmm.entity.model.MealBean;
import com.solronor.ctmm.entity.model.MealistData;
import com.solronor.ctmm.presenter2.MealListPresenter;
import com.solronor.ctmm.ui.activity.chest.ChestOrderListActivity;
import com.solronor.ctmm.ui.activity.chest.MealDetailsActivity;
import com.solronor.ctmm.ui.activity.foot.SubListActivity;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MealPresenter extends BasePresenter<BaseView, MealListPresenter> {

    public MealPresenter(BaseView view, MealListPresenter binding) {
        super(view, binding);
    }

    /**
     * 加载套餐列表
     */
    public void loadMealList() {
        getViewModel().showLoading();
        // The member code is read from preferences with "" as the default. With no stored code the
        // request is still sent, with an empty member code.
        String memberCode = (String) PreferenceUtils.getPref("memberCode", "");
        addDisposable(ApiClient.getInstance().getMealList(memberCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MealistData>() {
                    @Override
                    public void onNext(MealistData data) {
                        getViewModel().hideLoading();
                        int status = data.getStatus();
                        String statusText = data.getMsg();
                        LogUtils.logError(status + "=========" + statusText);
                        // Only a status equal to Constants.maxCount fills the list. Other statuses
                        // just hide the loading state and leave the list as it was.
                        if (status == Constants.maxCount) {
                            // The activity is handed to showMeals along with the list; this
                            // presenter keeps no copy of the meals.
                            getViewModel().showMeals(getActivity(), data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewModel().hideLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        getViewModel().hideLoading();
                    }
                }));
    }

    /**
     * 根据套餐状态跳转对应页面
     */
    public void openMealRoute(String mealCode, MealBean mealBean) {
        // mealBean is the item chosen from the list, and only its meal type is read below. Every
        // other routing value comes from the freshly fetched detail.
        getViewModel().showLoading();
        addDisposable(ApiClient.getInstance().getMealDetail(mealCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MealData>() {
                    @Override
                    public void onNext(MealData data) {
                        getViewModel().hideLoading();
                        int status = data.getStatus();
                        LogUtils.logError(status + "=========" + data.getMsg());
                        if (status == Constants.maxCount) {
                            MealBean meal = data.getData();
                            Intent intent;
                            String key;
                            String value;
                            // Routing checks the exchange order code first, then whether the
                            // subaccount code is empty. isNullOrEmpty treats null and "" alike.
                            // Example: exchangeOrderCode "" with subaccountCode "S1" skips the
                            // first branch and the empty-subaccount branch. It opens
                            // ChestOrderListActivity with mealCode, userMealCode and
                            // subaccountCode "S1".
                            if (!ClipboardUtils.isNullOrEmpty(data.getData().getExchangeOrderCode())) {
                                // A meal with an exchange order code opens the details screen,
                                // which receives only userMealCode.
                                intent = new Intent(getActivity(), MealDetailsActivity.class);
                                key = "userMealCode";
                                value = meal.getUserMealCode();
                            } else {
                                if (ClipboardUtils.isNullOrEmpty(data.getData().getSubaccountCode())) {
                                    // With no subaccount code, SubListActivity gets the list
                                    // item's mealType and the detail's userMealCode, plus mealCode
                                    // through the shared key/value below.
                                    intent = new Intent(getActivity(), SubListActivity.class);
                                    intent.putExtra("mealType", mealBean.getMealType());
                                    intent.putExtra("userMealCode", meal.getUserMealCode());
                                    key = "mealCode";
                                    value = meal.getMealCode();
                                } else {
                                    // With a subaccount code, the order list gets mealCode and
                                    // userMealCode here and subaccountCode through the shared
                                    // key/value below.
                                    intent = new Intent(getActivity(), ChestOrderListActivity.class);
                                    intent.putExtra("mealCode", meal.getMealCode());
                                    intent.putExtra("userMealCode", meal.getUserMealCode());
                                    key = "subaccountCode";
                                    value = meal.getSubaccountCode();
                                }
                            }
                            // Every branch assigns key and value, so this one call adds the
                            // branch-specific extra. A new branch must set both, or Java's
                            // definite-assignment check rejects the code.
                            intent.putExtra(key, value);
                            getActivity().startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewModel().hideLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        getViewModel().hideLoading();
                    }
                }));
    }

    /**
     * Nothing runs on start; both requests run only when the view calls them.
     */
    @Override
    public void start() {

    }

}
