/*
 * Captures one popup and closes it through ShareFriendPresenter.dismissPopup on any click. create
 * is the only way to build one, since the constructor is private.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import com.solronor.ctmm.widget.PopupHelper;

final class PopupCancelClickListener implements View.OnClickListener {
    private final PopupHelper popup;

    private PopupCancelClickListener(PopupHelper popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(PopupHelper popup) {
        return new PopupCancelClickListener(popup);
    }

    @Override
    public void onClick(View view) {
        ShareFriendPresenter.dismissPopup(this.popup, view);
    }
}
