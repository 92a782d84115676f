/*
 * Base for a binding that exposes a single ViewPager, taken from the subclass's mapped views; it
 * declares no bindable variables.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class AbstractViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager viewPager;

    protected AbstractViewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
                                        , ViewPager vp
    ) {
        super(bindingComponent, root_, localFieldCount);
        // The pager is assigned once here, and the final field cannot be replaced later.
        this.viewPager = vp;
    }

}
