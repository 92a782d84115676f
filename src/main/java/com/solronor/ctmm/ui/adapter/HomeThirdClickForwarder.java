/*
 * Forwards any click to HomeAdapter2.openScanner with the clicked view; holding just the owner,
 * one instance may be shared across views.
 */
package com.solronor.ctmm.ui.adapter;

import android.view.View;

final class HomeThirdClickForwarder implements View.OnClickListener {
    private final HomeAdapter2 owner;

    private HomeThirdClickForwarder(HomeAdapter2 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeAdapter2 owner) {
        return new HomeThirdClickForwarder(owner);
    }

    @Override
    public void onClick(View v) {
        owner.openScanner(v);
    }
}
