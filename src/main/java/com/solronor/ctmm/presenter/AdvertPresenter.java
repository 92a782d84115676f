/*
 * Fetches the start-up guide adverts and caches them for later screens. start() calls loadAdverts,
 * which requests the advert list off the main thread and handles the reply on it. On a success
 * status, the image-and-time list is stored as JSON under the "welcomeGuideData" key in
 * PermanentPrefs, and then each image is saved into FileUtils.CACHE_DIR. Gif URLs are downloaded
 * as raw files with DownloadUtils, while other URLs are decoded by Glide into a Bitmap and written
 * with BitmapUtils.saveBitmap. Both paths need the write-external-storage permission, and when it
 * is missing they request it instead of writing.
 */
package com.solronor.ctmm.presenter;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.model.AdvertByIsStartBean;
import com.solronor.ctmm.entity.model.AdvertByIsStartData;
import com.solronor.ctmm.presenter2.ProfilePresenter2;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.DownloadUtils;
import com.solronor.ctmm.utils.BitmapUtils;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.io.File;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter paired with a ProfilePresenter2 as its second collaborator, which this class never
 * calls itself.
 */
public class AdvertPresenter extends BasePresenter<BaseView, ProfilePresenter2> {

    public AdvertPresenter(BaseView view, ProfilePresenter2 presenter2) {
        super(view, presenter2);
    }

    @Override
    public void start() {
        // Runs the advert fetch as soon as the presenter starts, so caching happens without any
        // request from the view.
        loadAdverts();
    }

    public void loadAdverts() {
        // The subscription is handed to addDisposable. The request runs on the io scheduler, and
        // every callback below runs on the Android main thread, where the Glide and permission
        // calls are made.
        addDisposable(ApiClient.getInstance().getAdvertByIsStart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AdvertByIsStartData>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(AdvertByIsStartData advertBean) {
                        //启动页引导页广告
                        int status = advertBean.getStatus();
                        // Only the status and message are logged, never the payload.
                        String msg = status + "====MainActivity引导页广告=====" + advertBean.getMsg();
                        LogUtils.logDebug(msg);
                        // Any status other than Constants.maxCount is ignored, so the previously
                        // stored guide data stays as it was.
                        if (status == Constants.maxCount) {
                            // The whole list is serialized before any image is fetched. If
                            // serialization gives null or an empty string, nothing is stored and
                            // no image is cached.
                            String data = JsonUtils.getInstance().toJson(advertBean.getData().getImgsAndTimes());
                            if (ClipboardUtils.isNullOrEmpty(data)) {
                                LogUtils.logDebug("MainActivity引导页广告data转json为null");
                                return;
                            }
                            // The JSON is written before any file is saved, so the stored list can
                            // name images whose files are not yet, or never, on disk.
                            PermanentPrefs.put("welcomeGuideData", data);
                            List<AdvertByIsStartBean> advertList = advertBean.getData().getImgsAndTimes();
                            // Entries are handled in list order. An entry with no URL is skipped,
                            // but a missing permission on the gif path returns from onNext and
                            // ends the loop for all later entries.
                            for (int i = 0; i < advertList.size(); i++) {
                                AdvertByIsStartBean bean = advertList.get(i);
                                final String getImgUrl = bean.getImgUrl();
                                if (ClipboardUtils.isNullOrEmpty(getImgUrl)) {
                                    continue;
                                }
                                // The choice rests on the URL suffix only. ".gif" is matched
                                // case-sensitively, so a URL ending in ".GIF" goes through the
                                // Glide bitmap path.
                                if (getImgUrl.endsWith(".gif")) {
                                    // Creates the cache directory on demand. The result of mkdirs
                                    // is not checked, so a failure only shows up when the file is
                                    // written.
                                    File localFile = new File(FileUtils.CACHE_DIR);
                                    if (!localFile.exists()) {
                                        localFile.mkdirs();
                                    }
                                    if (ClipboardUtils.isNullOrEmpty(getImgUrl)) {
                                        LogUtils.logDebug("Glide加载广告图getImgUrl为null");
                                        return;
                                    }
                                    // Without the permission, the request is raised with request
                                    // code 1021 and the method returns, so this entry and every
                                    // later one are not cached in this pass.
                                    if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")
                                            != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1021);
                                        return;
                                    }
                                    int index = getImgUrl.lastIndexOf("/");
                                    String objUrl = getImgUrl.substring(index);
                                    String filePath = FileUtils.CACHE_DIR + objUrl + "_advert.gif";
                                    File file = new File(filePath);
                                    // Any earlier copy is deleted so the download writes a fresh
                                    // file under the same name.
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    //下载广告gif
                                    DownloadUtils downloadUtils = new DownloadUtils();
                                    // The callbacks only log: success or failure changes no state
                                    // here, and progress and start are ignored.
                                    downloadUtils.setCallback(new DownloadUtils.DownloadCallback() {

                                        @Override
                                        public void onSuccess(Object obtain) {
                                            LogUtils.logDebug("");
                                        }

                                        @Override
                                        public void onProgress(int progress) {

                                        }

                                        @Override
                                        public void onStart(int progress) {

                                        }

                                        @Override
                                        public void onError(Exception ex) {
                                            LogUtils.logDebug("");
                                        }
                                    });
                                    // The download starts after the callback is set, so its
                                    // results reach the callback above.
                                    downloadUtils.download(getImgUrl, filePath);
                                } else {
                                    //非gif图片先用Glide加载成Bitmap再保存到本地
                                    Glide.with(getActivity())
                                            .load(bean.getImgUrl())
                                            .asBitmap()
                                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                                                // Runs once Glide has decoded the image into a
                                                // Bitmap. The permission check happens here, after
                                                // loading, so a missing permission discards the
                                                // decoded bitmap and triggers the request.
                                                @Override
                                                public void onResourceReady(final Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                                                    if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")
                                                            != PackageManager.PERMISSION_GRANTED) {
                                                        //WRITE_EXTERNAL_STORAGE权限
                                                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1021);
                                                        return;
                                                    }
                                                    File localFile = new File(FileUtils.CACHE_DIR);
                                                    if (!localFile.exists()) {
                                                        localFile.mkdirs();
                                                    }
                                                    if (ClipboardUtils.isNullOrEmpty(bean.getImgUrl())) {
                                                        LogUtils.logDebug("Glide加载广告图getImgUrl为null");
                                                        return;
                                                    }
                                                    int index = bean.getImgUrl().lastIndexOf("/");
                                                    String objUrl = bean.getImgUrl().substring(index);
                                                    String filePath;
                                                    if (objUrl.endsWith(".gif")) {
                                                        filePath = FileUtils.CACHE_DIR + objUrl + "_advert.gif";
                                                    } else {
                                                        filePath = FileUtils.CACHE_DIR + objUrl + "_advert.jpg";
                                                    }
                                                    File file = new File(filePath);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                    // The bitmap is written after any old file at that
                                                    // path has been deleted.
                                                    BitmapUtils.saveBitmap(bitmap, filePath);
                                                }

                                                @Override
                                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                    super.onLoadFailed(e, errorDrawable);
                                                    LogUtils.logDebug("MainActivity里缓存广告图中，Glide加载广告图onLoadFailed");
                                                }

                                                @Override
                                                public void onStart() {
                                                    super.onStart();
                                                }

                                                @Override
                                                public void onStop() {
                                                    super.onStop();
                                                }

                                            });
                                }
                            }
                        }
                    }

                    // Request errors are dropped here: nothing is logged or shown, and the stored
                    // guide data stays as it was.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                })
        );

    }

}
