/*
 * Click listener that passes its bound popup and the clicked view to the login activity's
 * dismissAgreementPopup, so the handler knows which popup instance to act on.
 */
package com.solronor.ctmm.ui.activity;

import android.view.View;

import com.solronor.ctmm.widget.PopupHelper;

final class LoginDialogClickListener implements View.OnClickListener {
  private final LoginActivity activity;
  private final PopupHelper dialog;

  private LoginDialogClickListener(LoginActivity activity, PopupHelper dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(LoginActivity activity, PopupHelper dialog) {
    return new LoginDialogClickListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    activity.dismissAgreementPopup(dialog, view);
  }
}
