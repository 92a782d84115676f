/*
 * Shows a dress image loaded by id, with a vertical seek bar that sets this window's brightness
 * and a share button. initData binds the view model, hands it a MediaPlayer, reads dressId and
 * starts the load after 100 ms. It also seeds the seek bar from the system brightness and keeps
 * the view model's Handler. onDestroy clears that Handler and releases the player.
 */
package com.solronor.ctmm.ui.activity.dress;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.DressBaseBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.DressBgPresenter;
import com.solronor.ctmm.presenter2.DressDetailPresenter;
import com.solronor.ctmm.utils.ShareUtils;

public class DressImageActivity extends BaseActivity<DressBaseBinding> implements View.OnClickListener {

    private DressBgPresenter presenter;

    /**
     * Passed to the view model once in initData; nothing in this class sets it to true, and
     * onDestroy resets it to false.
     */
    private boolean running = false;
    private MediaPlayer mediaPlayer;
    /**
     * The view model's Handler, kept so onDestroy can cancel everything it has queued.
     */
    private Handler handler;
    private Activity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dress_image;
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if(presenter == null){
            presenter = new DressBgPresenter(this,new DressDetailPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
        // A null token removes every pending callback and message, so nothing queued through this
        // handler runs after the screen is gone; this relies on initData having assigned handler.
        handler.removeCallbacksAndMessages(null);
        // The player is stopped only if it is playing, then released and cleared to null so it is
        // not released twice.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Reads the system SCREEN_BRIGHTNESS setting; if the read fails, the error is logged and 0 is
     * returned.
     */
    public int getScreenBrightness(Context context) {
        ContentResolver localContentResolver = context.getContentResolver();
        int brightness = 0;

        try {
            brightness = Settings.System.getInt(localContentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return brightness;
    }

    /**
     * Maps a 0..255 value to the window's 0..1 scale: 128 becomes 128/255 ≈ 0.50 and 255 becomes
     * 1.0. Only this window changes; the system setting is left as it is.
     */
    public void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        float f = Float.valueOf(brightness);
        attributes.screenBrightness = f * (1f / 255f);
        activity.getWindow().setAttributes(attributes);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.initToolbar(getBinding().toolbar,"");
        presenter.getViewModel().setBinding(getBinding());
        activity = this;

        mediaPlayer = new MediaPlayer();
        presenter.getViewModel().setMediaPlayer(mediaPlayer);
        final String dressId = getIntent().getStringExtra("dressId");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadDressImage(dressId);
            }
        },100);

        // The seek bar starts at the current system brightness, so its progress is read on the
        // same 0..255 scale that setScreenBrightness expects.
        getBinding().verticalSeekBar.setProgress(getScreenBrightness(this));

        getBinding().verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getBinding().verticalSeekBar.setProgress(progress);
                // Each progress change, whether from the user or from code, is applied to the
                // window at once.
                setScreenBrightness(activity, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
            }
        });

        handler = presenter.getViewModel().getHandler();
        presenter.getViewModel().setPlaying(running);
        getBinding().shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the app logo bitmap together with dressId through
                // ShareUtils.shareMiniProgram.
                ShareUtils.shareMiniProgram(BitmapFactory.decodeResource(getResources(),R.mipmap.ctmmlogo),"","",dressId,"https://www.baidu.com","webPage");
            }
        });
    }
}
