/*
 * Banner image loader that loads the given path with Glide and centre-crops it to fill the image
 * view, trimming any overflow.
 */
package com.solronor.ctmm.widget.imageloder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载：图片居中裁剪铺满
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
