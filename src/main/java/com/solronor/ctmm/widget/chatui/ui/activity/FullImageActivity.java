/*
 * Full-screen image viewer fed by a sticky EventBus ImageInfo event. On arrival the image is
 * loaded with Glide. After layout the view is scaled and moved onto the thumbnail's rectangle,
 * then animated back to full size. Tapping the screen or pressing back runs the reverse animation
 * and then finishes. imageInfo is shared between the open and close animations.
 */
package com.solronor.ctmm.widget.chatui.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.solronor.ctmm.widget.chatui.bean.ImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全屏查看聊天图片：图片信息由EventBus粘性事件ImageInfo传入，从原图片位置放大到全屏，点击后缩回并关闭
 */
public class FullImageActivity extends AppCompatActivity {

    private ImageView imageView;
    private ImageInfo imageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // EventBus delivers a pending sticky ImageInfo during register, so the subscriber below
        // can run right away.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onImageInfo(ImageInfo info) {
        // Removing the sticky event stops it from being delivered again to a later instance.
        EventBus.getDefault().removeStickyEvent(info);
        imageInfo = info;
        Glide.with(this).load(info.getUrl()).into(imageView);
        // Posted so the ImageView has its laid-out width and height before scales are computed.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // Without a source size the image simply appears full screen, with no animation.
                if (imageInfo.getWidth() <= 0 || imageInfo.getHeight() <= 0) {
                    return;
                }
                setToOrigin();
                // Animating to scale 1 and translation 0 grows the image from the thumbnail to the
                // full view.
                imageView.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(250).start();
            }
        });
    }

    /**
     * 把图片缩放、平移到聊天列表中原图片的位置
     */
    private void setToOrigin() {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        // Example: a 270x480 thumbnail in a 1080x1920 view gives a scale of 0.25 on both axes.
        float scaleX = imageInfo.getWidth() / (float) imageView.getWidth();
        float scaleY = imageInfo.getHeight() / (float) imageView.getHeight();
        // A pivot of 0,0 makes the translation place the view's top-left corner on the thumbnail's
        // corner.
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        imageView.setScaleX(scaleX);
        imageView.setScaleY(scaleY);
        imageView.setTranslationX(imageInfo.getX() - location[0]);
        imageView.setTranslationY(imageInfo.getY() - location[1]);
    }

    private void close() {
        // With no usable source rectangle, the activity finishes without an animation.
        if (imageInfo == null || imageInfo.getWidth() <= 0 || imageInfo.getHeight() <= 0) {
            finish();
            return;
        }
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        imageView.animate()
                .scaleX(imageInfo.getWidth() / (float) imageView.getWidth())
                .scaleY(imageInfo.getHeight() / (float) imageView.getHeight())
                .translationX(imageInfo.getX() - location[0])
                .translationY(imageInfo.getY() - location[1])
                .setDuration(250)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        // The window transition is disabled so the shrink animation is the only
                        // exit effect.
                        overridePendingTransition(0, 0);
                    }
                }).start();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same shrink-then-finish path as a tap.
        close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
