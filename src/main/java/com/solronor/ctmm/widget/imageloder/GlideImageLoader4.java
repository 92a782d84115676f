/*
 * Banner image loader that sets FIT_XY on the view, so the loaded image is stretched to fill it,
 * ignoring its aspect ratio.
 */
package com.solronor.ctmm.widget.imageloder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 固定宽高比轮播图的图片加载：图片拉伸铺满整个轮播区域
 */
public class GlideImageLoader4 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(path).into(imageView);
    }
}
