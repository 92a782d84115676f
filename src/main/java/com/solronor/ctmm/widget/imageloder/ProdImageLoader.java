/*
 * Product image loader that fits the whole image inside the view, keeping its aspect ratio; both
 * the view's scale type and Glide's transform use fit-centre.
 */
package com.solronor.ctmm.widget.imageloder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 商品详情图片轮播的图片加载：完整显示商品图片
 */
public class ProdImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(path).fitCenter().into(imageView);
    }
}
