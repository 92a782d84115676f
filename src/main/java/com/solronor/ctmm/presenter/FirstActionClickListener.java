/*
 * Click listener that binds a popup and a user to a UserManagePresenter; a click calls the owner's
 * openChestMeasure with both, plus the clicked view. Instances come only from create, since the
 * constructor is private.
 */
package com.solronor.ctmm.presenter;

import android.view.View;

import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.widget.PopupHelper;

final class FirstActionClickListener implements View.OnClickListener
{
	private final UserManagePresenter owner;
	private final PopupHelper popup;
	private final UserBean user;

	private FirstActionClickListener(UserManagePresenter owner, PopupHelper popup, UserBean user) {
		this.owner = owner;
		this.popup = popup;
		this.user = user;
	}

	public static View.OnClickListener create(UserManagePresenter owner, PopupHelper popup, UserBean user)
	{
		return new FirstActionClickListener(owner, popup, user);
	}

	@Override
	public void onClick(View view)
	{
		this.owner.openChestMeasure(this.popup, this.user, view);
	}
}
