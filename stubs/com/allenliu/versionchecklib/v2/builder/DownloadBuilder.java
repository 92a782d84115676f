// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.v2.builder.DownloadBuilder (not served by Maven Central).
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.utils.FileHelper;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.allenliu.versionchecklib.v2.ui.UIActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update settings; executeMission GETs the version URL with OkHttp, hands the body to the RequestVersionListener on the main thread and,
 * when it returns UIData, shows the version dialog (UIActivity), which downloads and installs the APK.
 */
public class DownloadBuilder {
    private final RequestVersionBuilder requestVersionBuilder;
    private boolean isSilentDownload = false;
    private String downloadAPKPath = FileHelper.getDownloadApkCachePath();
    private boolean isForceRedownload = false;
    private String downloadUrl;
    private boolean isShowDownloadingDialog = true;
    private boolean isShowNotification = true;
    private boolean isShowDownloadFailDialog = true;
    private APKDownloadListener apkDownloadListener;
    private CustomDownloadFailedListener customDownloadFailedListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private OnCancelListener onCancelListener;
    private UIData versionBundle;
    private String apkName;

    public DownloadBuilder(RequestVersionBuilder requestVersionBuilder, UIData versionBundle) {
        this.requestVersionBuilder = requestVersionBuilder;
        this.versionBundle = versionBundle;
    }

    public UIData getVersionBundle() { return versionBundle; }
    public DownloadBuilder setOnCancelListener(OnCancelListener l) { onCancelListener = l; return this; }
    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener l) { customDownloadFailedListener = l; return this; }
    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener l) { customDownloadingDialogListener = l; return this; }
    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener l) { customVersionDialogListener = l; return this; }
    public DownloadBuilder setSilentDownload(boolean silentDownload) { isSilentDownload = silentDownload; return this; }
    public DownloadBuilder setForceRedownload(boolean forceRedownload) { isForceRedownload = forceRedownload; return this; }
    public DownloadBuilder setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; return this; }
    public DownloadBuilder setShowDownloadingDialog(boolean show) { isShowDownloadingDialog = show; return this; }
    public DownloadBuilder setShowNotification(boolean show) { isShowNotification = show; return this; }
    public DownloadBuilder setApkDownloadListener(APKDownloadListener l) { apkDownloadListener = l; return this; }

    public boolean isSilentDownload() { return isSilentDownload; }
    public String getDownloadAPKPath() { return downloadAPKPath; }
    public boolean isForceRedownload() { return isForceRedownload; }
    public String getDownloadUrl() { return downloadUrl != null ? downloadUrl : versionBundle == null ? null : versionBundle.getDownloadUrl(); }
    public boolean isShowDownloadingDialog() { return isShowDownloadingDialog; }
    public boolean isShowNotification() { return isShowNotification; }
    /**
     * This stub has no setter, so this is always true; the library's builder offers
     * setShowDownloadFailDialog to turn the failure dialog off.
     */
    public boolean isShowDownloadFailDialog() { return isShowDownloadFailDialog; }
    public APKDownloadListener getApkDownloadListener() { return apkDownloadListener; }
    public CustomDownloadFailedListener getCustomDownloadFailedListener() { return customDownloadFailedListener; }
    public CustomDownloadingDialogListener getCustomDownloadingDialogListener() { return customDownloadingDialogListener; }
    public CustomVersionDialogListener getCustomVersionDialogListener() { return customVersionDialogListener; }
    public OnCancelListener getOnCancelListener() { return onCancelListener; }
    public String getApkName() { return apkName; }

    public void executeMission(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (apkName == null) apkName = app.getPackageName();
        if (requestVersionBuilder == null) {
            download(app);
            return;
        }
        final RequestVersionListener listener = requestVersionBuilder.getRequestVersionListener();
        if (listener == null) throw new RuntimeException("using request version function,you must set a requestVersionListener");
        final Handler main = new Handler(Looper.getMainLooper());
        // This is only a plain GET of the URL, with no parameters or headers; the library's
        // RequestVersionBuilder can also choose the request method and add both.
        Request request = new Request.Builder().url(requestVersionBuilder.getRequestUrl()).build();
        UIActivity.httpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> listener.onRequestVersionFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final boolean ok = response.isSuccessful();
                    final String message = response.message();
                    final String body = ok && response.body() != null ? response.body().string() : null;
                    main.post(() -> {
                        if (!ok) {
                            listener.onRequestVersionFailure(message);
                            return;
                        }
                        UIData data = listener.onRequestVersionSuccess(DownloadBuilder.this, body);
                        if (data != null) {
                            versionBundle = data;
                            download(app);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Shows the version dialog, or with silent download fetches the APK first. */
    public void download(Context context) {
        UIActivity.startMission(context, this);
    }
}
