/*
 * Runs the shake-to-earn screen. ShakeDetector reports each shake, and a short-lived thread per
 * shake posts three timed steps to ShakeHandler. The handler drives the GIF, the sound and
 * vibration on the main thread. When a step-3 message finds more than two shakes counted, the
 * screen hides its views and asks ShakePresenter for a reward of shakeCount/10: through
 * getDailyBeans when opened with isH5MyShake, through claimBeans otherwise. isFinished keeps later
 * shakes from starting new sequences, and onDestroy releases the player, the GIF and pending
 * messages.
 */
package com.solronor.ctmm.ui.activity.integral;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.GifDialogBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.ShakePresenter;
import com.solronor.ctmm.presenter2.IntegralPresenter;
import com.solronor.ctmm.utils.ShakeDetector;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 我的摇币
 */

public class ShakeActivity extends BaseActivity<GifDialogBinding> {

    private ShakePresenter presenter;

    private ShakeDetector shakeDetector;//摇晃检测器

    /**
     * The shakeCount below is a float, so the reward division needs no conversion: 3 shakes give
     * 0.3. It only ever grows.
     */
    private boolean isShaking=false;//是否正在摇晃
    /**
     * 摇晃次数
     */
    private float shakeCount=0f;
    private GifDrawable gifDrawable;
    private GifImageView gifView;
    private LinearLayout hintLayout;
    private ImageView imageView;

    private ShakeHandler handler;


    // 手机震动管理器
    private Vibrator vibrator;
    /**摇币是否已完成*/
    private boolean isFinished=false;
    private MediaPlayer player;
    /**
     * Static, so it is shared by all instances; initData overwrites it from the intent each time
     * the screen opens.
     */
    private static boolean isH5Shake=false;//是否是H5页面进入的


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shake;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getViewModel().setBinding(getBinding());

        shakeDetector = new ShakeDetector(this);//创建摇晃检测器对象
        isH5Shake = getIntent().getBooleanExtra("isH5MyShake",false);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//获取系统震动服务

        // Created on the main thread, so posted steps run there and may touch views. It has to
        // exist before the shake listener below can post to it.
        handler = new ShakeHandler(this);
        // 设置摇晃监听
        shakeDetector.setOnShakeListener(new ShakeDetector.ShakeListener() {

            @Override
            public void onShake() {
                // 调用这个方法的时候表示用户摇晃了手机
                isShaking=true;
                // Every reported shake is counted, even after isFinished, but only shakes before
                // the finish start a step sequence.
                shakeCount++;
                if (!isFinished) {
                    // Each shake gets its own thread, so sequences overlap. Shakes at 0 s, 1 s and
                    // 2 s send step 3 at 4 s, 5 s and 6 s, and the first of those already sees a
                    // count of 3.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();

                            try {
                                // Step 1 starts the effects at once, step 2 renews them two
                                // seconds later, and step 3 ends the round after four seconds. The
                                // sleeps run off the main thread.
                                handler.obtainMessage(1).sendToTarget();
                                Thread.sleep(2000);
                                handler.obtainMessage(2).sendToTarget();
                                Thread.sleep(2000);
                                handler.obtainMessage(3).sendToTarget();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }.start();
                }
            }
        });
        //加载动效
        try {
            gifView = getBinding().gifImageView;
            hintLayout=getBinding().ivStatic;
            imageView=getBinding().ivClose;
            // Speed 0.4 plays the animation slower than its encoded rate. An exception here is
            // only printed, and initData carries on.
            gifDrawable = new GifDrawable(this.getResources(), R.drawable.shakegif);
            gifDrawable.setSpeed(0.4f);
            getBinding().gifImageView.setImageDrawable(gifDrawable);
        }catch (Exception e){
            e.printStackTrace();
        }
        getBinding().ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openH5Video();
            }
        });
        player =   MediaPlayer.create(this, R.raw.kepp);
    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null)
            presenter = new ShakePresenter(this, new IntegralPresenter(getBinding()));
        return presenter;
    }


    /**
     * Public with a single View parameter, the signature that android:onClick layout attributes
     * need; it just closes the screen.
     */
    public void closeFinish(View view){
        finish();
    }




    private static class ShakeHandler extends Handler{
        private WeakReference<ShakeActivity> activityRef;
        private ShakeActivity activity;

        public ShakeHandler(ShakeActivity activity){
            activityRef=new WeakReference<ShakeActivity>(activity);
            if (activityRef!=null){
                this.activity = activityRef.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Threads started before onDestroy can still post after its message removal, so steps
            // for a destroyed screen are dropped here.
            if (activity.isDestroyed()) {
                return;
            }
            switch (msg.what){
                // Step 1 loops the sound, swaps the static hint for the GIF, makes the GIF visible
                // with a restart, starts it if it is stopped, and vibrates for 300 ms.
                case 1:
                    activity.player.setLooping(true);
                    activity.player.start();
                    activity.hintLayout.setVisibility(View.INVISIBLE);
                    activity.gifView.setVisibility(View.VISIBLE);
                    activity.gifDrawable.setVisible(true,true);
                    if (!activity.gifDrawable.isRunning()) {
                        activity.gifDrawable.start();
                    }
                    //震动300毫秒
                    activity.vibrator.vibrate(300);
                    break;
                case 2:
                    // Step 2 is ignored once the round has finished, so a late sequence cannot
                    // restart the sound or the animation.
                    if (activity.isFinished) {
                        break;
                    }
                    if (activity.player != null && !activity.player.isPlaying()) {
                        activity.player.start();
                    }
                    if (!activity.gifDrawable.isRunning()) {
                        activity.gifDrawable.start();
                    }
                    //震动300毫秒
                    activity.vibrator.vibrate(300);
                    break;
                case 3:
                    // Step 3 always rewinds and stops the GIF and pauses the sound. The hint comes
                    // back only while the round is unfinished, so a finished screen stays blank.
                    activity.isShaking = false;
                    activity.gifDrawable.seekTo(0);
                    activity.gifDrawable.stop();
                    if (!activity.isFinished) {

                        activity.gifView.setVisibility(View.INVISIBLE);
                        activity.hintLayout.setVisibility(View.VISIBLE);
                    }
                    if(activity.player!=null&&activity.player.isPlaying()){
                        activity.player.pause();
                    }

                    // The count must be strictly above two, so the first step 3 that sees three or
                    // more shakes ends the round. Setting isFinished makes this branch run at most
                    // once.
                    if (activity.shakeCount > 2&&!activity.isFinished) {
                        activity.isShaking = false;
                        activity.gifDrawable.seekTo(0);
                        activity.gifDrawable.stop();
                        activity.gifView.setVisibility(View.GONE);
                        activity.hintLayout.setVisibility(View.GONE);
                        activity.imageView.setVisibility(View.GONE);

                        if(activity.player!=null&&activity.player.isPlaying()){
                            activity.player.stop();
                        }
                        activity.isFinished=true;
                        if (isH5Shake) {
                            // The reward is shakeCount divided by 10: 4 shakes send 0.4.
                            activity.presenter.getDailyBeans(activity.shakeCount/10f);
                        }else{
                            activity.presenter.claimBeans(activity.shakeCount/10f);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is nulled after release, so the handler's null checks in steps 2 and 3 skip
        // it.
        if(player!=null&&player!=null){
            player.stop();
            player.release();
            player=null;
        }
        shakeDetector.unregisterSensor();
        if(!gifDrawable.isRecycled()) {
            gifDrawable.recycle();
        }
        // A null token removes every pending step message and callback on this handler.
        handler.removeCallbacksAndMessages(null);
        LogUtils.logDebug("摇币关闭");
    }

}
