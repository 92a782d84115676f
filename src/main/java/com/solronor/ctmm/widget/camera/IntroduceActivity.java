/*
 * Shows either the guide before a shot or the review after a shot for one of four foot views,
 * choosing titles, tips, sample images and narration audio by the view index and by
 * MyApplication.shootType. initData reads the intent extras, may open a guide video, sizes the
 * image views, fills them and starts the audio; onClick then handles each button. In guide mode
 * the camera button checks permissions, the presenter's current user and the current video record
 * before it opens CameraActivity. In result mode the confirm button checks the captured image's
 * size, rotates it, saves it and uploads it through the presenter.
 */
package com.solronor.ctmm.widget.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.BaseCameraGuideBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter2.FootMeasureViewModel;
import com.solronor.ctmm.presenter.FootMeasurePresenter;
import com.solronor.ctmm.entity.model.VideoBean;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.BitmapUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.widget.camera.device.PhotoSaver;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/***
 * 相机前的脚型教程页
 * */
public class IntroduceActivity extends BaseActivity<BaseCameraGuideBinding> implements View.OnClickListener {
    private Context context;
    /**
     * These arrays are resolved when the activity object is constructed and are indexed by
     * footType (0 to 3).
     */
    private String[] footTitles = ResourceUtils.getStringArray2( R.array.foot_titles);
    private String[] footTitles2 = ResourceUtils.getStringArray2( R.array.foot_titles2);
    private String[] footTips = ResourceUtils.getStringArray2( R.array.foot_tips);
    private String[] footTips2 = ResourceUtils.getStringArray2( R.array.foot_tips2);
    private String[] footResultTips2 = ResourceUtils.getStringArray2( R.array.foot_resutl_tips2);
    private int footType = 0;//脚型检测类型:0:足部上视图，1:左脚45°侧视图。2:左脚侧视图，3:足部后视图
    private String resultPath = null;//检测结果图片的路径
    private int resultType = 0;//0:脚型检测前说明 1:脚型检测结果说明
    private FootMeasurePresenter presenter;
    /**
     * The four resource arrays run in footType order, top view at 0 and back view at 3; foot
     * arrays apply when shootType is 0, card arrays otherwise, and the result arrays only in
     * result mode.
     */
    private int[] footVideoRes = {R.raw.foot1, R.raw.foot2, R.raw.foot3_p, R.raw.foot4};
    private int[] footResultVideoRes = {R.raw.foot_1, R.raw.foot_2, R.raw.foot_3, R.raw.foot_4};
    private int[] cardVideoRes = {R.raw.card1, R.raw.card2, R.raw.card3, R.raw.card4};
    private int[] cardResultVideoRes = {R.raw.card1_1, R.raw.card2_2, R.raw.card3_3, R.raw.card4_4};
    /**
     * Split on commas and indexed by footType to give the view name sent with the upload; footType
     * 1 gives FOOT_45SIDE.
     */
    private String footTypeNames = "FOOT_ABOVE,FOOT_45SIDE,FOOT_SIDE,FOOT_BEHIND";
    private MediaPlayer mediaPlayer;
    /**
     * firstResume makes onResume skip the resume that follows initData, which has already started
     * the audio; needReplay is set only when a guide video is opened, so the audio restarts on
     * return.
     */
    private boolean firstResume = true;
    private boolean needReplay = false;
    private boolean canPlayVideo = true;//是否播放视频
    /**
     * measureCount is read from permanent storage before it is incremented; videoUrls stays null
     * unless a current video record existed when the screen opened.
     */
    private int measureCount = 0;
    private String[] videoUrls = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        resultPath = getIntent().getStringExtra("resultPath");
        footType = getIntent().getIntExtra("footType", 0);
        canPlayVideo = getIntent().getBooleanExtra("canPlayVideo", true);
        // A selectedIndex of 0 or more replaces the view index from the intent; -1 leaves the
        // intent value in place.
        if (MyApplication.selectedIndex > -1) {
            footType = MyApplication.selectedIndex;
        }
        resultType = getIntent().getIntExtra("resultType", 0);//0:脚型检测前说明 1:脚型检测结果说明

        // Video URLs are only built in guide mode; in result mode videoUrls stays null.
        if (resultType == 0) {
            loadFootVideos();
        }

        // A non-empty shared description replaces the per-view title with one fixed string; the
        // tips line is set either way and may be set again in result mode.
        if (!ClipboardUtils.isNullOrEmpty(MyApplication.description)) {
            getBinding().tvTitle.setText(ResourceUtils.getString2( R.string.positive_side_take_photo));
        } else {
            getBinding().tvTitle.setText(MyApplication.shootType == 0 ? footTitles[footType] : footTitles2[footType]);
        }
        getBinding().tvTips.setText(MyApplication.shootType == 0 ? footTips[footType] : footTips2[footType]);

        //图片尺寸
        adjustViewSizes();

        //动画图片 start
        switch (footType) {
            case 0:
                getBinding().linearVert.setVisibility(View.VISIBLE);
                getBinding().linearHori.setVisibility(View.GONE);

                // The footRoleType preference selects a different sample set, and only for the top
                // view.
                if ((boolean) PreferenceUtils.getPref("footRoleType", false)) {
                    getBinding().imageView3.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot_staff_1 : R.drawable.foot_staff_right1);
                    getBinding().imageView4.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot_staff_error_1 : R.mipmap.foot_staff_error1);
                } else {
                    getBinding().imageView3.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot1 : R.drawable.foot_right1);
                    getBinding().imageView4.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot_1 : R.mipmap.foot_error1);
                }
                break;
            case 1:
                getBinding().linearVert.setVisibility(View.GONE);
                getBinding().linearHori.setVisibility(View.VISIBLE);

                getBinding().imageView1.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot2 : R.drawable.foot_right2);
                getBinding().imageView2.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot_2 : R.mipmap.foot_error2);
                break;
            case 2:
                getBinding().linearVert.setVisibility(View.GONE);
                getBinding().linearHori.setVisibility(View.VISIBLE);

                getBinding().imageView1.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot3 : R.mipmap.foot_right3);
                getBinding().imageView2.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot_3 : R.mipmap.foot_error3);
                break;
            case 3:
                getBinding().linearVert.setVisibility(View.VISIBLE);
                getBinding().linearHori.setVisibility(View.GONE);

                getBinding().imageView3.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot4 : R.mipmap.foot_right4);
                getBinding().imageView4.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot_4 : R.mipmap.foot_error4);
                break;
        }
        //动画图片 end

        if (resultType == 0) {
            playSound(MyApplication.shootType == 0 ? footVideoRes[footType] : cardVideoRes[footType]);

            getBinding().tvCamera.setVisibility(View.VISIBLE);
            getBinding().tvCamera2.setVisibility(View.VISIBLE);
            getBinding().tvCamera3.setVisibility(View.VISIBLE);
            getBinding().linearBottom.setVisibility(View.GONE);
        } else {
            // Card shots switch to their own result tips here, while foot shots keep the guide
            // tips.
            getBinding().tvTips.setText(MyApplication.shootType == 0 ? footTips[footType] : footResultTips2[footType]);
            playSound(MyApplication.shootType == 0 ? footResultVideoRes[footType] : cardResultVideoRes[footType]);

            getBinding().tvCamera.setVisibility(View.GONE);
            getBinding().tvCamera2.setVisibility(View.GONE);
            getBinding().tvCamera3.setVisibility(View.GONE);
            getBinding().tvKefu.setVisibility(View.VISIBLE);

            getBinding().linearBottom.setVisibility(View.VISIBLE);
            getBinding().tvReference2.setVisibility(View.VISIBLE);
            getBinding().tvActual2.setVisibility(View.VISIBLE);
            getBinding().tvReference1.setVisibility(View.VISIBLE);
            getBinding().tvActual1.setVisibility(View.VISIBLE);
            getBinding().imageViewActual2.setVisibility(View.VISIBLE);
            getBinding().imageViewActual1.setVisibility(View.VISIBLE);

            //显示检测结果
            switch (footType) {
                case 0:
                    if ((boolean) PreferenceUtils.getPref("footRoleType", false)) {
                        getBinding().imageView4.setImageBitmap(BitmapFactory.decodeFile(resultPath));
                        getBinding().imageViewActual2.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot_staff_4_4 : R.mipmap.foot_staff_a2);
                    } else {
                        getBinding().imageView4.setImageBitmap(BitmapFactory.decodeFile(resultPath));
                        getBinding().imageViewActual2.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot_1_1 : R.mipmap.foot_result1);
                    }
                    break;
                case 1:
                    getBinding().imageView2.setImageBitmap(BitmapFactory.decodeFile(resultPath));

                    if (MyApplication.shootType == 0) {
                        getBinding().imageViewActual1.setImageResource(MyApplication.childFlag == 0 ? R.mipmap.foot_2_2 : R.mipmap.foot_2_2_child);
                    } else {
                        getBinding().imageViewActual1.setImageResource(R.mipmap.foot_result2_card);
                    }
                    break;
                case 2:
                    getBinding().imageView2.setImageBitmap(BitmapFactory.decodeFile(resultPath));
                    getBinding().imageViewActual1.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot_3_3 : R.mipmap.foot_result3);
                    break;
                case 3:
                    getBinding().imageView4.setImageBitmap(BitmapFactory.decodeFile(resultPath));
                    getBinding().imageViewActual2.setImageResource(MyApplication.shootType == 0 ? R.mipmap.foot_4_4 : R.mipmap.foot_result4);
                    break;
            }
        }
        getBinding().tvCamera.setOnClickListener(this);
        getBinding().tvCamera2.setOnClickListener(this);
        getBinding().tvCamera3.setOnClickListener(this);
        getBinding().tvComfirm.setOnClickListener(this);
        getBinding().tvReCamera.setOnClickListener(this);
        getBinding().tvKefu.setOnClickListener(this);

        // This only sends the request; nothing here waits for the answer, and the camera button
        // checks both permissions again before it goes on.
        if (Build.VERSION.SDK_INT >= 23) {
            //检查是否有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 18);
            }
        }
    }

    /**
     * 检测写权限
     */
    private void checkPermissionAndOpenCamera(int footType) {
        // 6.0以下不需要动态申请权限
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23 permissions are granted at install, so the camera opens at once;
            // finishing here keeps back navigation from returning to the guide.
            CameraActivity.start2(IntroduceActivity.this, footType);
            finish();

        } else {
            //检查是否有权限
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // This path uses request code 1 instead of 18 and does not open the camera after
                // the request, so the user has to tap again.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            } else {
                CameraActivity.start2(IntroduceActivity.this, footType);
                finish();
            }
        }
    }

    /**
     * Stops and releases any existing player before creating one from the raw resource, so at most
     * one narration plays at a time.
     */
    private void playSound(int resId) {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = MediaPlayer.create(IntroduceActivity.this, resId);
        mediaPlayer.start();
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // Created once and kept in the field, so onClick works with the same presenter instance
        // that is returned here.
        if (null == presenter) {
            presenter = new FootMeasurePresenter(this, new FootMeasureViewModel(getBinding()));
        }

        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCamera:
                // 6.0以下不需要动态申请权限
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
                        return;
                    }
                }

                // 6.0以下不需要动态申请权限
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(IntroduceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 18);
                        return;
                    }
                }

                if (null == presenter.getCurrentUser()) {
                    presenter.loadUserList(true, false);
                    return;

                } else if (null == MyApplication.currentVideo) {
                    presenter.loadVideoData();
                    return;

                } else {
                    checkPermissionAndOpenCamera(footType);
                    // The break sits inside the else branch; the two earlier branches return
                    // instead.
                    break;
                }
            case R.id.tvComfirm:
                // Reached only in result mode, where resultPath names the captured image.
                Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                // Refused only when neither side is 1080 pixels: 1080x1920 and 1920x1080 pass,
                // while 720x1280 shows the toast and stops.
                if (w != 1080 && h != 1080) {
                    ToastUtils.showShortToast("该手机不支持脚型测量！");
                    return;
                } else {
                    // With footRoleType on, the top view is turned 180 degrees and the 45-degree
                    // view 90 degrees; other views are saved as captured.
                    boolean isLeftRightFoot = (boolean) PreferenceUtils.getPref("footRoleType", false);

                    //左右脚旋转问题
                    if (isLeftRightFoot && footType == 0) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, 180f);

                    } else if (isLeftRightFoot && footType == 1) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, 90f);
                    }

                    // The bitmap is saved under a name built from the current time and the view
                    // index, and the file at the returned path, not resultPath, is uploaded as an
                    // octet-stream body with the view index and its name.
                    String imgPath = saveBitmap(bitmap);
                    presenter.uploadFootImage(footType, footTypeNames.split(",")[footType], RequestBody.create(MediaType.parse("application/octet-stream"), new File(imgPath)));
                }
                break;
            case R.id.tvCamera2:
                // Does nothing when no video record existed at entry, because videoUrls is then
                // null.
                if (videoUrls != null) {
                    NavigationHelper.openVideoPlayer(context, videoUrls[footType], true, true);
                }
                break;
            case R.id.tvCamera3:
                // This button and the support button both open the message screen with the
                // presenter's remark; only the support button clears the remark afterwards.
                NavigationHelper.openMessage(context, 1, null, presenter.getRemark());
                break;
            case R.id.tvKefu://联系客服
                NavigationHelper.openMessage(context, 1, null, presenter.getRemark());
                presenter.setRemark("");
                break;
            case R.id.tvReCamera://重新拍照
                // Retake hands the view index and the earlier result path to the camera, using an
                // empty string when there is none, then closes this screen.
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra("footType", footType);
                intent.putExtra("resultPath", resultPath != null ? resultPath : "");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 旋转时候的接口监听
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both onPause and onDestroy release the player; the null check makes the second release
        // do nothing.
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio stops whenever the screen leaves the foreground; onResume creates it again only
        // when needReplay is set.
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replays only on a resume after the first one, and only once for each guide video that
        // was opened; it uses the guide arrays because only guide mode sets needReplay.
        if (!firstResume) {
            if (needReplay) {//触发重播
                needReplay = false;
                playSound(MyApplication.shootType == 0 ? footVideoRes[footType] : cardVideoRes[footType]);
            }
        }
        firstResume = false;
    }

    /**
     * 保存脚型检测结果图片
     */
    private String saveBitmap(Bitmap bitmap) {
        // Returns the path that PhotoSaver recorded for its latest save, so savePhoto has to
        // finish before getLastSavedPath is read.
        PhotoSaver.savePhoto(this, bitmap, System.currentTimeMillis() + "_" + footType);
        return PhotoSaver.getLastSavedPath();
    }

    /**
     * 获取脚型测量视频
     */
    private void loadFootVideos() {
        // Read before the increment below, so the play-video rule counts only earlier runs.
        measureCount = (int) PermanentPrefs.get("measureFoot", 0);//脚型测量次数

        VideoBean videoBean = MyApplication.currentVideo;
        // Builds four URLs in footType order; the card set puts the no-card 45-degree URL in slot
        // 2.
        if (videoBean != null) {
            VideoBean.Video video = videoBean.getShoesVideoList();

            if (MyApplication.shootType == 0) {
                if (MyApplication.childFlag == 0) {
                    videoUrls = new String[]{//上、左侧45、左侧、后
                            video.getUpFootVideoUrl(),
                            video.getInclinedFootVideoUrl(),
                            video.getSideFootVideoUrl(),
                            video.getBackFootVideoUrl()
                    };

                } else {
                    videoUrls = new String[]{//上、左侧45、左侧、后 (子女版)
                            video.getUpFootVideoUrl_child(),
                            video.getInclinedFootVideoUrl_child(),
                            video.getSideFootVideoUrl_child(),
                            video.getBackFootVideoUrl_child()
                    };

                }

            } else {
                videoUrls = new String[]{//上、左侧45、左侧45(无卡)、后 (卡片版)
                        video.getUpFootVideoUrl_card(),
                        video.getInclinedFootVideoUrl_card(),
                        video.getInclinedFootVideoUrl_noCard(),
                        video.getBackFootVideoUrl_card()
                };

            }
        }

        // Counting and auto-play happen only when a video record exists and no selectedIndex
        // override is active. The counter goes up only on the top-view guide, so one pass through
        // all four views adds one.
        if (videoBean != null && MyApplication.selectedIndex == -1) {
            if (footType == 0 && resultType == 0) {
                PermanentPrefs.put("measureFoot", measureCount + 1);//累计脚型测量次数
            }

            // Example: a stored count of 2 gives measureCount 2, stores 3 and opens the video; the
            // next time measureCount is 3 and nothing opens.
            if (measureCount < 3 && canPlayVideo) {//若测量少于3次 则播放视频（第3次以后则不播放）
                needReplay = true;
                NavigationHelper.openVideoPlayer(context, videoUrls[footType], true, true);
            }
        }
    }

    /**
     * 调整View的大小
     */
    private void adjustViewSizes() {
        // Each portrait image gets half of the screen width less 40dp, with a 9:16 shape; at
        // 1080px and 3x density that is (1080 − 120) / 2 = 480 wide and 480 × 16 / 9 = 853 high
        // after integer division.
        int screenWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(40);
        // Each cast requires the view's parent in the layout to be of that layout type; any other
        // parent throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getBinding().imageView3.getLayoutParams();
        lp.width = screenWidth / 2;
        lp.height = lp.width * 16 / 9;
        getBinding().imageView3.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) getBinding().imageView4.getLayoutParams();
        lp1.width = screenWidth / 2;
        lp1.height = lp1.width * 16 / 9;
        getBinding().imageView4.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) getBinding().imageViewActual2.getLayoutParams();
        lp2.width = screenWidth / 2;
        lp2.height = lp2.width * 16 / 9;
        getBinding().imageViewActual2.setLayoutParams(lp2);

        //图片
        screenWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(60);
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) getBinding().imageView1.getLayoutParams();
        lp3.width = screenWidth;
        lp3.height = lp3.width * 9 / 16;
        getBinding().imageView1.setLayoutParams(lp3);

        RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) getBinding().imageView2.getLayoutParams();
        lp4.width = screenWidth;
        lp4.height = lp4.width * 9 / 16;
        getBinding().imageView2.setLayoutParams(lp4);

        RelativeLayout.LayoutParams lp5 = (RelativeLayout.LayoutParams) getBinding().imageViewActual1.getLayoutParams();
        lp5.width = screenWidth;
        lp5.height = lp5.width * 9 / 16;
        getBinding().imageViewActual1.setLayoutParams(lp5);
    }


}
