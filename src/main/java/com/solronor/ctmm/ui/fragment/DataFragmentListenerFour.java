/*
 * Forwards clicks to the DataFragment's dismissPopup method. create wraps the fragment, and each
 * click passes the clicked view through unchanged.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class DataFragmentListenerFour implements View.OnClickListener {
  private final DataFragment fragment;

  private DataFragmentListenerFour(DataFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DataFragment fragment) {
    return new DataFragmentListenerFour(fragment);
  }

  @Override public void onClick(View view) {
    fragment.dismissPopup(view);
  }
}
