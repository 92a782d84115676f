/*
 * Forwards clicks to MallFragment.openSizeGuide. create binds the fragment, and every click hands
 * the clicked view to that method unchanged.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class MallFragmentListenerTwo implements View.OnClickListener {
  private final MallFragment fragment;

  private MallFragmentListenerTwo(MallFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MallFragment fragment) {
    return new MallFragmentListenerTwo(fragment);
  }

  @Override public void onClick(View view) {
    fragment.openSizeGuide(view);
  }
}
