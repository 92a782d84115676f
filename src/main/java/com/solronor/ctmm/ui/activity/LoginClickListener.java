/*
 * Click listener that sends the clicked view to the login activity's forgot-password handler;
 * instances come only from create.
 */
package com.solronor.ctmm.ui.activity;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.clickForgetPassword(view);
  }
}
