/*
 * Adapts a View click into a call to HomeFragment.onSizeChartClick. create wraps the fragment, and
 * each click forwards the clicked view unchanged.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class HomeFragmentListenerTwo implements View.OnClickListener {
  private final HomeFragment fragment;

  private HomeFragmentListenerTwo(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeFragment fragment) {
    return new HomeFragmentListenerTwo(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onSizeChartClick(view);
  }
}
