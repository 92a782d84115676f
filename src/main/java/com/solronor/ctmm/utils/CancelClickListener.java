/*
 * Click handler that closes the share popup: it keeps the popup it was built with and on click
 * passes it to ShareUtils.dismissPopupAndClose.
 */
package com.solronor.ctmm.utils;

import android.view.View;

import com.solronor.ctmm.widget.PopupHelper;

final class CancelClickListener implements View.OnClickListener {
  private final PopupHelper popup;

  private CancelClickListener(PopupHelper popup) {
    this.popup = popup;
  }

  public static View.OnClickListener create(PopupHelper popup) {
    return new CancelClickListener(popup);
  }

  @Override
  public void onClick(View v) {
    ShareUtils.dismissPopupAndClose(popup, v);
  }
}
