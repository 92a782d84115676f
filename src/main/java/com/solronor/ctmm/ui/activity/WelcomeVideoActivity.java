/*
 * Plays a downloaded startup video before moving to the guide pages. initView registers for
 * EventBus events and asks the presenter to load the start video; a DownloadEvent with a path
 * starts a download into the download directory, moving the progress bar until completion shows
 * the video view and plays the file. Skipping, the end of playback, a playback error and a
 * download error all call finishToGuide, which opens GuidePageActivity and finishes. onDestroy
 * unregisters, stops playback, deletes the downloaded file and cancels the download manager.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.VideoPlayerBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.StartVideoPresenter;
import com.solronor.ctmm.presenter2.DownloadPresenter;
import com.solronor.ctmm.entity.event.DownloadEvent;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.VideoDownloadManager;
import com.galvovan.mvpvmlib.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeVideoActivity extends BaseActivity<VideoPlayerBinding> {

    private Context context;
    private StartVideoPresenter presenter;
    /**
     * Path of the finished download; it stays empty until onComplete, and onDestroy passes it to
     * deleteFile in either case.
     */
    private String videoPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        presenter.getViewModel().setBinding(getBinding());
        getBinding().tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped only when running, then the activity leaves for the guide
                // pages.
                if (getBinding().videoView.isPlaying()) {
                    getBinding().videoView.stopPlayback();
                }
                finishToGuide();
            }
        });
        getBinding().videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finishToGuide();

            }
        });
        getBinding().videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                finishToGuide();
                // Returning false reports the error as not handled by this listener.
                return false;
            }
        });

        presenter.loadStartVideo();
    }

    private void finishToGuide() {
        // Hides the root view before leaving; onComplete is what makes it visible again.
        getBinding().rootLayout.setVisibility(View.GONE);
        context.startActivity(new Intent(context, GuidePageActivity.class));
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Built once, with a DownloadPresenter that wraps the current binding, and reused on later
        // calls.
        if (null == presenter) {
            presenter = new StartVideoPresenter(this, new DownloadPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (getBinding().videoView.isPlaying()) {
            getBinding().videoView.stopPlayback();
        }
        //删除下载的启动视频
        FileUtils.deleteFile(videoPath);
        VideoDownloadManager.getInstance().cancel();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the download is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        final String path = event.getPath();
        // A null or empty path starts no download and leaves the screen as it is, with no
        // navigation.
        if (!ClipboardUtils.isNullOrEmpty(path)) {
            VideoDownloadManager.getInstance().download(path, FileUtils.DOWNLOAD_PATH, new VideoDownloadManager.DownloadListener() {
                @Override
                public void onProgress(int progress) {
                    //-1表示无有效进度
                    if (progress != -1) {
                        getBinding().numberProgressBar.setProgress(progress);
                    }
                }

                @Override
                public void onError() {
                    finishToGuide();
                }

                @Override
                public void onComplete(final String path) {
                    // Kept so onDestroy deletes this file; the root view is shown, linearCenter is
                    // hidden and the file is played.
                    videoPath = path;
                    getBinding().rootLayout.setVisibility(View.VISIBLE);
                    getBinding().linearCenter.setVisibility(View.GONE);
                    getBinding().videoView.setVideoPath(path);
                    getBinding().videoView.start();
                }
            });
        }
    }
}
