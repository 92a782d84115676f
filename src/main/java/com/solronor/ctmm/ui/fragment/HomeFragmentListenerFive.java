/*
 * Forwards clicks to HomeFragment.onScanClick. create wraps the fragment in a final field, and
 * each click passes the clicked view through unchanged.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class HomeFragmentListenerFive implements View.OnClickListener {
  private final HomeFragment fragment;

  private HomeFragmentListenerFive(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeFragment fragment) {
    return new HomeFragmentListenerFive(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onScanClick(view);
  }
}
