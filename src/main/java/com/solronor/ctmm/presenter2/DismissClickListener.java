/*
 * Click listener that dismisses the PopupHelper it was built with; create is the only way to get
 * one, since the constructor is private.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import com.solronor.ctmm.widget.PopupHelper;

final class DismissClickListener implements View.OnClickListener {

    private final PopupHelper popup;

    static View.OnClickListener create(PopupHelper popup) {
        return new DismissClickListener(popup);
    }

    private DismissClickListener(PopupHelper popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
