/*
 * Forwards any click to HomeAdapter2.onQuickEntryClick with the clicked view; it holds only the
 * owner, so one instance can serve several views.
 */
package com.solronor.ctmm.ui.adapter;

import android.view.View;

final class HomeClickForwarder implements View.OnClickListener {
    private final HomeAdapter2 owner;

    private HomeClickForwarder(HomeAdapter2 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeAdapter2 owner) {
        return new HomeClickForwarder(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onQuickEntryClick(v);
    }
}
