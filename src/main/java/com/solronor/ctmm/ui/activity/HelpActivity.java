/*
 * Shows the measuring-method text from the measure_method extra under a toolbar with an empty
 * title. It uses the activity_help layout and has no presenter, so createPresenter returns null.
 */
package com.solronor.ctmm.ui.activity;

import android.os.Bundle;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.AbstractWorkMethodBinding;
import com.galvovan.mvpvmlib.base.BasePresenter;

/**
 * 测量帮助：显示当前测量部位的测量方法（MeasureActivity 传入 measure_method）
 */
public class HelpActivity extends BaseActivity<AbstractWorkMethodBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(getBinding().toolbar, "");
        getBinding().methodText.setText(getIntent().getStringExtra("measure_method"));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
