/*
 * Downloads the video named by the "videoUrl" extra into the app's cache directory, showing the
 * download progress, then plays the local copy with standard media controls. Download listener
 * callbacks drive the screen: progress moves the bar, completion hides it, starts playback and
 * shows the ivKnown button, and an error shows a toast and finishes. The end of playback or a
 * player error also closes the screen, and onDestroy deletes the file whose path was saved in
 * videoPath.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.solronor.ctmm.R;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.VideoDownloadManager;

/**
 * 视频播放页面
 */
public class VideoDialogActivity extends AppCompatActivity {

    private VideoView videoView;
    /**
     * Set only when the download completes; onDestroy passes it to FileUtils.deleteFile.
     */
    private String videoPath = "";

    /**
     * 设置Toolbar
     */
    private void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // The title is hidden so the toolbar shows only its back arrow.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dialog);
        videoView = (VideoView) findViewById(R.id.videoView);
        //设置Toolbar
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        final BGAProgressBar progressBar = (BGAProgressBar) findViewById(R.id.numberProgressBar);
        Intent intent = getIntent();
        //视频Url
        String videoUrl = intent.getStringExtra("videoUrl");
        //是否自动播放
        intent.getBooleanExtra("autoPlay", false);
        // The cache directory path with a trailing slash is given as the download target folder;
        // the final file path comes back in onComplete.
        VideoDownloadManager.getInstance().download(videoUrl, getCacheDir().getPath() + "/", new VideoDownloadManager.DownloadListener() {
            @Override
            public void onError() {
                ToastUtils.showShortToast("视频加载失败");
                finish();
            }

            @Override
            public void onProgress(int progress) {
                // Values of -1 and values that would move the bar backward are ignored: updates of
                // 10, 5 and 20 leave it at 10, 10, then 20.
                if (progress!=-1&&progress>progressBar.getProgress())
                    //界面进度更新
                progressBar.setProgress(progress);
            }

            @Override
            public void onComplete(String path) {
                //隐藏加载进度条
                progressBar.setVisibility(View.GONE);
                VideoDialogActivity.this.videoView.setMediaController(new MediaController(VideoDialogActivity.this));
                videoPath = path;
                //设置视频地址
                VideoDialogActivity.this.videoView.setVideoPath(videoPath);
                //开始播放视频
                VideoDialogActivity.this.videoView.start();

                // The dismiss button appears only after the download has finished.
                ImageView ivKnown = (ImageView) findViewById(R.id.ivKnown);
                //显示
                ivKnown.setVisibility(View.VISIBLE);

                ivKnown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Playback is stopped before finishing so the player does not run while
                        // the activity closes.
                        if (videoView != null && videoView.isPlaying()) {
                            videoView.stopPlayback();
                        }
                        finish();
                    }
                });
            }
        });

        int screenHeight = ScreenUtils.getScreenHeight(this);
        // Taller screens get a larger bottom margin: a 2400-pixel-high screen gives 125 dp, and
        // one of 1920 gives 80 dp.
        int marginBottom = screenHeight > 2000 ? 125 : 80;
        ScreenUtils.setMargins2(findViewById(R.id.ivKnown), 0, 0, 0, ScreenUtils.dpToPx(marginBottom));

        // When playback reaches the end, a toast is shown and the screen closes.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ToastUtils.showShortToast("播放完成!");
                finish();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.showShortToast("视频加载失败");
                finish();
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped before the cached file is deleted.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        //删除视频缓存
        FileUtils.deleteFile(videoPath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing when the activity leaves the foreground stops playback in the background.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

}
