/*
 * Adapts a View click into a call to HomeFragment.onVoiceClick. create stores the fragment, and
 * every click forwards the clicked view to it.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class HomeFragmentListenerFour implements View.OnClickListener {
  private final HomeFragment fragment;

  private HomeFragmentListenerFour(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeFragment fragment) {
    return new HomeFragmentListenerFour(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onVoiceClick(view);
  }
}
