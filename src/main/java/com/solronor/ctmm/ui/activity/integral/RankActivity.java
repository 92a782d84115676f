/*
 * Shows the ranking screen. The header comes from stored preferences, the magic value and the
 * nickname. The list is requested from RankListPresenter only after its view model has been bound
 * to this screen's binding. createPresenter must have set presenter before initData runs, since
 * initData dereferences it first.
 */
package com.solronor.ctmm.ui.activity.integral;

import android.os.Bundle;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.RankListBaseBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.RankListPresenter;
import com.solronor.ctmm.presenter2.RankPresenter;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.galvovan.mvpvmlib.base.BasePresenter;

public class RankActivity extends BaseActivity<RankListBaseBinding> {
    private RankListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getViewModel().setBinding(getBinding());
        //设置Toolbar
        initToolbar(getBinding().toolbar, "");

        // The casts expect the stored values to have the same types as the defaults, Float and
        // String.
        float magicValue = (Float) PreferenceUtils.getPref("magicValue", 0.0f);

        String nickName = (String) PreferenceUtils.getPref("nickname", "");

        // The stored value is a fraction, so 0.123 becomes 12.3 before formatting, and a % sign is
        // appended.
        getBinding().tvMagicValue.setText("魔性指数：" + NumberFormatHelper.formatOneDecimal(magicValue * 100.0f) + "%");
        getBinding().tvUserName.setText(nickName);

        presenter.loadRankList();
    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null)
            presenter = new RankListPresenter(this, new RankPresenter(getBinding()));
        return presenter;
    }

}
