/*
 * Click listener that hands each click to DataFragment.onCopyDataClick. create stores the fragment
 * once, and onClick passes the clicked view straight through.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class DataFragmentListenerThree implements View.OnClickListener {
  private final DataFragment fragment;

  private DataFragmentListenerThree(DataFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DataFragment fragment) {
    return new DataFragmentListenerThree(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onCopyDataClick(view);
  }
}
