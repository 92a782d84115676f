/*
 * Holds typed references to the views of an inflated layout that combines animated GifImageView
 * views, a CustomRoundAngleImageView, plain images, and caption texts such as tvReference*,
 * tvActual* and tvTips. A concrete subclass passes every view to the protected constructor. That
 * constructor hands the root to ViewDataBinding and assigns each final field exactly once. There
 * are no bindable variables, so the class only exposes views.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solronor.ctmm.widget.CustomRoundAngleImageView;
import pl.droidsonroids.gif.GifImageView;

/**
 * Base of the foot photo guide binding (activity_introduce); CameraGuideBinding fills the views by id.
 */
public abstract class BaseCameraGuideBinding extends ViewDataBinding {
    /**
     * GifImageView from android-gif-drawable plays animated GIF drawables. imageView1 and
     * imageView3 use it, imageView2 is the app's CustomRoundAngleImageView, and imageView4 is a
     * plain ImageView.
     */
    @NonNull
    public final GifImageView imageView1;
    @NonNull
    public final CustomRoundAngleImageView imageView2;
    @NonNull
    public final GifImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageViewActual1;
    @NonNull
    public final ImageView imageViewActual2;
    /**
     * linearBottom is declared as a RelativeLayout, while linearHori and linearVert are
     * LinearLayouts.
     */
    @NonNull
    public final RelativeLayout linearBottom;
    @NonNull
    public final LinearLayout linearHori;
    @NonNull
    public final LinearLayout linearVert;
    @NonNull
    public final TextView tvActual1;
    @NonNull
    public final TextView tvActual2;
    @NonNull
    public final TextView tvCamera;
    @NonNull
    public final TextView tvCamera2;
    /**
     * tvCamera3 and tvKefu are ImageViews despite the tv prefix, so TextView methods do not apply
     * to them.
     */
    @NonNull
    public final ImageView tvCamera3;
    @NonNull
    public final TextView tvComfirm;
    @NonNull
    public final ImageView tvKefu;
    @NonNull
    public final TextView tvReCamera;
    @NonNull
    public final TextView tvReference1;
    @NonNull
    public final TextView tvReference2;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow ASCII name order. imageView4 precedes imageViewActual1 because '4' sorts
     * before 'A', and tvReCamera precedes tvReference1 because 'C' sorts before 'f'.
     */
    protected BaseCameraGuideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, GifImageView imageView1, CustomRoundAngleImageView imageView2, GifImageView imageView3, ImageView imageView4, ImageView imageViewActual1, ImageView imageViewActual2, RelativeLayout linearBottom, LinearLayout linearHori, LinearLayout linearVert, TextView tvActual1, TextView tvActual2, TextView tvCamera, TextView tvCamera2, ImageView tvCamera3, TextView tvComfirm, ImageView tvKefu, TextView tvReCamera, TextView tvReference1, TextView tvReference2, TextView tvTips, TextView tvTitle) {
        // Must run first. It passes the root view and the count of observable local fields to
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageViewActual1 = imageViewActual1;
        this.imageViewActual2 = imageViewActual2;
        this.linearBottom = linearBottom;
        this.linearHori = linearHori;
        this.linearVert = linearVert;
        this.tvActual1 = tvActual1;
        this.tvActual2 = tvActual2;
        this.tvCamera = tvCamera;
        this.tvCamera2 = tvCamera2;
        this.tvCamera3 = tvCamera3;
        this.tvComfirm = tvComfirm;
        this.tvKefu = tvKefu;
        this.tvReCamera = tvReCamera;
        this.tvReference1 = tvReference1;
        this.tvReference2 = tvReference2;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }
}
