/*
 * Forwards any click to HomeAdapter2.showVoicePopup, passing the clicked view; instances come only
 * from create, since the constructor is private.
 */
package com.solronor.ctmm.ui.adapter;

import android.view.View;

final class HomeSecondClickForwarder implements View.OnClickListener {
    private final HomeAdapter2 owner;

    private HomeSecondClickForwarder(HomeAdapter2 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeAdapter2 owner) {
        return new HomeSecondClickForwarder(owner);
    }

    @Override
    public void onClick(View v) {
        owner.showVoicePopup(v);
    }
}
