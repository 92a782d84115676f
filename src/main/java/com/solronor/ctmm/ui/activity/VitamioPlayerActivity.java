/*
 * Streams the video from the "videoUrl" extra with the Vitamio player in a full-screen portrait
 * window. The activity is also the player's buffering and info listener: onInfo pauses and shows a
 * spinner with rate text when buffering starts, then resumes and hides them when it ends, while
 * onBufferingUpdate fills in the percentage. When playback ends, true is stored under the URL as
 * the key in PermanentPrefs before the screen closes. The ivKnown button and the back key force
 * portrait before going back, ivReturn just finishes, and a player error shows a toast and
 * finishes.
 */
package com.solronor.ctmm.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ToastUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

/**
 * Vitamio播放器
 */
public class VitamioPlayerActivity extends Activity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {

    private VideoView videoView;
    private ProgressBar bufferProgressBar;
    private TextView downloadRateView, loadRateView;
    private Uri videoUri;
    private MediaController mediaController;
    private String videoUrl = "";

    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {
        // Shows the percentage reported by the player, for example "42%".
        loadRateView.setText(percent + "%");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait here; ivKnown and the back key set portrait again before leaving.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Both window settings are made before setContentView, because a window feature has to be
        // requested before content is added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Vitamio.isInitialized(getApplicationContext());

        setContentView(R.layout.activity_vitamio_player);

        int screenHeight = ScreenUtils.getScreenHeight(this);

        // A screen taller than 2000 pixels gets a bottom margin of 150 dp for ivKnown, any other
        // gets 100 dp.
        int marginBottom = screenHeight > 2000 ? 150 : 100;

        ScreenUtils.setMargins2(findViewById(R.id.ivKnown), 0, 0, 0, ScreenUtils.dpToPx(marginBottom));

        videoView = (VideoView) findViewById(R.id.buffer);
        bufferProgressBar = (ProgressBar) findViewById(R.id.probar);

        // Sets a static flag on MyApplication that other code can read.
        MyApplication.isNightMode = true;

        boolean visibleKnow = getIntent().getBooleanExtra("visibleKnow", false);
        final ImageView ivKnown = (ImageView) findViewById(R.id.ivKnown);
        // INVISIBLE keeps the button's space in the layout while hiding it.
        ivKnown.setVisibility(visibleKnow ? View.VISIBLE : View.INVISIBLE);
        ivKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                onBackPressed();

            }
        });

        findViewById(R.id.ivReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes directly, without resetting the orientation.
                finish();
            }
        });

        downloadRateView = (TextView) findViewById(R.id.download_rate);

        loadRateView = (TextView) findViewById(R.id.load_rate);
        videoUrl = getIntent().getStringExtra("videoUrl");
        // Without a URL the screen closes and returns before the player is set up, so no listeners
        // get attached.
        if (ClipboardUtils.isNullOrEmpty(videoUrl)) {
            ToastUtils.showLongToast("Please edit VideoBuffer Activity, and set path variable to your media file URL/path");
            finish();
            return;
        }
        mediaController = new MediaController(this);

        videoUri = Uri.parse(videoUrl);

        videoView.setVideoURI(videoUri);
        // The buffer size is 1024*1000 = 1,024,000.
        videoView.setBufferSize(1024*1000);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.setOnInfoListener(this);
        videoView.setOnBufferingUpdateListener(this);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Each prepared player is set to normal playback speed.
                mediaPlayer.setPlaybackSpeed(1.0f);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Written before finish so the flag is stored even though the screen closes at
                // once.
                PermanentPrefs.put(videoUrl, true);
                ToastUtils.showShortToast("播放完成!");
                finish();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.showShortToast("视频加载失败");
                finish();
                // Returning true marks the error as handled by this listener.
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press is taken over; it is consumed here so the default handling does
        // not run as well, and all other keys go to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Pauses only if the video is playing, and clears the rate texts so old values are
                // not shown while buffering.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    bufferProgressBar.setVisibility(View.VISIBLE);
                    downloadRateView.setText("");
                    loadRateView.setText("");
                    downloadRateView.setVisibility(View.VISIBLE);
                    loadRateView.setVisibility(View.VISIBLE);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Playback resumes at the end of buffering whether or not it was paused above.
                videoView.start();
                bufferProgressBar.setVisibility(View.GONE);
                downloadRateView.setVisibility(View.GONE);
                loadRateView.setVisibility(View.GONE);
                mediaController.setFileName("");
                mediaController.show();
                // Returns early, skipping the shared setFileName call below.
                return true;
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                // The extra value is shown as a rate, so 350 displays as "350kb/s" followed by two
                // spaces.
                downloadRateView.setText("" + extra + "kb/s" + "  ");
                break;
            default:
                // Any other info code is reported as handled without touching the controller.
                return true;
        }
        // Reached only by the buffering-start and rate-change cases, which clear the controller's
        // file name.
        mediaController.setFileName("");
        return true;
    }

}
