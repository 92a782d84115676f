/*
 * Click listener that passes every click, with the clicked view, to ShareMomentActivity.goBack;
 * instances are built only through create, because the constructor is private.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.view.View;

final class ShareMomentClickListener implements View.OnClickListener {
  private final ShareMomentActivity activity;

  private ShareMomentClickListener(ShareMomentActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareMomentActivity activity) {
    return new ShareMomentClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.goBack(view);
  }
}
