/*
 * Click listener that forwards the clicked view to the login activity's clickPrivacy handler; the
 * private constructor leaves create as the only factory.
 */
package com.solronor.ctmm.ui.activity;

import android.view.View;

final class LoginTertiaryClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginTertiaryClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginTertiaryClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.clickPrivacy(view);
  }
}
