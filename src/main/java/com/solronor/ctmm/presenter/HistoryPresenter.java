/*
 * Fetches measurement history, either for one userCode or for all users, and hands it to the
 * HistoryViewModel. It also turns a chosen HistoryBean into a UserBean that DataDetailsActivity
 * displays. start registers this presenter as the history adapter's item event handler, so adapter
 * item events reach it. openCompare reads the list back through getViewModel().getHistoryData(),
 * so that must be populated when it is called. Both open methods copy the entry's measurements,
 * sbc values and scores onto either the member passed in the intent or a bean built from the
 * stored avatar and nickname.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.entity.model.HistoryListData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.presenter2.HistoryViewModel;
import com.solronor.ctmm.ui.activity.DataDetailsActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.hss01248.dialog.StyledDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HistoryPresenter extends BasePresenter<com.galvovan.mvpvmlib.base.BaseView, HistoryViewModel> {

    public HistoryPresenter(com.galvovan.mvpvmlib.base.BaseView baseView, HistoryViewModel historyViewPresenter) {
        super(baseView, historyViewPresenter);
    }

    @Override
    public void start() {
        getViewModel().getHistoryAdapter().setItemEventHandler(this);
    }

    //获取历史数据列表
    public void loadHistoryList(boolean isShowHistory, String userCode) {
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().getHistory(userCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<HistoryListData>() {
                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    // A non-success status is only logged: no toast is shown and showHistory is
                    // not called, so the view keeps its previous data.
                    @Override
                    public void onNext(HistoryListData historyData) {
                        StyledDialog.dismissLoading();
                        int status = historyData.getStatus();
                        String msg = historyData.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().showHistory(historyData, isShowHistory);
                        }
                    }
                }));
    }

    //获取历史数据列表
    public void loadAllHistory(boolean isShowHistory) {
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().getAllHistoryList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<HistoryListData>() {
                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onNext(HistoryListData historyData) {
                        StyledDialog.dismissLoading();
                        int status = historyData.getStatus();
                        String msg = historyData.getMsg();
                        com.galvovan.mvpvmlib.util.LogUtils.logError(status + "=========" + msg);
                        if (status == Constants.maxCount) {
                            getViewModel().showHistory(historyData, isShowHistory);
                        }
                    }
                }));
    }

    /**
     * Compares the chosen entry with the entry that follows it in the view model's list, located
     * by the bean's stored position, so that position must equal its index in the list. The last
     * entry has nothing after it, so a toast with R.string.original_data is shown instead and no
     * screen opens.
     */
    public void openCompare(HistoryBean historyBean) {
        List<HistoryBean> historyBeans = getViewModel().getHistoryData().getData();
        int position = historyBean.getPosition();
        if (position != historyBeans.size() - 1) {
            HistoryBean allHistory = historyBeans.get(position + 1);
            // The member passed to this activity as "userInfoBean" is used only when its
            // memberType is "1". In every other case, including a missing extra, a fresh bean
            // marked isMe "Y" with an empty memberType is filled with the avatar and nickname
            // saved in preferences, or empty strings if they are absent.
            UserBean userBean = (UserBean) getActivity().getIntent().getSerializableExtra("userInfoBean");
            if (userBean == null || !"1".equals(userBean.getMemberType())) {
                userBean = new UserBean();
                userBean.setIsMe("Y");
                userBean.setMemberType("");
                String avatar = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "avatar", "");
                String nickname = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "nickname", "");
                userBean.setAvatar(avatar);
                userBean.setUserName(nickname);
            }
            // Current measurements are copied straight from the chosen entry.
            userBean.setShoulder(historyBean.getShoulder());
            userBean.setBicep(historyBean.getBicep());
            userBean.setChest(historyBean.getChest());
            userBean.setWaist(historyBean.getWaist());
            userBean.setArmLength(historyBean.getArmLength());
            userBean.setThigh(historyBean.getThigh());
            userBean.setHips(historyBean.getHips());
            userBean.setCalf(historyBean.getCalf());
            userBean.setLegLength(historyBean.getLegLength());
            userBean.setAbdominal(historyBean.getAbdominal());
            userBean.setWrist(historyBean.getWrist());
            userBean.setLowerWaist(historyBean.getLowerWaist());
            userBean.setNeck(historyBean.getNeck());

            // Each ...2 field holds the change from the following entry, current minus previous,
            // rounded to one decimal. For chest 92.4 now and 90.1 before, 92.4f - 90.1f gives
            // about 2.3000031, which roundOneDecimal turns into 2.3. A negative value means the
            // measurement went down.
            userBean.setShoulder2(roundOneDecimal(historyBean.getShoulder() - allHistory.getShoulder()));
            userBean.setBicep2(roundOneDecimal(historyBean.getBicep() - allHistory.getBicep()));
            userBean.setChest2(roundOneDecimal(historyBean.getChest() - allHistory.getChest()));
            userBean.setWaist2(roundOneDecimal(historyBean.getWaist() - allHistory.getWaist()));
            userBean.setArmLength2(roundOneDecimal(historyBean.getArmLength() - allHistory.getArmLength()));
            userBean.setThigh2(roundOneDecimal(historyBean.getThigh() - allHistory.getThigh()));
            userBean.setHips2(roundOneDecimal(historyBean.getHips() - allHistory.getHips()));
            userBean.setCalf2(roundOneDecimal(historyBean.getCalf() - allHistory.getCalf()));
            userBean.setLegLength2(roundOneDecimal(historyBean.getLegLength() - allHistory.getLegLength()));
            userBean.setAbdominal2(roundOneDecimal(historyBean.getAbdominal() - allHistory.getAbdominal()));
            userBean.setWrist2(roundOneDecimal(historyBean.getWrist() - allHistory.getWrist()));
            userBean.setLowerWaist2(roundOneDecimal(historyBean.getLowerWaist() - allHistory.getLowerWaist()));
            userBean.setNeck2(roundOneDecimal(historyBean.getNeck() - allHistory.getNeck()));

            // The sbc values and the three scores are copied unchanged; no differences are
            // computed for them.
            userBean.setSbcShoulder(historyBean.getSbcShoulder());
            userBean.setSbcChest(historyBean.getSbcChest());
            userBean.setSbcBicep(historyBean.getSbcBicep());
            userBean.setSbcArmLength(historyBean.getSbcArmLength());
            userBean.setSbcWaist(historyBean.getSbcWaist());
            userBean.setSbcHips(historyBean.getSbcHips());
            userBean.setSbcThigh(historyBean.getSbcThigh());
            userBean.setSbcCalf(historyBean.getSbcCalf());
            userBean.setSbcLegLength(historyBean.getSbcLegLength());
            userBean.setSbcAbdominal(historyBean.getSbcAbdominal());
            userBean.setSbcWrist(historyBean.getSbcWrist());
            userBean.setSbcLowerWaist(historyBean.getSbcLowerWaist());
            userBean.setSbcNeck(historyBean.getSbcNeck());

            userBean.setLastScore(historyBean.getLastScore());
            userBean.setThisScore(historyBean.getThisScore());
            userBean.setBestScore(historyBean.getBestScore());
            // Only openCompare sets the "LastData" extra to true; openDetail leaves it out, which
            // is how the two launches of DataDetailsActivity differ in their extras.
            Intent intent = new Intent(getActivity(), DataDetailsActivity.class);
            intent.putExtra("LastData", true);
            intent.putExtra("userBean", userBean);
            intent.putExtra("isShowHistory", false);
            getActivity().startActivity(intent);
        } else {
            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.original_data));
        }
    }

    /**
     * 保留一位小数
     */
    private float roundOneDecimal(float input) {
        // Formats with at least one integer digit and exactly one fraction digit, then parses the
        // text back. Locale.US fixes the decimal separator as a dot, which Float.valueOf requires;
        // with a comma separator the parse would throw NumberFormatException. DecimalFormat rounds
        // HALF_EVEN by default, so 1.25f becomes "1.2", while 1.35f, stored slightly above 1.35,
        // becomes "1.4".
        DecimalFormat df = new DecimalFormat("##0.0", DecimalFormatSymbols.getInstance(Locale.US));
        String temp = df.format(input);
        return Float.valueOf(temp);
    }

    /**
     * Opens DataDetailsActivity for a single entry with no comparison. It uses the same user-bean
     * choice and the same measurement, sbc and score copies as openCompare, but sets no ...2
     * differences and no "LastData" extra. Because it never looks at the next entry, it works for
     * any position, including the last.
     */
    public void openDetail(HistoryBean historyBean) {
        UserBean userBean = (UserBean) getActivity().getIntent().getSerializableExtra("userInfoBean");
        if (userBean == null || !"1".equals(userBean.getMemberType())) {
            userBean = new UserBean();
            userBean.setIsMe("Y");
            userBean.setMemberType("");
            String avatar = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "avatar", "");
            String nickname = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "nickname", "");
            userBean.setAvatar(avatar);
            userBean.setUserName(nickname);
        }
        userBean.setShoulder(historyBean.getShoulder());
        userBean.setBicep(historyBean.getBicep());
        userBean.setChest(historyBean.getChest());
        userBean.setWaist(historyBean.getWaist());
        userBean.setArmLength(historyBean.getArmLength());
        userBean.setThigh(historyBean.getThigh());
        userBean.setHips(historyBean.getHips());
        userBean.setCalf(historyBean.getCalf());
        userBean.setLegLength(historyBean.getLegLength());
        userBean.setAbdominal(historyBean.getAbdominal());
        userBean.setWrist(historyBean.getWrist());
        userBean.setLowerWaist(historyBean.getLowerWaist());
        userBean.setNeck(historyBean.getNeck());

        userBean.setSbcShoulder(historyBean.getSbcShoulder());
        userBean.setSbcChest(historyBean.getSbcChest());
        userBean.setSbcBicep(historyBean.getSbcBicep());
        userBean.setSbcArmLength(historyBean.getSbcArmLength());
        userBean.setSbcWaist(historyBean.getSbcWaist());
        userBean.setSbcHips(historyBean.getSbcHips());
        userBean.setSbcThigh(historyBean.getSbcThigh());
        userBean.setSbcCalf(historyBean.getSbcCalf());
        userBean.setSbcLegLength(historyBean.getSbcLegLength());
        userBean.setSbcAbdominal(historyBean.getSbcAbdominal());
        userBean.setSbcWrist(historyBean.getSbcWrist());
        userBean.setSbcLowerWaist(historyBean.getSbcLowerWaist());
        userBean.setSbcNeck(historyBean.getSbcNeck());

        userBean.setLastScore(historyBean.getLastScore());
        userBean.setThisScore(historyBean.getThisScore());
        userBean.setBestScore(historyBean.getBestScore());
        Intent intent = new Intent(getActivity(), DataDetailsActivity.class);
        intent.putExtra("isShowHistory", false);
        intent.putExtra("userBean", userBean);
        getActivity().startActivity(intent);
    }
}
