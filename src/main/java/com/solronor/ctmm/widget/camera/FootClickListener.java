/*
 * Holds the activity and, on each tap, asks it to dismiss its popup, passing along the view that
 * was tapped.
 */
package com.solronor.ctmm.widget.camera;

import android.view.View;

final class FootClickListener implements View.OnClickListener {
  private final FootMainActivity activity;

  private FootClickListener(FootMainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FootMainActivity activity) {
    return new FootClickListener(activity);
  }

  @java.lang.Override
  public void onClick(View view) {
    activity.dismissPopup(view);
  }
}
