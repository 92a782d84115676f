/*
 * Banner image loader that asks Glide for the image sized to the screen width in pixels and the
 * height given at construction, then centre-crops it to that box.
 */
package com.solronor.ctmm.widget.imageloder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 指定高度的轮播图图片加载：按屏幕宽度和给定高度（像素）居中裁剪
 */
public class GlideImageLoader2 extends ImageLoader {

    /**
     * Target height in pixels, fixed for each instance.
     */
    private final int height;

    public GlideImageLoader2(int height) {
        this.height = height;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        Glide.with(context).load(path).override(width, height).centerCrop().into(imageView);
    }
}
