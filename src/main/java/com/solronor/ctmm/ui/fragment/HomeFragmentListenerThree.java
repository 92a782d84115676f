/*
 * Forwards clicks to HomeFragment.onBrandSaleClick. create keeps the fragment in a final field,
 * and every click passes the clicked view through.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class HomeFragmentListenerThree implements View.OnClickListener {
  private final HomeFragment fragment;

  private HomeFragmentListenerThree(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeFragment fragment) {
    return new HomeFragmentListenerThree(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBrandSaleClick(view);
  }
}
