/*
 * Picker screen for choosing a friend to share with. createPresenter wraps a ShareFriendPresenter
 * over the binding in a ShareUserListPresenter. initData hands the binding to the view model and
 * makes the close text act like the back button.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.ListDialogBinding;
import com.solronor.ctmm.presenter.ShareUserListPresenter;
import com.solronor.ctmm.presenter2.ShareFriendPresenter;

public class SelectFriendActivity extends BaseActivity<ListDialogBinding> {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_friend;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		presenter.getViewModel().setBinding(getBinding());

		getBinding().tvClose.setOnClickListener(this::onBackClick);
	}

	@Override
	protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
		// Built once and kept. initData reads this field, so this method must run first.
		if (presenter == null) {
			presenter = new ShareUserListPresenter(this, new ShareFriendPresenter(getBinding()));
		}
		return presenter;
	}

	void onBackClick(View view) {
		onBackPressed();
	}

	private ShareUserListPresenter presenter;
}
