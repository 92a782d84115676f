/*
 * Adapts a ChestMatchResultActivity into a click listener: create wraps the activity, and each
 * click on the attached view is passed on to its onDetailsClick.
 */
package com.solronor.ctmm.ui.activity.chest;

import android.view.View;

final class ChestMatchResultClickListener implements View.OnClickListener {

    private final ChestMatchResultActivity activity;

    private ChestMatchResultClickListener(ChestMatchResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ChestMatchResultActivity activity) {
        return new ChestMatchResultClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onDetailsClick(view);
    }
}
