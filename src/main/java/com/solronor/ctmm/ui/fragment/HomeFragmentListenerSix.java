/*
 * Routes a click to HomeFragment.onMatchTipCancel. create wraps the given fragment, and each click
 * forwards the clicked view to that method unchanged.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class HomeFragmentListenerSix implements View.OnClickListener {
  private final HomeFragment fragment;

  private HomeFragmentListenerSix(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeFragment fragment) {
    return new HomeFragmentListenerSix(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onMatchTipCancel(view);
  }
}
