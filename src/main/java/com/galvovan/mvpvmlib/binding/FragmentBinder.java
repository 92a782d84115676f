/*
 * Fragment counterpart of the activity binder. inflate creates the binding once, attachPresenters
 * stores the non-null presenters and starts them, and release detaches those presenters and clears
 * the binding so the next inflate builds a new one.
 */
package com.galvovan.mvpvmlib.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvovan.mvpvmlib.base.BasePresenter;

/**
 * Fragment的DataBinding管理器
 */
public class FragmentBinder {

    private ViewDataBinding binding;
    private BasePresenter[] presenters;

    public ViewDataBinding getBinding() {
        return binding;
    }

    public FragmentBinder inflate(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutId){
        if(binding==null) {
            // Not attached to the container here: the fragment returns the root view, and the
            // framework adds it to the container.
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        }
        return this;
    }

    public FragmentBinder attachPresenters(BasePresenter... presenters){
        // A null array or null entries are skipped, both here and in release.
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
