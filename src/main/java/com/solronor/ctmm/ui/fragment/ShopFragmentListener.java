/*
 * Adapts a View click into a call to ShopFragment.showVoicePopup. create wraps the fragment, and
 * each click forwards the clicked view.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class ShopFragmentListener implements View.OnClickListener {
  private final ShopFragment fragment;

  private ShopFragmentListener(ShopFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ShopFragment fragment) {
    return new ShopFragmentListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.showVoicePopup(view);
  }
}
