/*
 * Routes a click to MallFragment.openBrandSale. create wraps the given fragment in a final field,
 * and each click passes the clicked view through.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class MallFragmentListenerThree implements View.OnClickListener {
  private final MallFragment fragment;

  private MallFragmentListenerThree(MallFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MallFragment fragment) {
    return new MallFragmentListenerThree(fragment);
  }

  @Override public void onClick(View view) {
    fragment.openBrandSale(view);
  }
}
