/*
 * Click listener that forwards the clicked view to the login activity's clickUser handler; the
 * private constructor leaves create as the only factory.
 */
package com.solronor.ctmm.ui.activity;

import android.view.View;

final class LoginSecondaryClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginSecondaryClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginSecondaryClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.clickUser(view);
  }
}
