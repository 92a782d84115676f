/*
 * Click listener that passes every click, with the clicked view, to
 * SelectFriendActivity.onBackClick; instances are built only through create, because the
 * constructor is private.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.view.View;

final class SelectFriendClickListener implements View.OnClickListener {

  private final SelectFriendActivity activity;

  private SelectFriendClickListener(SelectFriendActivity activity) {

    this.activity = activity;
  }

  public static View.OnClickListener create(SelectFriendActivity activity) {
    return new SelectFriendClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }
}
