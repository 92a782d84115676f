/*
 * Holds typed references to the views of an inflated measuring layout. These are an app bar, two
 * GifImageView animations, a battery icon and text, four LinearLayout containers, a CheckBox and
 * several prompt texts. A concrete subclass passes the views to the protected constructor. That
 * constructor hands the root to ViewDataBinding and sets each final field exactly once. No
 * bindable variables are declared.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import pl.droidsonroids.gif.GifImageView;

/**
 * Base of the measuring screen binding (activity_measure); UserSettingsBinding fills the views by id.
 */
public abstract class MeasureBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout AppBarLayout01;
    @NonNull
    public final GifImageView gifImageView;
    @NonNull
    public final ImageView ivBattery;
    @NonNull
    public final ImageView ivIcon;
    /**
     * ivLast is declared as a TextView despite the iv prefix, so ImageView methods do not apply to
     * it.
     */
    @NonNull
    public final TextView ivLast;
    @NonNull
    public final ImageView ivMan;
    @NonNull
    public final LinearLayout linearHelp;
    @NonNull
    public final LinearLayout linearLast;
    @NonNull
    public final LinearLayout linearNext;
    @NonNull
    public final LinearLayout linearResult;
    @NonNull
    public final RelativeLayout relUserData;
    /**
     * switchBttton is a CheckBox. Its state is read with isChecked, and changes arrive through an
     * OnCheckedChangeListener.
     */
    @NonNull
    public final CheckBox switchBttton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView tvData;
    @NonNull
    public final TextView tvMethod;
    @NonNull
    public final TextView tvNextTitle;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvShoulderTips;
    @NonNull
    public final TextView tvSpakeText;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVideo;
    /**
     * zeroGifImageView comes last in the fields and parameters because 'z' sorts after every other
     * first letter here.
     */
    @NonNull
    public final GifImageView zeroGifImageView;

    /**
     * Parameters follow ASCII name order: tvNextTitle comes before tvNickName ('e' before 'i'),
     * and tvShoulderTips before tvSpakeText. AppBarLayout01 leads because uppercase letters sort
     * first.
     */
    protected MeasureBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout AppBarLayout01, GifImageView gifImageView, ImageView ivBattery, ImageView ivIcon, TextView ivLast, ImageView ivMan, LinearLayout linearHelp, LinearLayout linearLast, LinearLayout linearNext, LinearLayout linearResult, RelativeLayout relUserData, CheckBox switchBttton, Toolbar toolbar, TextView tvBattery, TextView tvData, TextView tvMethod, TextView tvNextTitle, TextView tvNickName, TextView tvShoulderTips, TextView tvSpakeText, TextView tvTitle, TextView tvVideo, GifImageView zeroGifImageView) {
        // Must run first. It passes the root view and the count of observable local fields to
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.AppBarLayout01 = AppBarLayout01;
        this.gifImageView = gifImageView;
        this.ivBattery = ivBattery;
        this.ivIcon = ivIcon;
        this.ivLast = ivLast;
        this.ivMan = ivMan;
        this.linearHelp = linearHelp;
        this.linearLast = linearLast;
        this.linearNext = linearNext;
        this.linearResult = linearResult;
        this.relUserData = relUserData;
        this.switchBttton = switchBttton;
        this.toolbar = toolbar;
        this.tvBattery = tvBattery;
        this.tvData = tvData;
        this.tvMethod = tvMethod;
        this.tvNextTitle = tvNextTitle;
        this.tvNickName = tvNickName;
        this.tvShoulderTips = tvShoulderTips;
        this.tvSpakeText = tvSpakeText;
        this.tvTitle = tvTitle;
        this.tvVideo = tvVideo;
        this.zeroGifImageView = zeroGifImageView;
    }
}
