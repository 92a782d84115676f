/*
 * Click listener that calls the match result activity's openProdDetails without passing the
 * clicked view; instances come only from create.
 */
package com.solronor.ctmm.ui.activity;

import android.view.View;

final class MatchResultClickListener implements View.OnClickListener {
  private final MatchResultActivity activity;

  private MatchResultClickListener(MatchResultActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MatchResultActivity activity) {
    return new MatchResultClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openProdDetails();
  }
}
