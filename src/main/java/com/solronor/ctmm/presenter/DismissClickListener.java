/*
 * Click listener holding one popup; on any click it hands that popup and the clicked view to
 * UserManagePresenter.dismissPopup.
 */
package com.solronor.ctmm.presenter;

import android.view.View;

import com.solronor.ctmm.widget.PopupHelper;

final class DismissClickListener implements View.OnClickListener
{
	private final PopupHelper popup;

	private DismissClickListener(PopupHelper popup) {
		this.popup = popup;
	}

	public static View.OnClickListener create(PopupHelper popup)
	{
		return new DismissClickListener(popup);
	}

	@Override
	public void onClick(View view)
	{
		UserManagePresenter.dismissPopup(this.popup, view);
	}
}
