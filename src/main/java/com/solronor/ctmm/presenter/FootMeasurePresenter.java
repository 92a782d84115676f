/*
 * Drives a multi-step foot measurement: a photo is uploaded, its URL goes with step data to an
 * analysis endpoint, the returned measures are checked, and the result is either kept for the next
 * step or saved to the server. uploadFootImage picks one of three routes: fetchFootArch when
 * MyApplication.description is non-empty, saveFootData when MyApplication.currentUser is set,
 * otherwise analyzeFootStep. These routes share static state in MyApplication, such as shootType,
 * childFlag, soleIndex, footPrint and coordinates, and also the cached uploadUrl and showUrl and
 * the analyzing guard held here. Every request runs on the io scheduler, reports on the main
 * thread and is registered through addDisposable.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.event.DataEvent;
import com.solronor.ctmm.entity.event.MyEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.CoordinateBean;
import com.solronor.ctmm.entity.model.FootBean;
import com.solronor.ctmm.entity.model.FootDataBean;
import com.solronor.ctmm.entity.model.StringData;
import com.solronor.ctmm.entity.model.UploadData;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserListData;
import com.solronor.ctmm.entity.model.VideoData;
import com.solronor.ctmm.presenter2.FootMeasureViewModel;
import com.solronor.ctmm.ui.activity.foot.FootDetailsActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.camera.IntroduceActivity;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * @desc : 足部测量Presenter
 */
public class FootMeasurePresenter extends BasePresenter<BaseView, FootMeasureViewModel> {
    
    // 最后上传的文件URL
    private String uploadUrl;
    /**
     * Set from the first entry of the user list in loadUserList and read through getCurrentUser.
     * It is separate from MyApplication.currentUser, which is the value the upload routing and the
     * save handlers check.
     */
    private UserBean currentUser;
    /**
     * Set by handleError to the remark argument of a failed step. It is cleared to empty when
     * saveFootData starts and when analyzeFootStep or fetchFootArch gets a success status.
     * getRemark exposes it.
     */
    private String remark;
    /**
     * Display URL returned with the last successful upload. It is reused together with uploadUrl
     * when a later uploadFootImage call skips the upload, and it is passed on as the remark
     * argument of the analysis methods.
     */
    private String showUrl;
    /**
     * Becomes true once markFootSynced receives a result item, whatever status that item carries.
     * After that, the final step of analyzeFootStep no longer calls markFootSynced.
     */
    private boolean synced = false;
    /**
     * Guards analyzeFootStep and fetchFootArch against overlapping requests. It is set before the
     * request and cleared in the result handler and in onError. Both methods share it, so a
     * request from one blocks a call to the other until it answers.
     */
    private boolean analyzing = false;

    /**
     * The view and view model go to BasePresenter, and the methods below read them back through
     * getView and getViewModel.
     */
    public FootMeasurePresenter(BaseView view, FootMeasureViewModel viewModel) {
        super(view, viewModel);
    }

    /**
     * Counts failures of one step in MyApplication.failedStep (the step) and
     * MyApplication.failedStepCount (the count). A failure on a different step restarts the count at
     * 1. On the third failure the count resets to 0, so the prompt comes back on every third
     * failure: 1, 2, 3 (prompt), then 1, 2, 3 (prompt) again.
     */
    private void handleError(int shootType, StringData data, String remark) {
        // The remark is stored before the count check, so getRemark reflects this failure even on
        // the third failure, where the method returns early.
        setRemark(remark);
        // 同一步骤连续失败3次时提示更换环境并弹出帮助
        if (MyApplication.failedStep != shootType) {
            MyApplication.failedStep = shootType;
            MyApplication.failedStepCount = 1;
        } else {
            MyApplication.failedStepCount++;
            if (MyApplication.failedStepCount >= 3) {
                MyApplication.failedStepCount = 0;
                // On the third failure the server message is not shown. This centered long toast
                // with fixed text replaces it.
                Toast mToast = Toast.makeText(getActivity(), "\u8bf7\u6362\u4e2a\u5149\u7ebf\u73af\u5883\u6216\u80cc\u666f\u8fdb\u884c\u62cd\u6444", Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                // The help popup opens only when the toast view detaches, so it appears after the
                // toast has gone instead of under it.
                mToast.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        showMeasureHelp();
                    }
                });
                mToast.show();
                // Returning here skips the server-message toast below, so only one toast shows on
                // the third failure.
                return;
            }
        }
        // Reached on the first and second failure of a step. data must be non-null here because
        // getMsg is called on it.
        ToastUtils.showLongToast(data.getMsg());
    }

    /**
     * Shows the help popup centered on the activity's tvTitle view. The finishing check matters
     * because this runs from the toast's detach callback, which can fire after the screen has
     * started closing.
     */
    private void showMeasureHelp() {
        if (getActivity().isFinishing()) return;
        PopupHelper popupHelper = new PopupHelper(getActivity(), R.layout.popup_measure_help);
        popupHelper.showAtLocation(getActivity().findViewById(R.id.tvTitle), Gravity.CENTER);
        popupHelper.findView(R.id.tv_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, and then a click is forwarded to the activity's
                // own tvKefu view, so that view's existing click handler does the work.
                popupHelper.dismiss();
                getActivity().findViewById(R.id.tvKefu).performClick();
            }
        });
        // The cancel option only dismisses the popup and triggers nothing else.
        popupHelper.findView(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
            }
        });
    }

    /**
     * imageType is the zero-based step index. saveFootData and analyzeFootStep send it plus one as
     * the step, while the arch route always uses 2. param is forwarded unchanged to whichever
     * upload request is chosen.
     */
    public void uploadFootImage(int imageType, String imagePath, RequestBody param) {
        // description is read once before the upload. The route chosen in the upload callback
        // therefore uses this captured value, even if MyApplication.description changes while the
        // upload is in flight.
        final String description = MyApplication.description;
        // While uploadUrl holds a value from an earlier successful upload, the file is not sent
        // again. The cached uploadUrl and showUrl take the same route choice as after an upload,
        // and no loading dialog is shown on this path.
        if (!ClipboardUtils.isNullOrEmpty(uploadUrl)) {
            // 使用缓存的URL继续处理
            if (!ClipboardUtils.isNullOrEmpty(description)) {
                // The arch route passes the constant 2 as imageType, so its request step is 3
                // whatever imageType the caller gave.
                fetchFootArch(uploadUrl, 2, showUrl);
                return;
            }
            // The routing checks MyApplication.currentUser, not the currentUser field of this
            // presenter, which loadUserList fills.
            UserBean userData = MyApplication.currentUser;
            if (userData != null) {
                saveFootData(uploadUrl, imageType, userData, showUrl);
            } else {
                analyzeFootStep(uploadUrl, imageType, showUrl);
            }
            return;
        }
        // 显示上传中提示
        StyledDialog.buildLoading("\u56fe\u50cf\u5206\u6790\u4e2d\uff0c\u8bf7\u7a0d\u540e...").show();
        // Chooses the upload endpoint. The shoot variant also sends imageType and
        // MyApplication.shootType. The other sends only the file and param.
        boolean footRoleType = (boolean) PreferenceUtils.getPref("footRoleType", false);
        // 执行图片上传 根据用户类型选择不同的上传逻辑
        Observable<UploadData> observable = footRoleType ?
                ApiClient.getInstance().uploadShootImage(imagePath, imageType, MyApplication.shootType, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) :
                ApiClient.getInstance().uploadImage(imagePath, new RequestBody[]{param})
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        DisposableObserver<UploadData> uploadObserver = new DisposableObserver<UploadData>() {
            @Override
            public void onNext(UploadData result) {
                onUploadResult(result);
            }

            // The status equal to Constants.maxCount is treated as success. Only that status
            // caches the URLs. Any other status dismisses the dialog, shows the server message and
            // leaves uploadUrl unchanged, so the next call uploads again.
            private void onUploadResult(UploadData result) {
                if (result.getStatus() == Constants.maxCount) {
                    String fileUrl = result.getData().getUrl();
                    // Because the URL is cached here, a later uploadFootImage call after a failed
                    // analysis goes straight to analysis without uploading again.
                    uploadUrl = fileUrl;
                    showUrl = result.getData().getShowUrl();
                    UserBean userData = MyApplication.currentUser;
                    // The order of checks matches the cached path: a non-empty description takes
                    // precedence over a set currentUser.
                    if (!ClipboardUtils.isNullOrEmpty(description)) {
                        fetchFootArch(uploadUrl, 2, showUrl);
                        return;
                    } else if (userData != null) {
                        // The fresh getShowUrl value is passed here, and it is the same value just
                        // stored in showUrl.
                        saveFootData(fileUrl, imageType, userData, result.getData().getShowUrl());
                    } else {
                        analyzeFootStep(fileUrl, imageType, result.getData().getShowUrl());
                    }
                } else {
                    StyledDialog.dismissLoading();
                    ToastUtils.showShortToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The upload error path has to dismiss the dialog itself, because no analysis
                // request follows to dismiss it.
                StyledDialog.dismissLoading();
                handleError(e);
            }

            @Override
            public void onComplete() {

            }
        };
        addDisposable(observable.subscribeWith(uploadObserver));
    }

    /**
     * 设置当前用户
     */
    public void setCurrentUser(UserBean currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * 保存用户数据到服务器
     */
    public void saveUser(UserBean param, final Boolean refresh) {
        // A login user with member type "1" and MyApplication.subAccountFlag == 1 saves through the
        // sub-account endpoint, with the login user's code put into param.
        if (MyApplication.loginUser != null && "1".equals(MyApplication.loginUser.getMemberType()) && MyApplication.subAccountFlag == 1) {
            // The user code is overwritten before delegating, so the code the caller placed in
            // param is replaced. analyzeFootStep, for example, fills it from the memberCode
            // preference.
            param.setUserCode(MyApplication.loginUser.getUserCode());
            saveSubUser(param, refresh);
        } else {
            // This dialog is shown only on the main-account path. saveSubUser shows its own dialog
            // text.
            StyledDialog.buildLoading("\u4fdd\u5b58\u4e2d...").show();
            addDisposable(ApiClient.getInstance().saveUserFootData(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<BaseData>() {
                        @Override
                        public void onNext(BaseData result) {
                            onBaseResult(result);
                        }

                        private void onBaseResult(BaseData result) {
                            StyledDialog.dismissLoading();
                            int code = result.getStatus();
                            String msg = result.getMsg();
                            LogUtils.logError(code + "=========" + msg);
                            // On success the next screen depends on MyApplication.currentUser.
                            // When it is null, FootDetailsActivity opens with showStarDialog, and
                            // updateData and refreshIntegral events are posted. Otherwise
                            // refreshData is posted only when refresh is true.
                            if (code == Constants.maxCount) {
                                if (MyApplication.currentUser == null) {
                                    Intent intent = new Intent(getActivity(), FootDetailsActivity.class);
                                    intent.putExtra("showStarDialog", true);
                                    getActivity().startActivity(intent);
                                    EventBus.getDefault().post(new DataEvent().withType("updateData"));
                                    EventBus.getDefault().post(new MyEvent().withType("refreshIntegral"));
                                } else {
                                    // refresh is a Boolean and is unboxed here, so it must be
                                    // non-null. The callers in this class pass the literals true
                                    // or false.
                                    if (refresh) {
                                        EventBus.getDefault().post(new DataEvent().withType("refreshData"));
                                    }
                                }
                                // The view finishes only on success. A failed status keeps the
                                // screen open and shows the server message, without going through
                                // the per-step failure count.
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
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 保存足部数据
     */
    public void saveFootData(String fileUrl, final int imageType, UserBean userData, final String remark) {
        // remark is cleared at the start. On a failed status, handleError stores the remark
        // argument again, and that argument is the upload's showUrl.
        setRemark("");
        // Unlike analyzeFootStep, this request carries the existing user's saved measures taken
        // from userData rather than the accumulated footPrint. It does not use the analyzing
        // guard.
        final FootDataBean footDataBean = new FootDataBean();
        footDataBean.setType(MyApplication.childFlag);
        footDataBean.setShootType(MyApplication.shootType);
        // The server step is one-based: imageType 0 is sent as step 1, and imageType 3 as step 4.
        footDataBean.setStep(imageType + 1);
        footDataBean.setUrl(fileUrl);
        final Gson gson = new Gson();
        FootBean footBean = new FootBean();
        // soleIndex is sent only when MyApplication.soleIndex is set. Otherwise it keeps the
        // FootBean default.
        if (MyApplication.soleIndex != null) {
            footBean.setSoleIndex(MyApplication.soleIndex);
        }
        footBean.setFootLength(userData.getFootLength());
        footBean.setSoleWidth(userData.getSoleWidth());
        footBean.setSoleThickness(userData.getSoleThickness());
        footBean.setInstepHigh(userData.getInstepHigh());
        footBean.setFootArch(userData.getFootArch());
        footBean.setFootVarus(userData.getFootVarus());
        footBean.setFootType(userData.getFootType());
        footDataBean.setFootData(footBean);

        // The JSON is URL-encoded with the single-argument URLEncoder.encode, which uses the
        // platform default charset, and the result is sent as one parameter.
        String param = URLEncoder.encode(gson.toJson(footDataBean));
        addDisposable(ApiClient.getInstance().analyzeFootImage(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StringData>() {
                    @Override
                    public void onNext(StringData result) {
                        onStringResult(result);
                    }

                    private void onStringResult(StringData result) {
                        // This request follows the upload, so the loading dialog opened in
                        // uploadFootImage is dismissed here.
                        StyledDialog.dismissLoading();
                        int code = result.getStatus();
                        LogUtils.logError(code + "=========" + result.getMsg() + "=========" + result.getData());
                        if (code == Constants.maxCount) {
                            // result.getData() is a JSON string. It is parsed back into
                            // FootDataBean, and the measures are read from its footData.
                            FootDataBean bean = gson.fromJson(result.getData(), FootDataBean.class);
                            String msg;
                            // Each step must return a positive value for the measure it captures.
                            // Step 0 needs sole width, step 1 foot length, and step 2 both sole
                            // thickness and instep height. Step 3 has no check. A value that fails
                            // the check shows a toast and keeps the page open, and it is not
                            // counted by handleError.
                            if (imageType == 0 && bean.getFootData().getSoleWidth() <= 0) {
                                msg = "\u811a\u638c\u5bbd\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444!";
                            } else if (imageType == 1 && bean.getFootData().getFootLength() <= 0) {
                                msg = "\u811a\u957f\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444!";
                            } else if (imageType == 2 && (bean.getFootData().getSoleThickness() <= 0 || bean.getFootData().getInstepHigh() <= 0)) {
                                msg = "\u811a\u638c\u539a\u6216\u811a\u80cc\u9ad8\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444!";
                            } else {
                                // Only the latest coordinate is kept, in
                                // MyApplication.currentCoordinate. This route does not touch the
                                // coordinates list that analyzeFootStep builds.
                                CoordinateBean coordinate = new CoordinateBean(imageType + 1, MyApplication.shootType, fileUrl, bean.getFootData().getFootpoint());
                                MyApplication.currentCoordinate = coordinate;
                                // MyApplication.retakenValue, and for step 2 also retakenInstepHigh, receive
                                // the value measured by this step.
                                if (imageType == 0) {
                                    MyApplication.retakenValue = bean.getFootData().getSoleWidth();
                                }
                                if (imageType == 1) {
                                    MyApplication.retakenValue = bean.getFootData().getFootLength();
                                }
                                if (imageType == 2) {
                                    MyApplication.retakenValue = bean.getFootData().getSoleThickness();
                                    MyApplication.retakenInstepHigh = bean.getFootData().getInstepHigh();
                                }
                                // Step 3 stores the varus value and then saves a full user record
                                // built from this response alone. The record carries a step-4
                                // coordinate with an empty coordinate string and the image URL.
                                if (imageType == 3) {
                                    MyApplication.retakenValue = bean.getFootData().getFootVarus();
                                    UserBean userData = new UserBean();
                                    userData.setFootLength(bean.getFootData().getFootLength());
                                    userData.setSoleWidth(bean.getFootData().getSoleWidth());
                                    userData.setSoleThickness(bean.getFootData().getSoleThickness());
                                    userData.setInstepHigh(bean.getFootData().getInstepHigh());
                                    userData.setFootType(bean.getFootData().getFootType());
                                    userData.setFootArch(bean.getFootData().getFootArch());
                                    userData.setFootVarus(bean.getFootData().getFootVarus());
                                    // The user code here comes from
                                    // UserSessionHelper.getMemberCode, not from the memberCode
                                    // preference that analyzeFootStep reads.
                                    userData.setUserCode(UserSessionHelper.getMemberCode());
                                    CoordinateBean coordinateBean = new CoordinateBean();
                                    coordinateBean.setCoordinate("");
                                    coordinateBean.setImageUrl(fileUrl);
                                    coordinateBean.setShootType(MyApplication.shootType);
                                    coordinateBean.setStep(4);
                                    userData.setFootShootCoordinateVo(coordinateBean);
                                    // The method returns without finishing the view.
                                    // saveUserWithMmCode finishes it on success and leaves it open
                                    // when the mmCode check or the save fails.
                                    saveUserWithMmCode(userData, true);
                                    return;
                                }
                                // Steps 0 to 2 finish the view right after storing their value and
                                // do not save anything to the server.
                                getView().finish();
                                return;
                            }
                            ToastUtils.showShortToast(msg);

                        } else {
                            // A failed status goes through handleError with the remark argument,
                            // which counts failures per step and may show the help popup.
                            handleError(imageType, result, remark);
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
     * 图像分析处理
     */
    public void analyzeFootStep(String fileUrl, final int imageType, final String remark) {
        // A call made while this method or fetchFootArch is waiting on a request is dropped
        // without any feedback.
        if (analyzing) {
            return;
        }
        analyzing = true;

        final Gson gson = new Gson();
        final FootDataBean footDataBean = new FootDataBean();
        footDataBean.setType(MyApplication.childFlag);
        footDataBean.setShootType(MyApplication.shootType);
        footDataBean.setStep(imageType + 1);
        footDataBean.setUrl(fileUrl);

        // Step 0 starts a fresh footPrint that keeps only soleIndex, when set. Each later step
        // sends whatever footPrint the previous response stored, so the steps rely on running in
        // order from 0.
        if (imageType == 0) {
            MyApplication.footPrint = new FootBean();
            if (MyApplication.soleIndex != null) {
                MyApplication.footPrint.setSoleIndex(MyApplication.soleIndex);
            }
        }

        footDataBean.setFootData(MyApplication.footPrint);
        String param = URLEncoder.encode(gson.toJson(footDataBean));
        addDisposable(ApiClient.getInstance().analyzeFootImage(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StringData>() {

                    @Override
                    public void onNext(StringData result) {
                        onStringResult(result);
                    }

                    private void onStringResult(StringData result) {
                        // analyzing is cleared before anything else, so a retake can start even
                        // when the result is a failure status.
                        analyzing = false;
                        StyledDialog.dismissLoading();
                        int code = result.getStatus();
                        LogUtils.logError(code + "=========" + result.getMsg() + "=========" + result.getData());
                        if (code == Constants.maxCount) {
                            setRemark("");
                            FootDataBean bean = gson.fromJson(result.getData(), FootDataBean.class);
                            // footPrint is replaced with the server data before the value checks.
                            // A step that fails the check therefore still leaves its returned data
                            // in footPrint for the next request.
                            MyApplication.footPrint = bean.getFootData();
                            String msg;
                            // The per-step checks are the same as in saveFootData, but they are
                            // read from the shared footPrint.
                            if (imageType == 0 && MyApplication.footPrint.getSoleWidth() <= 0) {
                                msg = "\u811a\u638c\u5bbd\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444!";
                            } else if (imageType == 1 && MyApplication.footPrint.getFootLength() <= 0) {
                                msg = "\u811a\u957f\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444!";
                            } else if (imageType == 2 && (MyApplication.footPrint.getSoleThickness() <= 0 || MyApplication.footPrint.getInstepHigh() <= 0)) {
                                msg = "\u811a\u638c\u539a\u6216\u811a\u80cc\u9ad8\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444!";
                            } else {
                                if (imageType == 0) {
                                    // The coordinate list restarts at step 0, and each passing
                                    // step appends one entry. After steps 0 to 3 the list
                                    // holds four coordinates.
                                    MyApplication.coordinates.clear();
                                }
                                CoordinateBean coordinate = new CoordinateBean(imageType + 1, MyApplication.shootType, fileUrl, MyApplication.footPrint.getFootpoint());
                                MyApplication.coordinates.add(coordinate);

                                // Step 3 (rear) is the last step of this flow. The accumulated footPrint
                                // and all coordinates are saved under the member code from
                                // preferences.
                                if (imageType == 3) {
                                    // The preference is read with an empty default, so a missing
                                    // value sends an empty user code. saveUser overwrites it in
                                    // the sub-account case.
                                    String code1 = (String) PreferenceUtils.getPref(getActivity(), "memberCode", "");
                                    UserBean userData = new UserBean();
                                    userData.setFootLength(MyApplication.footPrint.getFootLength());
                                    userData.setSoleWidth(MyApplication.footPrint.getSoleWidth());
                                    userData.setSoleThickness(MyApplication.footPrint.getSoleThickness());
                                    userData.setInstepHigh(MyApplication.footPrint.getInstepHigh());
                                    userData.setFootType(MyApplication.footPrint.getFootType());
                                    userData.setFootArch(MyApplication.footPrint.getFootArch());
                                    userData.setFootVarus(MyApplication.footPrint.getFootVarus());
                                    userData.setUserCode(code1);
                                    userData.setFootShootCoordinateVoList(MyApplication.coordinates);
                                    userData.setSoleIndex(MyApplication.footPrint.getSoleIndex());
                                    // refresh is false here, so when MyApplication.currentUser is
                                    // set the save posts no refreshData event.
                                    saveUser(userData, false);

                                    // markFootSynced runs at the same time as saveUser, not after
                                    // it. It is skipped once synced has become true.
                                    if (!synced) {
                                        markFootSynced();
                                    }
                                } else {
                                    // Steps 0 to 2 open IntroduceActivity for the next step, with
                                    // footType set to imageType plus one (for example 1 after step
                                    // 0), and then finish this view.
                                    Intent intent = new Intent(getActivity(), IntroduceActivity.class);
                                    intent.putExtra("footType", imageType + 1);
                                    intent.putExtra("resultType", 0);
                                    getActivity().startActivity(intent);
                                    getView().finish();
                                }
                                return;
                            }
                            ToastUtils.showShortToast(msg);
                        } else {
                            // A failed status is counted per step by handleError. footPrint is not
                            // replaced on this branch.
                            handleError(imageType, result, remark);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the guard on error lets the user retry. onComplete does not
                        // clear it, but onNext has already done so by then.
                        analyzing = false;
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
     * 保存足部测量数据
     */
    public void saveFootRecord(String param, final String recordType, final int param1) {
        // updateFootItem receives param unchanged, together with recordType and the int value.
        // fetchFootArch passes the login user's code or null, "footArch" and the arch value.
        StyledDialog.buildLoading("\u4fdd\u5b58\u4e2d...").show();
        addDisposable(ApiClient.getInstance().updateFootItem(param, recordType, param1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData result) {
                        onBaseResult(result);
                    }

                    private void onBaseResult(BaseData result) {
                        StyledDialog.dismissLoading();
                        int code = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(code + "=========" + msg);
                        // Success posts updateData and finishes the view. Unlike saveUser, no
                        // activity is started, whatever the value of currentUser.
                        if (code == Constants.maxCount) {
                            EventBus.getDefault().post(new DataEvent().withType("updateData"));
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
     * 加载用户列表
     */
    public void loadUserList(boolean isShowProgress, final boolean isUpdate) {
        // isShowProgress controls only whether the loading state is shown. hideLoading is called
        // on every outcome.
        if (isShowProgress) {
            getViewModel().showLoading();
        }
        addDisposable(ApiClient.getInstance().getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserListData>() {
                    @Override
                    public void onNext(UserListData result) {
                        onUserListResult(result);
                    }

                    private void onUserListResult(UserListData result) {
                        int code = result.getStatus();
                        LogUtils.logError(code + "=========" + result.getMsg());
                        if (code == Constants.maxCount) {
                            // The first list entry becomes the current user and is saved as the
                            // profile. A success result must carry a non-empty list, or get(0)
                            // throws.
                            setCurrentUser(result.getData().get(0));
                            UserSessionHelper.saveUserProfile(getActivity(), result.getData().get(0));
                            // With isUpdate set, the first entry whose user code matches the login
                            // user's is posted as a DataEvent. MyApplication.loginUser must be
                            // non-null on this path, and each entry must have a non-null user code
                            // up to the match.
                            if (isUpdate) {
                                for (UserBean bean : result.getData()) {
                                    if (bean.getUserCode().equals(MyApplication.loginUser.getUserCode())) {
                                        EventBus.getDefault().post(new DataEvent().withType(bean));
                                        break;
                                    }
                                }
                            }
                        }
                        getViewModel().hideLoading();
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

    @Override
    public void start() {
        // The user list is loaded with no progress indicator and no update event, then the video
        // data is requested. The two requests run independently of each other.
        loadUserList(false, false);
        loadVideoData();
    }

    /**
     * 保存子账号数据
     */
    public void saveSubUser(UserBean param, final Boolean refresh) {
        // The success handling matches the main path of saveUser, except that no refreshIntegral
        // event is posted.
        StyledDialog.buildLoading("\u5b50\u8d26\u53f7\u6d4b\u91cf\u6570\u636e\u4fdd\u5b58\u4e2d...").show();
        addDisposable(ApiClient.getInstance().saveSubUserFootData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData result) {
                        onBaseResult(result);
                    }

                    private void onBaseResult(BaseData result) {
                        StyledDialog.dismissLoading();
                        int code = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(code + "=========" + msg);
                        if (code == Constants.maxCount) {
                            // When MyApplication.currentUser is null, FootDetailsActivity opens
                            // with showStarDialog. Otherwise refreshData is posted only when
                            // refresh is true, and the view finishes in both cases.
                            if (MyApplication.currentUser == null) {
                                Intent intent = new Intent(getActivity(), FootDetailsActivity.class);
                                intent.putExtra("showStarDialog", true);
                                getActivity().startActivity(intent);
                                EventBus.getDefault().post(new DataEvent().withType("updateData"));
                            } else {
                                if (refresh) {
                                    EventBus.getDefault().post(new DataEvent().withType("refreshData"));
                                }
                            }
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
     * 获取足弓检测
     */
    public void fetchFootArch(String fileUrl, final int imageType, final String remark) {
        // This method shares the analyzing guard with analyzeFootStep, so an arch request cannot
        // start while a step analysis is waiting.
        if (analyzing) {
            return;
        }
        analyzing = true;

        final FootDataBean footDataBean = new FootDataBean();
        footDataBean.setType(MyApplication.childFlag);
        footDataBean.setShootType(MyApplication.shootType);
        footDataBean.setStep(imageType + 1);
        footDataBean.setUrl(fileUrl);
        // Every measure is sent as zero because only the returned arch value is used. soleIndex is
        // not set on this request.
        FootBean footBean = new FootBean();
        footBean.setFootLength(0.0);
        footBean.setSoleWidth(0.0);
        footBean.setSoleThickness(0.0);
        footBean.setInstepHigh(0.0);
        footBean.setFootArch(0);
        footBean.setFootVarus(0);
        footBean.setFootType(0);
        footDataBean.setFootData(footBean);

        final Gson gson = new Gson();
        String param = URLEncoder.encode(gson.toJson(footDataBean));
        addDisposable(ApiClient.getInstance().analyzeFootImage(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StringData>() {
                    @Override
                    public void onNext(StringData result) {
                        onStringResult(result);
                    }

                    private void onStringResult(StringData result) {
                        analyzing = false;
                        StyledDialog.dismissLoading();
                        int code = result.getStatus();
                        LogUtils.logError(code + "=========" + result.getMsg() + "=========" + result.getData());
                        if (code == Constants.maxCount) {
                            // description is cleared on success, so the next uploadFootImage call
                            // no longer routes to the arch path.
                            MyApplication.description = "";
                            setRemark("");
                            FootDataBean bean = gson.fromJson(result.getData(), FootDataBean.class);
                            // The sub-account test matches the one in saveUser. A member-type-1
                            // login user with subAccountFlag 1 saves the record under its own user
                            // code. Otherwise null is passed.
                            if (MyApplication.loginUser != null && "1".equals(MyApplication.loginUser.getMemberType()) && MyApplication.subAccountFlag == 1) {
                                saveFootRecord(MyApplication.loginUser.getUserCode(), "footArch",
                                        bean.getFootData().getFootArch());
                            } else {
                                saveFootRecord(null, "footArch",
                                        bean.getFootData().getFootArch());
                            }
                        } else {
                            // On a failed status, description is left as it is, so the next upload
                            // routes to the arch path again.
                            handleError(imageType, result, remark);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        analyzing = false;
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    public UserBean getCurrentUser() {
        return currentUser;
    }

    /**
     * 保存用户数据到服务器
     */
    public void saveUserWithMmCode(UserBean param, final Boolean refresh) {
        // shareUrl is sent as the mmCode. It must be non-null because length() is called on it. An
        // empty value shows a toast and nothing is saved, so the view stays open.
        String shareUrl = MyApplication.shareUrl;
        if (MyApplication.loginUser != null && "1".equals(MyApplication.loginUser.getMemberType()) && MyApplication.subAccountFlag == 1) {
            // In the sub-account case the user code is replaced by the login user's code, and the
            // mmCode is also set on param before delegating.
            param.setUserCode(MyApplication.loginUser.getUserCode());
            if (shareUrl.length() == 0) {
                ToastUtils.showLongToast("\u5b50\u8d26\u53f7mmCode\u4e3a\u7a7a");
                return;
            }
            param.setMmCode(shareUrl);
            // saveSubUserWithMmCode reads MyApplication.shareUrl again and repeats the empty check
            // before it shows its own dialog.
            saveSubUserWithMmCode(param, refresh);
        } else {
            if (shareUrl.length() == 0) {
                ToastUtils.showLongToast("\u4e3b\u8d26\u53f7mmCode\u4e3a\u7a7a");
                return;
            }
            StyledDialog.buildLoading("\u4fdd\u5b58\u4e2d...").show();
            // On the main-account path the mmCode goes as a separate argument to the request and
            // is not set on param.
            addDisposable(ApiClient.getInstance().saveUserFootDataWithMmCode(param,shareUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<BaseData>() {
                        @Override
                        public void onNext(BaseData result) {
                            onBaseResult(result);
                        }

                        private void onBaseResult(BaseData result) {
                            StyledDialog.dismissLoading();
                            int code = result.getStatus();
                            String msg = result.getMsg();
                            LogUtils.logError(code + "=========" + msg);
                            // The success handling is the same as in saveUser: currentUser null
                            // opens FootDetailsActivity and posts updateData and refreshIntegral,
                            // otherwise refreshData is posted when refresh is true.
                            if (code == Constants.maxCount) {
                                if (MyApplication.currentUser == null) {
                                    Intent intent = new Intent(getActivity(), FootDetailsActivity.class);
                                    intent.putExtra("showStarDialog", true);
                                    getActivity().startActivity(intent);
                                    EventBus.getDefault().post(new DataEvent().withType("updateData"));
                                    EventBus.getDefault().post(new MyEvent().withType("refreshIntegral"));
                                } else {
                                    if (refresh) {
                                        EventBus.getDefault().post(new DataEvent().withType("refreshData"));
                                    }
                                }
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
    }

    public String getRemark() {
        return remark;
    }

    /**
     * 保存子账号数据
     */
    public void saveSubUserWithMmCode(UserBean param, final Boolean refresh) {
        String shareUrl = MyApplication.shareUrl;
        // The empty check comes before the dialog, so a rejected call never shows a loading dialog
        // that would need dismissing.
        if (shareUrl.length() == 0) {
            ToastUtils.showLongToast("\u5b50\u8d26\u53f7mmCode\u4e3a\u7a7a");
            return;
        }
        StyledDialog.buildLoading("\u5b50\u8d26\u53f7\u6d4b\u91cf\u6570\u636e\u4fdd\u5b58\u4e2d...").show();
        addDisposable(ApiClient.getInstance().saveSubUserFootDataWithMmCode(param, shareUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData result) {
                        onBaseResult(result);
                    }

                    private void onBaseResult(BaseData result) {
                        StyledDialog.dismissLoading();
                        int code = result.getStatus();
                        String msg = result.getMsg();
                        LogUtils.logError(code + "=========" + msg);
                        // The outcome matches saveSubUser: no refreshIntegral event, and the view
                        // finishes on success.
                        if (code == Constants.maxCount) {
                            if (MyApplication.currentUser == null) {
                                Intent intent = new Intent(getActivity(), FootDetailsActivity.class);
                                intent.putExtra("showStarDialog", true);
                                getActivity().startActivity(intent);
                                EventBus.getDefault().post(new DataEvent().withType("updateData"));
                            } else {
                                if (refresh) {
                                    EventBus.getDefault().post(new DataEvent().withType("refreshData"));
                                }
                            }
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
     * Only a delivered result item sets synced, whatever status it carries. An error leaves it
     * false, so the next final step of analyzeFootStep calls again.
     */
    public void markFootSynced() {
        addDisposable(ApiClient.getInstance().markFootSynced()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {

                    @Override
                    public void onNext(BaseData result) {
                        onBaseResult(result);
                    }

                    private void onBaseResult(BaseData result) {
                        synced = true;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * 加载视频数据
     */
    public void loadVideoData() {
        // The request is skipped when MyApplication.currentVideo is already set, so the video data
        // is fetched only while that value is null.
        if (MyApplication.currentVideo != null) return;
        addDisposable(ApiClient.getInstance().getVideoData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoData>() {
                    @Override
                    public void onNext(VideoData result) {
                        onVideoResult(result);
                    }

                    private void onVideoResult(VideoData result) {
                        int code = result.getStatus();
                        LogUtils.logError(code + "=========" + result.getMsg());
                        // Only the success status caches the data. Any other status leaves
                        // currentVideo null, so the next start requests it again.
                        if (code == Constants.maxCount) {
                            MyApplication.currentVideo = result.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
