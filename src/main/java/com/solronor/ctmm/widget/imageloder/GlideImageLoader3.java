/*
 * Banner image loader whose Glide transform chain first centre-crops the image and then rounds its
 * corners with a radius argument of 8. Both steps apply to the bitmap itself rather than to the
 * view.
 */
package com.solronor.ctmm.widget.imageloder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.solronor.ctmm.widget.RoundedCornersTransformation;
import com.youth.banner.loader.ImageLoader;

/**
 * 卡片式轮播图图片加载：居中裁剪并加圆角
 */
public class GlideImageLoader3 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 8))
                .into(imageView);
    }
}
