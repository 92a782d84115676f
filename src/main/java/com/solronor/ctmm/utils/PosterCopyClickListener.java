/*
 * Click handler for the copy entry of the popup without moments: it stores the popup, activity and
 * text and on click calls ShareUtils.copyProductLink, which dismisses the popup, copies the text
 * as plain clip data and shows a toast.
 */
package com.solronor.ctmm.utils;

import android.app.Activity;
import android.view.View;

import com.solronor.ctmm.widget.PopupHelper;

final class PosterCopyClickListener implements View.OnClickListener {
  private final PopupHelper popup;
  private final Activity activity;
  private final String text;

  private PosterCopyClickListener(PopupHelper popup, Activity activity, String text) {
    this.popup = popup;
    this.activity = activity;
    this.text = text;
  }

  public static View.OnClickListener create(PopupHelper popup, Activity activity, String text) {
    return new PosterCopyClickListener(popup, activity, text);
  }

  @Override
  public void onClick(View v) {
    ShareUtils.copyProductLink(popup, activity, text, v);
  }
}
