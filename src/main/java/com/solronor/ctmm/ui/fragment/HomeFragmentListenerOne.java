/*
 * Click listener that hands each click to HomeFragment.onHideFilterClick. create binds the
 * fragment once, and onClick passes the clicked view straight through.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class HomeFragmentListenerOne implements View.OnClickListener {
  private final HomeFragment fragment;

  private HomeFragmentListenerOne(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeFragment fragment) {
    return new HomeFragmentListenerOne(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onHideFilterClick(view);
  }
}
