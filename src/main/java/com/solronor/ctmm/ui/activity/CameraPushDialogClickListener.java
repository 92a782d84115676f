/*
 * Forwards each click to the camera push activity's goods popup close handler, passing the popup
 * bound at creation and the clicked view; the private constructor leaves create as the only way
 * in.
 */
package com.solronor.ctmm.ui.activity;

import android.view.View;

import com.solronor.ctmm.widget.PopupHelper;

final class CameraPushDialogClickListener implements View.OnClickListener {
  private final CameraPushMainActivity activity;
  private final PopupHelper dialog;

  private CameraPushDialogClickListener(CameraPushMainActivity activity, PopupHelper dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CameraPushMainActivity activity, PopupHelper dialog) {
    return new CameraPushDialogClickListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    activity.onGoodsPopupClose(dialog, view);
  }
}
