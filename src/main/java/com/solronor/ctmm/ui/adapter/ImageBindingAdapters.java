/*
 * Data-binding setters for ImageView: localImageUri sets a resource id directly, and
 * avatarImageUri loads a url through Glide with R.mipmap.touxiang as the placeholder.
 */
package com.solronor.ctmm.ui.adapter;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;

public class ImageBindingAdapters {
    @BindingAdapter( { "localImageUri" })
    public static void setLocalImage(ImageView iv,int uri) {
        iv.setImageResource(uri);
    }
    @BindingAdapter( { "avatarImageUri" })
    public static void setAvatarImage(ImageView iv,String url) {
        // Uses the application context, so the load is not tied to an activity's lifecycle; SOURCE
        // caches the original downloaded data on disk.
        Glide.with(MyApplication.getAppContext())
                .load(url)
                .placeholder(R.mipmap.touxiang)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv);
    }
}
