/*
 * Click listener that opens the rank screen through IntegralPresenter2.openRank, using the context
 * captured when create was called.
 */
package com.solronor.ctmm.presenter2;

import android.content.Context;
import android.view.View;

final class RankClickListener implements View.OnClickListener {
    private final Context context;

    private RankClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener create(Context context) {
        return new RankClickListener(context);
    }

    @Override
    public void onClick(View view) {
        IntegralPresenter2.openRank(context, view);
    }
}
