/*
 * Carries the presenter, popup, note field, prepared share object and chosen friend from popup
 * setup to the send tap, and on click hands them all to ShareFriendPresenter.sendShare. The note
 * is read from input only at click time, so anything typed before the tap is included.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;
import android.widget.EditText;

import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.widget.PopupHelper;

import org.json.JSONObject;

final class ShareSendClickListener implements View.OnClickListener {
    private final ShareFriendPresenter presenter;
    private final PopupHelper popup;
    private final EditText input;
    private final JSONObject shareObject;
    private final UserBean user;

    /**
     * Private; instances come only from create.
     */
    private ShareSendClickListener(ShareFriendPresenter presenter, PopupHelper popup, EditText input, JSONObject shareObject, UserBean user) {
        this.presenter = presenter;
        this.popup = popup;
        this.input = input;
        this.shareObject = shareObject;
        this.user = user;
    }

    public static View.OnClickListener create(ShareFriendPresenter presenter, PopupHelper popup, EditText input, JSONObject shareObject, UserBean user) {
        return new ShareSendClickListener(presenter, popup, input, shareObject, user);
    }

    @Override
    public void onClick(View view) {
        this.presenter.sendShare(this.popup, this.input, this.shareObject, this.user, view);
    }
}
