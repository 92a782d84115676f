/*
 * Starts the dress flow: on create it plays a sound and animates a scan line, and the start button
 * opens Camera2VideoActivity for a result. On API 23 and above, the camera waits for the
 * write-storage permission, which is requested with code 1001 and acted on in
 * onRequestPermissionsResult. Below API 22, a toast is shown instead. When the camera screen
 * returns result code 1091 for request 1091, this screen finishes too. The MediaPlayer is released
 * on pause and on destroy.
 */
package com.solronor.ctmm.ui.activity.dress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.camera2video.Camera2VideoActivity;

public class DressMainActivity extends AppCompatActivity implements View.OnClickListener {

    private Animation scaleLittle;
    private MediaPlayer mediaPlayer;

    /**
     * Request code 1091 is checked again in onActivityResult, where the result code must carry the
     * same value.
     */
    private void startCamera(){
        Intent intent = new Intent(DressMainActivity.this, Camera2VideoActivity.class);
        startActivityForResult(intent,1091);
    }

    /**
     * Any previous player is stopped and released first, so at most one player is held at a time.
     */
    private void playSound(int soundId){
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, soundId);
        mediaPlayer.start();
    }

    /**
     * A null toolbar is ignored; otherwise it becomes the action bar, and its up arrow acts as
     * back.
     */
    public void setupToolbar(Toolbar toolbar) {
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1091 && resultCode == 1091){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tvStart:
                // For example, API 22 starts the camera directly, API 23 and above first check
                // WRITE_EXTERNAL_STORAGE, and API 21 or lower only gets the toast.
                if (Build.VERSION.SDK_INT >= 22) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (androidx.core.content.ContextCompat.checkSelfPermission(DressMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When the permission is missing, the camera is not opened here; it
                            // opens from onRequestPermissionsResult once the permission is
                            // granted.
                            ActivityCompat.requestPermissions(DressMainActivity.this, new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    }, 1001);
                        }else{
                            startCamera();
                        }
                    }else{
                        startCamera();
                    }
                }else {
                    ToastUtils.showShortToast("手机版本过低,暂不支持使用该功能!");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dress_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        View tvStart = findViewById(R.id.tvStart);
        tvStart.setOnClickListener(this);

        // The scan-line animation runs with a linear interpolator, so it moves at a constant
        // speed.
        scaleLittle = AnimationUtils.loadAnimation(this, R.anim.rotate_anim4);
        LinearInterpolator lin = new LinearInterpolator();
        scaleLittle.setInterpolator(lin);
        ImageView viewById = findViewById(R.id.scan_line);
        viewById.startAnimation(scaleLittle);

        // The sound starts only on create; it is not replayed on resume after onPause has released
        // the player.
        playSound(R.raw.persontest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops the sound when the screen leaves the foreground; onDestroy then
        // finds null and skips the release.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or empty result does nothing, which leaves the user on this screen.
        if(requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            startCamera();
        }
    }
}
