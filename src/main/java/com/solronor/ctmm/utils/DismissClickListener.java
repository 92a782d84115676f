/*
 * Click handler that only closes the share popup, by passing the popup it was created with to
 * ShareUtils.dismissPopup when the view is tapped.
 */
package com.solronor.ctmm.utils;

import android.view.View;

import com.solronor.ctmm.widget.PopupHelper;

final class DismissClickListener implements View.OnClickListener {
  private final PopupHelper popup;

  private DismissClickListener(PopupHelper popup) {
    this.popup = popup;
  }

  public static View.OnClickListener create(PopupHelper popup) {
    return new DismissClickListener(popup);
  }

  @Override
  public void onClick(View v) {
    ShareUtils.dismissPopup(popup, v);
  }
}
