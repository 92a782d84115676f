/*
 * Binds one banner row, picking a GIF view when the image path ends in ".gif" and a Fresco drawee
 * view otherwise. The chosen view is sized to the screen width minus 20dp, and its height keeps
 * the banner's own aspect ratio.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.utils.GifLoader;
import com.solronor.ctmm.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 广告条目适配器
 */
public class BannerAdapter extends BaseListAdapter<BannerBean> {

    public BannerAdapter(Context context, List<BannerBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ItemHolder holder, BannerBean bannerBean) {
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.simpleDraweeView);
        GifImageView gifImageView = holder.getView(R.id.imageView);
        // The suffix check is case-sensitive, so a path ending in ".GIF" goes to the drawee
        // branch.
        if (bannerBean.getImages().endsWith(".gif")){
            // Both visibilities are set on every bind because ItemHolder reuses row views, so a
            // row may still show the other view type from a previous item.
            simpleDraweeView.setVisibility(View.GONE);
            gifImageView.setVisibility(View.VISIBLE);
            int width2 = ScreenUtils.getScreenWidth(getContext2()) - ScreenUtils.dpToPx(20.0F) ;
            LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) gifImageView.getLayoutParams();
            linearParams2.width = width2;
            // Integer arithmetic that keeps the aspect ratio, and getWidth() must not be 0. For
            // example, if width2 is 1020 for a 750x300 banner, the height is 1020*300/750 = 408.
            linearParams2.height = linearParams2.width * bannerBean.getHeight() / bannerBean.getWidth();
            gifImageView.setLayoutParams(linearParams2);
            GifLoader.load(gifImageView, bannerBean.getImages());
        }else {
            simpleDraweeView.setVisibility(View.VISIBLE);
            gifImageView.setVisibility(View.GONE);
            int width = ScreenUtils.getScreenWidth(getContext2()) - ScreenUtils.dpToPx(20.0F) ;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) simpleDraweeView.getLayoutParams();
            linearParams.width = width ;
            linearParams.height = linearParams.width * bannerBean.getHeight() / bannerBean.getWidth();
            simpleDraweeView.setLayoutParams(linearParams);
            // Same sizing as the GIF branch, but the drawee loads the image from the path parsed
            // as a Uri.
            simpleDraweeView.setImageURI(Uri.parse(bannerBean.getImages()));
        }
    }
}
