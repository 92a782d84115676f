/*
 * Shows a list screen under a toolbar with an empty title. initData reads the presenter field, so
 * createPresenter must run before it, or initData fails on a null presenter.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.os.Bundle;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.ListToolbarBinding;
import com.solronor.ctmm.presenter.ActListPresenter;
import com.solronor.ctmm.presenter2.ActSelectPresenter;

public class ActListActivity extends BaseActivity<ListToolbarBinding> {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_act_list;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		presenter.getViewModel().setBinding(getBinding());
		setupToolbar(getBinding().toolbar, "");
	}

	@Override
	protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
		if (presenter == null) {
			// The presenter is built once and kept in the field. Its ActSelectPresenter wraps the
			// same binding that initData then hands to the view model.
			presenter = new ActListPresenter(this, new ActSelectPresenter(getBinding()));
		}
		return presenter;
	}

	private ActListPresenter presenter;
}
