/*
 * Runs the app's launch screen in two passes. On a plain launch it either hands off to the startup
 * video, when the notFirstInstallApk flag still reads its default true, or shows a guide image
 * that grows for 1.5 seconds and then relaunches this activity with the reopenActivity extra. On
 * that second pass it reads cached advert data from permanent preferences, shows the adverts one
 * after another on their own timers and counts the summed time down on the skip view. Its exits to
 * the next screen go through navigateNext, which opens the main or login screen by the saved login
 * state and finishes this activity.
 */
package com.solronor.ctmm.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.solronor.ctmm.MainActivity;
import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.SplashBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.AdvertPresenter;
import com.solronor.ctmm.presenter2.ProfilePresenter2;
import com.solronor.ctmm.entity.model.AdvertByIsStartBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.GifLoader;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class WelcomeActivity extends BaseActivity<SplashBinding>  implements View.OnClickListener, Animation.AnimationListener {
    /**
     * countdownTimer drives the overall countdown on the skip view, while advertTimer switches
     * from one advert to the next; onDestroy cancels both.
     */
    private CountDownTimer countdownTimer,advertTimer;

    private List<AdvertByIsStartBean> adverts = new ArrayList<>();
    /**
     * Position of the advert on screen; it starts at 0 and only advertTimer's onFinish advances
     * it.
     */
    private int advertIndex = 0;
    /**
     * Built lazily in createPresenter and reused on later calls.
     */
    private AdvertPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //通过data获取参数
        parseIntentParams();
        this.presenter.getViewModel().setBinding(getBinding());
        getBinding().tvSkip.setOnClickListener(this);
        //引导图动画结束后重新打开本页时携带reopenActivity
        boolean openFromReceiver = getIntent().getBooleanExtra("reopenActivity",false);

        // onAnimationEnd sets this extra when it relaunches this activity, so the true branch is
        // the second pass that shows adverts.
        if (openFromReceiver){
            // 判断如果是API23或以上，请先查看权限申请情况
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int writeSettingsPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (writeSettingsPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    //当前不申请任何权限
                    ActivityCompat.requestPermissions(this, new String[]{
                    },101);
                }
            }

            loadAdverts();
        }else {
            //判断是否首次安装
            if ((boolean) PermanentPrefs.get("notFirstInstallApk",true)){
                PermanentPrefs.put("notFirstInstallApk",false);
                //首次安装播放启动视频
                startActivity(new Intent(WelcomeActivity.this, WelcomeVideoActivity.class));
                WelcomeActivity.this.finish();
            }else {
                // 展示引导图
                showGuideImage();
            }
        }
    }

    /**
     * Parses the advert JSON cached under welcomeGuideData and, when that gives a non-null,
     * non-empty list, starts both the per-advert display and the overall countdown; an empty
     * string, a null result or an empty list all navigate on at once.
     */
    private void loadAdverts() {
        final String json = (String) PermanentPrefs.get("welcomeGuideData", "");
        if (!ClipboardUtils.isNullOrEmpty(json)) {
            adverts = JsonUtils.getInstance().fromJsonArray(json, AdvertByIsStartBean[].class);
            if (adverts != null && adverts.size() > 0) {
                // Both calls get the same list; showAdverts begins at advertIndex 0 and
                // startCountdown sums every entry's time.
                showAdverts(adverts);
                startCountdown(adverts);
            } else {
                navigateNext();
            }
        } else {
            LogUtils.logDebug("", new Object[0]);
             navigateNext();
        }
    }

    /**
     * 解析URL中参数
     */
    private void parseIntentParams() {
        Intent intent = getIntent();
        // Only a VIEW intent with data changes the fields; otherwise the previous values held in
        // MyApplication stay and are logged as they are.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Uri.getQueryParameter returns null for an absent key, so a link lacking one
                // parameter sets that field to null.
                MyApplication.productCode = uri.getQueryParameter("productCode");
                MyApplication.productType = uri.getQueryParameter("productType");
            }
        }
        LogUtils.logError(MyApplication.productCode + "-----productCode-------" + MyApplication.productType);
    }


    /**
     * 展示引导图片
     */
    private void showGuideImage() {
        //创建一个线性布局父窗口
        LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout is built in code and passed to setContentView below, which replaces the bound
        // layout, so views such as tvSkip are no longer on screen during the guide image.
        LinearLayout linearParent = new LinearLayout(this);
        linearParent.setLayoutParams(linearParam);
        linearParent.setOrientation(LinearLayout.VERTICAL);
        ImageView imageViewLogo = new ImageView(this);
        //设置背景图
        imageViewLogo.setImageResource(R.mipmap.guide);
        //CENTER_CROP表示图片等比例缩放并显示图片中间的部分
        imageViewLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        linearParent.addView(imageViewLogo, linearParam);

        // 设置缩放动画：以自身中心为轴心放大到1.05倍
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The image grows from 1.0 to 1.05 on both axes about its centre over 1500 ms; a
        // 1080-pixel-wide view ends 54 pixels wider.
        scaleAnimation.setDuration(1500);
        // Keeps the enlarged last frame after the animation ends instead of snapping back before
        // the relaunch.
        scaleAnimation.setFillAfter(true);
        imageViewLogo.setAnimation(scaleAnimation);
        // This activity listens for the end of the animation, which is what triggers the relaunch
        // into the advert pass.
        scaleAnimation.setAnimationListener(this);
        setContentView(linearParent);
    }

    /**
     * Picks MainActivity when the isLogin preference is true and LoginActivity otherwise, the
     * preference defaulting to false, then finishes; it is reached from the timers, the skip view
     * and the empty-data paths, and each call starts a new activity.
     */
    private void navigateNext() {
        //启动主界面,判断登录状态并跳转
        Intent intent = null;
        if (((boolean) PreferenceUtils.getPref(this, "isLogin", false))) {
            intent = new Intent(this, MainActivity.class);
        }else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Shows the advert at advertIndex and, when its time is a digit string, schedules itself for
     * the next index after that many seconds; past the last advert it stops, leaving the overall
     * countdown to navigate. A missing or non-numeric time, or an empty image URL, navigates on at
     * once.
     */
    public void showAdverts(final List<AdvertByIsStartBean> advertList) {
        final AdvertByIsStartBean adInfo = advertList.get(advertIndex);

        // 倒计时换图
        final String strTime = adInfo.getTime();
        if (!ClipboardUtils.isNullOrEmpty(strTime) && TextUtils.isDigitsOnly(strTime)) {
            // For time "3" this is a 3000 ms timer, after which advertIndex goes from 0 to 1 and
            // the second advert is shown; a digit string beyond int range makes Integer.valueOf
            // throw NumberFormatException.
            final long time = (long) (1000 * Integer.valueOf(strTime));
            advertTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    advertIndex++;
                    // At the last advert the index is left equal to the list size and nothing more
                    // is scheduled.
                    if (advertIndex < advertList.size()) {
                        showAdverts(advertList);
                    }
                }
            };
            advertTimer.start();
        } else {
            navigateNext();
        }
        // 加载图片
        if (ClipboardUtils.isNullOrEmpty(adInfo.getImgUrl())) {
            navigateNext();
            LogUtils.logDebug("Glide加载广告图getImgUrl为null",new Object[]{});
        } else {
            ImageView ivAdvert = getBinding().ivAdvert;
            GifImageView gifImageView = getBinding().gifImageView;
            // substring starts at the last slash, so the name keeps it: a URL ending in "/b.gif"
            // yields "/b.gif" and the cache path CACHE_DIR + "/b.gif_advert.gif"; a URL with no
            // slash gives -1, and substring(-1) throws.
            final int lastIndex = adInfo.getImgUrl().lastIndexOf("/");
            String imgName = adInfo.getImgUrl().substring(lastIndex);
            //判断文件是否存在
            File imgFile = null;
            // The URL suffix alone picks the cache name, so any URL not ending in ".gif" looks for
            // the "_advert.jpg" file.
            if (adInfo.getImgUrl().endsWith(".gif")){
                imgFile = new File(FileUtils.CACHE_DIR+imgName+"_advert.gif");
            }else {
                imgFile = new File(FileUtils.CACHE_DIR+imgName+"_advert.jpg");
            }

            // A cached file is shown only on API 23 or above with storage permission granted;
            // otherwise the method returns leaving both image views as they were, while any advert
            // timer already started keeps running.
            if (imgFile.exists()) {
                // 低于API23或未授权存储权限时不展示缓存图
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 检查是否授权了存储权限
                    int writeSettingsPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (writeSettingsPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                } else {
                    return;
                }
                //填充数据到广告图
                if (adInfo.getImgUrl().endsWith(".gif")) {
                    ivAdvert.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    try {
                        // GifDrawable decodes straight from the file path; on IOException the
                        // error is logged and the gif view is left without an image.
                        gifImageView.setImageDrawable(new pl.droidsonroids.gif.GifDrawable(FileUtils.CACHE_DIR+ imgName+"_advert.gif"));
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.logDebug(e.toString(),new Object[]{});
                    }
                } else {
                    ivAdvert.setVisibility(View.VISIBLE);
                    gifImageView.setVisibility(View.GONE);
                    // Glide is bound to the application context, so the load follows the
                    // application's lifecycle rather than this activity's.
                    Glide.with(MyApplication.getAppContext()).load(imgFile)
                            .into(ivAdvert);
                }
            } else {
                LogUtils.logDebug("广告图缓存不存在，网上下载地址："+adInfo.getImgUrl(),new Object[]{});
                //填充数据到广告图
                if (adInfo.getImgUrl().endsWith(".gif")) {
                    // Without a cached file, gif URLs go through GifLoader and any other URL is
                    // loaded by Glide from the network.
                    ivAdvert.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    GifLoader.load(gifImageView,adInfo.getImgUrl());
                }else {
                    ivAdvert.setVisibility(View.VISIBLE);
                    gifImageView.setVisibility(View.GONE);
                    Glide.with(MyApplication.getAppContext()).load(adInfo.getImgUrl())
                            .into(ivAdvert);
                }
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        if (null == presenter) {
            // The presenter is given a ProfilePresenter2 that wraps the current binding.
            presenter = new AdvertPresenter(this, new ProfilePresenter2(getBinding()));
        }
        return presenter;
    }

    /**
     * Sums the valid times of all adverts and shows them counting down on the skip view,
     * navigating when they run out; for times "3", "x" and "5" the total is 8, because entries
     * that are empty or not digit strings add nothing.
     */
    public void startCountdown(final List<AdvertByIsStartBean> advertList) {

        // 倒计时跳转
        int total = 0;
        for (int i = 0; i < advertList.size(); i++) {
            final String strTime = advertList.get(i).getTime();
            if (!ClipboardUtils.isNullOrEmpty(strTime) && TextUtils.isDigitsOnly(strTime)) {
                total += Integer.valueOf(strTime);
            }
        }

        // 广告均无有效时长时直接跳转
        if (total == 0) {
            navigateNext();
            return;
        }
        final TextView tvSkip = getBinding().tvSkip;
        tvSkip.setText(total + "");
        countdownTimer = new CountDownTimer(total * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining milliseconds to whole seconds for the
                // label.
                tvSkip.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                tvSkip.setText("");
                navigateNext();
            }
        };
        countdownTimer.start();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Relaunches this same activity with reopenActivity set, which sends initView into the
        // advert branch; finishing here keeps only the new instance.
        Intent mainIntent = new Intent(getContext(),WelcomeActivity.class);
        //通知打开广告图
        mainIntent.putExtra("reopenActivity",true);
        startActivity(mainIntent);
        WelcomeActivity.this.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only tvSkip is registered with this listener, in initView; pressing it navigates at
        // once, and onDestroy then cancels the timers.
        if (id == R.id.tvSkip) {
            LogUtils.logDebug("", new Object[]{});
            navigateNext();
        }
    }

    /**
     * Cancelling stops pending onFinish callbacks that would otherwise call showAdverts or
     * navigateNext after the activity is gone; nulling the fields lets the checks skip them next
     * time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭Activity结束倒计时
        if (advertTimer != null) {
            advertTimer.cancel();
            advertTimer = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a back key-down this returns false without calling super, so the superclass's
        // handling of that event is skipped; every other key event goes to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //是否触发按键为back键或者返回键的响应
            return false;//拦截事件传递,从而屏蔽back键
        } else {
            return super.onKeyDown(keyCode, event);//非back键,正常执行
        }
    }


    //重新解析启动参数
    @Override
    protected void onResume() {
        // The deep link fields are set and logged again on each resume, not only during initView.
        super.onResume();
        parseIntentParams();
    }
}
