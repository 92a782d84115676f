// Stand-in for CheckVersionLib's dialog activities and download service (the library is not served by Maven Central).
package com.allenliu.versionchecklib.v2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hosts what the library's UIActivity / DownloadingActivity / DownloadFailedActivity and VersionService do: shows the version, downloading and failed dialogs, downloads the APK with OkHttp and installs it.
 * Needs in the manifest: <activity android:name="com.allenliu.versionchecklib.v2.ui.UIActivity"
 *   android:theme="@android:style/Theme.Translucent.NoTitleBar"/> and a FileProvider with authority ${applicationId}.versionProvider.
 */
public class UIActivity extends Activity {
    private static final String TAG = "AllenVersionChecker", MODE = "mode", CHANNEL = "version_service_id";
    private static final int VERSION = 0, DOWNLOADING = 1, FAILED = 2, NOTIFICATION_ID = 1;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;
    private static DownloadBuilder builder;
    private static Call downloadCall;
    private static UIActivity downloadingHost;
    private static int progress;

    private Dialog dialog;

    public static synchronized OkHttpClient httpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static void startMission(Context context, DownloadBuilder b) {
        builder = b;
        if (b.isSilentDownload()) download(context.getApplicationContext(), b);
        else open(context, VERSION);
    }

    private static void open(Context context, int mode) {
        context.startActivity(new Intent(context, UIActivity.class).putExtra(MODE, mode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DownloadBuilder b = builder;
        if (b == null) {
            finish();
            return;
        }
        UIData ui = b.getVersionBundle();
        int mode = getIntent().getIntExtra(MODE, VERSION);
        if (mode == VERSION) {
            Runnable commit = () -> {
                if (b.isSilentDownload()) install(getApplicationContext(), apkFile(b));
                else download(getApplicationContext(), b);
            };
            if (b.getCustomVersionDialogListener() != null) {
                dialog = b.getCustomVersionDialogListener().getCustomVersionDialog(this, ui);
                if (!onClick("versionchecklib_version_dialog_commit", commit)) {
                    throw new RuntimeException("custom version dialog needs a view with id versionchecklib_version_dialog_commit");
                }
                onClick("versionchecklib_version_dialog_cancel", () -> dialog.cancel());
            } else {
                // The default version dialog is a plain AlertDialog built in code, not the
                // library's own dialog layout.
                dialog = new AlertDialog.Builder(this).setTitle(ui == null ? null : ui.getTitle()).setMessage(ui == null ? null : ui.getContent())
                        .setPositiveButton(android.R.string.ok, (d, w) -> commit.run())
                        .setNegativeButton(android.R.string.cancel, (d, w) -> dialog.cancel()).create();
            }
            dialog.setOnCancelListener(d -> {
                if (b.getOnCancelListener() != null) b.getOnCancelListener().onCancel();
            });
        } else if (mode == DOWNLOADING) {
            if (downloadCall == null) { // already over
                finish();
                return;
            }
            if (b.getCustomDownloadingDialogListener() != null) {
                dialog = b.getCustomDownloadingDialogListener().getCustomDownloadingDialog(this, progress, ui);
                onClick("versionchecklib_loading_dialog_cancel", () -> dialog.cancel());
            } else {
                ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
                bar.setId(android.R.id.progress);
                bar.setMax(100);
                bar.setProgress(progress);
                dialog = new AlertDialog.Builder(this).setView(bar).create();
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(d -> cancelDownload());
            downloadingHost = this;
        } else {
            if (b.getCustomDownloadFailedListener() != null) {
                dialog = b.getCustomDownloadFailedListener().getCustomDownloadFailed(this, ui);
                onClick("versionchecklib_failed_dialog_retry", () -> download(getApplicationContext(), b));
                onClick("versionchecklib_failed_dialog_cancel", () -> dialog.cancel());
            } else {
                dialog = new AlertDialog.Builder(this).setMessage("下载失败,是否重试?")
                        .setPositiveButton(android.R.string.ok, (d, w) -> download(getApplicationContext(), b))
                        .setNegativeButton(android.R.string.cancel, null).create();
            }
        }
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    /** Wires a view of the dialog found by its id name; the click dismisses the dialog first. */
    private boolean onClick(String idName, final Runnable action) {
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        View v = id == 0 ? null : dialog.findViewById(id);
        if (v == null) return false;
        v.setOnClickListener(x -> {
            dialog.dismiss();
            action.run();
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        if (downloadingHost == this) downloadingHost = null;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        super.onDestroy();
    }

    private void updateProgress(int p) {
        DownloadBuilder b = builder;
        if (b != null && b.getCustomDownloadingDialogListener() != null) {
            b.getCustomDownloadingDialogListener().updateUI(dialog, p, b.getVersionBundle());
        } else if (dialog instanceof AlertDialog) {
            View bar = ((AlertDialog) dialog).findViewById(android.R.id.progress);
            if (bar instanceof ProgressBar) ((ProgressBar) bar).setProgress(p);
        }
    }

    private static File apkFile(DownloadBuilder b) {
        return new File(b.getDownloadAPKPath(), b.getApkName() + ".apk");
    }

    private static void cancelDownload() {
        Call call = downloadCall;
        downloadCall = null;
        if (call != null) call.cancel();
    }

    private static void closeDownloading() {
        UIActivity host = downloadingHost;
        downloadingHost = null;
        if (host != null) host.finish();
    }

    /** Downloads the APK (or reuses a cached one of another version of this app unless forced) and then installs it. */
    static void download(final Context context, final DownloadBuilder b) {
        final File file = apkFile(b);
        if (!b.isForceRedownload() && isOtherVersionOfThisApp(context, file)) {
            finished(context, b, file);
            return;
        }
        String url = b.getDownloadUrl();
        if (url == null) throw new RuntimeException("you must set a download url for download function using");
        cancelDownload();
        progress = 0;
        final boolean visible = !b.isSilentDownload();
        if (visible && b.isShowDownloadingDialog()) open(context, DOWNLOADING);
        if (visible) notify(context, b, "正在下载中", 0);
        final Call call = httpClient().newCall(new Request.Builder().url(url).build());
        downloadCall = call;
        // Downloads on a plain thread started here, not inside a service as the library's
        // VersionService does, so only the static fields of this class hold the download state.
        new Thread(() -> {
            boolean ok = false;
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    file.getParentFile().mkdirs();
                    long total = body.contentLength(), done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final int p = total > 0 ? (int) (done * 100 / total) : 0;
                            if (p != progress) {
                                progress = p;
                                main.post(() -> progressed(context, b, p));
                            }
                        }
                    }
                    ok = true;
                }
            } catch (IOException e) {
                Log.e(TAG, "download failed", e);
            }
            final boolean success = ok;
            main.post(() -> {
                if (downloadCall == call) downloadCall = null;
                if (success) finished(context, b, file);
                else if (!call.isCanceled()) failed(context, b);
                else closeDownloading();
            });
        }).start();
    }

    private static void progressed(Context context, DownloadBuilder b, int p) {
        if (!b.isSilentDownload()) {
            notify(context, b, "正在下载中", p);
            if (downloadingHost != null) downloadingHost.updateProgress(p);
        }
        APKDownloadListener l = b.getApkDownloadListener();
        if (l != null) l.onDownloading(p);
    }

    private static void finished(Context context, DownloadBuilder b, File file) {
        closeDownloading();
        if (!b.isSilentDownload()) notify(context, b, "下载完成,点击安装", -1);
        if (b.getApkDownloadListener() != null) b.getApkDownloadListener().onDownloadSuccess(file);
        if (b.isSilentDownload()) open(context, VERSION);
        else install(context, file);
    }

    private static void failed(Context context, DownloadBuilder b) {
        closeDownloading();
        if (b.getApkDownloadListener() != null) b.getApkDownloadListener().onDownloadFail();
        if (b.isSilentDownload()) return;
        notify(context, b, "下载失败,点击重新下载", -1);
        if (b.isShowDownloadFailDialog()) open(context, FAILED);
    }

    private static boolean isOtherVersionOfThisApp(Context context, File file) {
        if (!file.exists()) return false;
        try {
            PackageInfo apk = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
            PackageInfo self = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return apk != null && context.getPackageName().equals(apk.packageName) && apk.versionCode != self.versionCode;
        } catch (Exception e) {
            return false;
        }
    }

    private static void install(Context context, File file) {
        try {
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".versionProvider", file) : Uri.fromFile(file);
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot install " + file, e);
        }
    }

    /** progress -1: no bar. */
    private static void notify(Context context, DownloadBuilder b, String text, int p) {
        if (!b.isShowNotification()) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        Notification.Builder nb;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "version", NotificationManager.IMPORTANCE_LOW));
            nb = new Notification.Builder(context, CHANNEL);
        } else {
            nb = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        nb.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_sys_download).setOnlyAlertOnce(true)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(p >= 0 ? text + " " + p + "%" : text);
        if (p >= 0) nb.setProgress(100, p, false);
        nm.notify(NOTIFICATION_ID, nb.build());
    }
}
