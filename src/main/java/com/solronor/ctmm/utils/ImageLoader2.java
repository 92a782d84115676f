/*
 * Glide wrappers that load URLs into ImageViews: a plain load, a fixed-size decode and an avatar
 * load with a default image. All of them use the application context and a full disk cache.
 */
package com.solronor.ctmm.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;

/**
 * 图片加载（Glide），地址为空时什么也不做
 */
public class ImageLoader2 {

    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null || ClipboardUtils.isNullOrEmpty(url)) {
            return;
        }
        // The application context ties each request to the app's lifetime rather than to an
        // activity's. DiskCacheStrategy.ALL caches both the source data and the transformed image.
        Glide.with(MyApplication.getAppContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 按 size x size 像素解码，用于列表里的小图
     */
    public static void loadImage(ImageView imageView, String url, int size) {
        if (imageView == null || ClipboardUtils.isNullOrEmpty(url)) {
            return;
        }
        Glide.with(MyApplication.getAppContext())
                .load(url)
                .override(size, size)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 头像：加载中和失败时显示默认头像；不做渐显，圆形头像控件（CircleImageView）才能正常显示
     */
    public static void loadAvatar(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        if (ClipboardUtils.isNullOrEmpty(url)) {
            // An empty URL sets the default avatar directly, so a reused view never keeps the
            // previous image.
            imageView.setImageResource(R.mipmap.touxiang);
            return;
        }
        Glide.with(MyApplication.getAppContext())
                .load(url)
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
