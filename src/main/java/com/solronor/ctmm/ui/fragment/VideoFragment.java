/*
 * Inflates the video layout and sets up nothing else. It has no presenter, initView binds no
 * views, and onVisible only defers to the base class.
 */
package com.solronor.ctmm.ui.fragment;

import android.os.Bundle;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.AbstractAdapterBinding;
import com.solronor.ctmm.core.BaseFragment;
import com.galvovan.mvpvmlib.base.BasePresenter;

public class VideoFragment extends BaseFragment<AbstractAdapterBinding> {

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
