/*
 * Shows the user's friends list. The presenter pairs a FriendPresenter with a UserSortPresenter
 * over the same binding, and initData hands that binding to the view model. Tapping a friend asks
 * the presenter to search that friend's user code, and the cancel text closes the screen.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.AbstractCitySelectBinding;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.presenter.FriendPresenter;
import com.solronor.ctmm.presenter2.UserSortPresenter;
import com.solronor.ctmm.widget.sortrecyclerview.FriendAdapter;

/**
 * @notice 好友列表界面，展示该用户的好友列表，以及单击某个好友搜索其详细信息
 */
public class FriendListActivity extends BaseActivity<AbstractCitySelectBinding> {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_friend_list;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		presenter.getViewModel().setBinding(getBinding());

		// If the view model has no adapter at this point, no item listener is attached and tapping
		// a friend does nothing.
		if (presenter.getViewModel().getUserAdapter() != null) {
			presenter.getViewModel().getUserAdapter().setOnItemClickListener(new FriendAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position, UserBean item) {
					// The search uses only the tapped item's user code; the position argument is
					// not used.
					presenter.searchFriend(item.getUserCode());
				}
			});
		}

		getBinding().cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
		// Built once and reused. initData reads this field, so this method has to run before it.
		if (presenter == null) {
			presenter = new FriendPresenter(this, new UserSortPresenter(getBinding()));
		}
		return presenter;
	}

	private FriendPresenter presenter;
}
