/*
 * Click listener that passes each click to MallFragment.hideOptionViews. create stores the
 * fragment once, and onClick forwards the clicked view to it.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class MallFragmentListenerOne implements View.OnClickListener {
  private final MallFragment fragment;

  private MallFragmentListenerOne(MallFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MallFragment fragment) {
    return new MallFragmentListenerOne(fragment);
  }

  @Override public void onClick(View view) {
    fragment.hideOptionViews(view);
  }
}
