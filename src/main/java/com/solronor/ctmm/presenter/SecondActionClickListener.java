package com.solronor.ctmm.presenter;

import android.view.View;

import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.widget.PopupHelper;

/**
 * Captures a popup and a user at creation and routes a click to owner.openBodyMeasure with the
 * clicked view. The private constructor leaves create as the only way in.
 */
final class SecondActionClickListener implements View.OnClickListener
{
	private final UserManagePresenter owner;
	private final PopupHelper popup;
	private final UserBean user;

	private SecondActionClickListener(UserManagePresenter owner, PopupHelper popup, UserBean user) {
		this.owner = owner;
		this.popup = popup;
		this.user = user;
	}

	public static View.OnClickListener create(UserManagePresenter owner, PopupHelper popup, UserBean user)
	{
		return new SecondActionClickListener(owner, popup, user);
	}

	@Override
	public void onClick(View view)
	{
		this.owner.openBodyMeasure(this.popup, this.user, view);
	}
}
