/*
 * Checks the server for a newer Android build and drives the versionchecklib update UI.
 * checkUpdate first tidies local files, then builds a request whose success callback parses the
 * JSON into VersionData and turns the first record into UIData through createUpdateInfo, or
 * returns null so no update is offered. The same builder gets custom hooks: the update dialog via
 * DownloadDialogFactory and createUpdateDialog, a full-screen progress dialog, a failure dialog
 * and a cancel toast. A download listener toggles the shared downloading flag, so a check made
 * during a download only shows a toast.
 */
package com.solronor.ctmm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.utils.FileHelper;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.entity.model.VersionBean;
import com.solronor.ctmm.entity.model.VersionData;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.google.gson.Gson;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.io.File;

public class VersionChecker {

    /**
     * Application context taken from the constructor argument; it starts the request in
     * executeMission and formats the progress text.
     */
    private Context appContext;
    /**
     * 标记，是否正在下载.
     * 只允许选择下载一次，不可反复点击下载
     */
    private boolean downloading = false;
    /**
     * Reassigned on every checkUpdate call; the request callback reads it to change notification
     * and dialog options before returning UIData.
     */
    private DownloadBuilder builder;

    private static VersionChecker instance = null;

    /**
     * Lazily creates one shared instance on the first call; the context passed on later calls is
     * ignored because the instance already holds the first one's application context.
     */
    public static VersionChecker getInstance(Context context) {
        if (instance == null) {
            instance = new VersionChecker(context);
        }
        return instance;
    }

    public VersionChecker(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 检查更新
     *
     * @param showToast 是否显示最新版本
     */
    public void checkUpdate(final boolean showToast) {
        // Makes sure an empty .nomedia marker exists in the app directory; the path is built by
        // plain concatenation, so Constants.appDirectory must end with a separator, and a creation
        // error is only printed before the check continues.
        File noMediaFile = new File(Constants.appDirectory + ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Inspects the APK cached under a fixed name in versionchecklib's cache directory: if its
        // versionCode equals the installed one, say both 12, the file is deleted, while a cached
        // 13 is kept; an unparseable file gives null info and is left alone.
        String apkSavePath = FileHelper.getDownloadApkCachePath() + "com.solronor.ctmm.apk";
        File APK_FILE = new File(apkSavePath);
        if (APK_FILE.exists()) {
            Context context = MyApplication.getAppContext();
            PackageManager pm = context.getPackageManager();// 得到pm对象
            PackageInfo info = pm.getPackageArchiveInfo(apkSavePath/* 文件路径 */,
                    PackageManager.GET_ACTIVITIES);// 通过PackageManager,根据文件路径获取该Apk的信息
            if (info != null) {
                int AppCode = AppUtils.getVersionCode();
                ApplicationInfo appInfo = info.applicationInfo;
                String appName = pm.getApplicationLabel(appInfo).toString();
                String packageName = appInfo.packageName; //得到安装包名称
                int code = info.versionCode;
                LogUtils.logError("-------appName---------" + appName);
                LogUtils.logError("--------packageName--------" + packageName);
                LogUtils.logError("--------versionCode--------" + code);
                if (AppCode == code) {
                    APK_FILE.delete();

                }
            }
        }
        // The request only starts at executeMission at the end of this method, so by then this
        // statement has assigned the builder field that the anonymous listener reads.
        builder = AllenVersionChecker.getInstance()
                .requestVersion()
                .setRequestUrl(UrlConfig.BASE_URL + "rule/api/version/list")
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String string) {
                        VersionData data = new Gson().fromJson(string, VersionData.class);
                        int code = data.getStatus();
                        String msg = data.getMsg();
                        LogUtils.logDebug(code + "=========" + msg);
                        // Only a status equal to Constants.maxCount counts as a valid reply; any
                        // other status shows the server's msg as a toast and returns null.
                        if (code == Constants.maxCount) {
                            if (data.getData() != null) {
                                // Only the first record of the returned list is used.
                                VersionBean.Version needData = data.getData().getRecords().get(0);
                                LogUtils.logDebug(needData.toString());

                                // Type "0" returns null on automatic checks but on manual ones
                                // (showToast true) falls through to createUpdateInfo without
                                // touching the builder; type "1" also configures the builder; any
                                // other type returns null.
                                if ("0".equals(needData.getAndUpdateType())) {
                                    //不提示更新；手动检查时照常显示
                                    if (!showToast) {
                                        return null;
                                    }
                                } else if ("1".equals(needData.getAndUpdateType())) {
                                    //提示更新
                                    if (downloading) {
                                        // While the download listener reports progress, a repeated
                                        // check shows only a "downloading" toast instead of
                                        // offering the update again.
                                        ToastUtils.showShortToast("下载中");
                                        return null;
                                    }
                                    // Turns on the download notification and turns off forced
                                    // re-download and the library's downloading dialog for this
                                    // builder before the UIData is returned.
                                    builder.setShowNotification(true);
                                    builder.setForceRedownload(false);
                                    builder.setShowDownloadingDialog(false);
                                } else {
                                    return null;
                                }
                                return createUpdateInfo(needData, showToast);
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String string) {

                    }
                });
        // downloading becomes true on the first progress report and false on success or failure;
        // it lives on the instance, so it carries over between checkUpdate calls.
        builder.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloadFail() {
                LogUtils.logDebug("onDownloadFail：");
                downloading = false;
            }

            @Override
            public void onDownloading(int progress) {
                downloading = true;
            }

            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.logDebug("onDownloadSuccess：");
                downloading = false;
            }
        });
        // Wires the custom update, progress and failure dialogs and the cancel toast into the
        // builder, and turns silent download off.
        builder.setCustomVersionDialogListener(getDownloadDialogFactory());
        builder.setCustomDownloadingDialogListener(getProgressDialogFactory());
        builder.setCustomDownloadFailedListener(getDefaultDialogFactory());
        builder.setSilentDownload(false);
        builder.setOnCancelListener(CancelUpdateListener.getInstance());

        builder.executeMission(appContext);
    }

    /**
     * 根据接口返回的版本信息生成更新数据，无需更新时返回 null
     *
     * @param versionInfo 版本信息
     * @param showToast   是否显示最新版本
     * @return 更新数据
     */
    private UIData createUpdateInfo(VersionBean.Version versionInfo, boolean showToast) {
        // A missing version code, link or content is treated as no update: on a manual check the
        // latest-version toast appears, and null is returned.
        if (ClipboardUtils.isNullOrEmpty(versionInfo.getAndVersionCode()) ||
                ClipboardUtils.isNullOrEmpty(versionInfo.getAndLink()) ||
                ClipboardUtils.isNullOrEmpty(versionInfo.getAndContent())) {
            if (showToast) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.lastest_version));
            }
            return null;
        }
        // A non-numeric version code makes Integer.valueOf throw NumberFormatException.
        int intVersion = Integer.valueOf(versionInfo.getAndVersionCode());
        int mianVersion = AppUtils.getVersionCode();

        LogUtils.logDebug("接口返回版本:" + intVersion + " 现在版本:" + mianVersion);

        // Only a strictly higher server code offers an update: server 15 against installed 14
        // builds UIData with the display version as title, the link as download URL and the
        // content as text; 14 against 14 returns null, with the toast on manual checks.
        if (intVersion > mianVersion) {
            UIData updateInfo = UIData.create();
            updateInfo.setTitle(versionInfo.getAndOutsideVcode());
            updateInfo.setDownloadUrl(versionInfo.getAndLink());
            updateInfo.setContent(versionInfo.getAndContent());
            return updateInfo;
        } else {
            if (showToast) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.lastest_version));
            }
        }
        return null;
    }

    private CustomVersionDialogListener getDownloadDialogFactory() {
        return DownloadDialogFactory.create(this);
    }

    /**
     * The progress dialog uses the full-screen version_download_layout; the progress argument is
     * not applied at creation, only in updateUI.
     */
    private CustomDownloadingDialogListener getProgressDialogFactory() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData info) {

                FullScreenDialog dialog = new FullScreenDialog(context, R.style.BaseDialog, R.layout.version_download_layout);
                return dialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData info) {
                // Each updateUI call looks up tv_progress and pb again and writes the same
                // percentage into both, formatting the text with the versionchecklib_progress
                // string.
                TextView textView = (TextView) dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                textView.setText(appContext.getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    private CustomDownloadFailedListener getDefaultDialogFactory() {
        return DefaultDialogFactory.getInstance();
    }

    /**
     * 发现新版本的更新对话框
     *
     * @param context     上下文
     * @param versionInfo 版本信息
     * @return Dialog
     */
    final Dialog createUpdateDialog(Context context, final UIData versionInfo) {
        // Fills the full-screen update layout with the title, prefixed by a fixed label, and with
        // the release notes from the UIData content.
        final FullScreenDialog dialog = new FullScreenDialog(context, R.style.BaseDialog, R.layout.version_update_dialog2);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("发现新版本：" + versionInfo.getTitle());
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(versionInfo.getContent());
        // Overrides FullScreenDialog's default so that a touch outside closes this dialog; the
        // ivCancel button cancels it as well.
        dialog.setCanceledOnTouchOutside(true);
        Button ivCancel = dialog.findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * Package-private and static so that CancelUpdateListener can call it without an instance.
     */
    static void showCancelToast() {
        ToastUtils.showShortToast(ResourceUtils.getString2(R.string.cancal_update));
    }

    /**
     * DownloadFailedDialog
     */
    static Dialog createDownloadFailedDialog(Context context, final UIData versionInfo) {
        // Static so that DefaultDialogFactory can call it without an instance; it returns the
        // full-screen failure layout as it is.
        Dialog dialog = new FullScreenDialog(context, R.style.BaseDialog, R.layout.version_download_failed_dialog);
        return dialog;
    }
}
