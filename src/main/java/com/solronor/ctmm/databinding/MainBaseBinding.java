/*
 * Declares the three views of a main screen, a bottom TabLayout, a LinearLayout and a
 * ViewPagerSlide. They are final public fields, set once in the constructor by a subclass that
 * maps them from the layout.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

public abstract class MainBaseBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout bottomTabLayout;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final ViewPagerSlide viewpager;

    protected MainBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TabLayout bottomTabLayout, LinearLayout llMain, ViewPagerSlide viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomTabLayout = bottomTabLayout;
        this.llMain = llMain;
        this.viewpager = viewpager;
    }
}
