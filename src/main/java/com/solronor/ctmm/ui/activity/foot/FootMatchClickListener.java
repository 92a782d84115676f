/*
 * Adapts a FootMatchResultActivity into a View.OnClickListener: the private constructor leaves the
 * static factory as the only way to build one, and each click goes unchanged to the activity's
 * onDetailClick.
 */
package com.solronor.ctmm.ui.activity.foot;

import android.view.View;

/**
 * 将点击事件转交给 FootMatchResultActivity 处理。
 */
final class FootMatchClickListener implements View.OnClickListener {
  private final FootMatchResultActivity activity;

  private FootMatchClickListener(FootMatchResultActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(FootMatchResultActivity activity) {
    return new FootMatchClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onDetailClick(v);
  }
}
