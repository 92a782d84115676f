/*
 * Owns an activity's data-binding instance and its presenters. setContentView binds the layout
 * once, attachPresenters stores the given presenters and starts each non-null one, and release
 * detaches them and drops the binding. If release runs before any attach, no presenter is
 * detached.
 */
package com.galvovan.mvpvmlib.binding;

import android.app.Activity;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvovan.mvpvmlib.base.BasePresenter;

/**
 * Activity的DataBinding管理器
 */
public class ActivityBinder {

    private ViewDataBinding binding;
    private BasePresenter[] presenters;

    public ViewDataBinding getBinding() {
        return binding;
    }

    public ActivityBinder setContentView(Activity activity,@LayoutRes int layoutId){
        // A second call keeps the first binding and ignores the new layout id until release clears
        // the binding.
        if(binding==null) {
            binding = DataBindingUtil.setContentView(activity, layoutId);
        }
        return this;
    }

    public ActivityBinder attachPresenters(BasePresenter... presenters){
        // Replaces any earlier array without detaching it, so release detaches only the most
        // recently attached presenters.
        this.presenters = presenters;

        //启动Presenter
        if(this.presenters!=null){
            for(BasePresenter presenter:this.presenters){
                if(presenter!=null) {
                    presenter.start();
                }
            }
        }

        return this;
    }

    public void release(){
        //解绑Presenter
        if(presenters!=null){
            for(BasePresenter presenter:this.presenters){
                if(presenter!=null) {
                    presenter.detachView();
                }
            }
        }

        binding = null;
    }


}
