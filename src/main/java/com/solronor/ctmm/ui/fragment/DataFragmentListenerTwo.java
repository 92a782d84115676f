/*
 * Routes a click to DataFragment.onEditCancel. create binds the fragment in a final field, and
 * each click forwards the clicked view unchanged.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class DataFragmentListenerTwo implements View.OnClickListener {
  private final DataFragment fragment;

  private DataFragmentListenerTwo(DataFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DataFragment fragment) {
    return new DataFragmentListenerTwo(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onEditCancel(view);
  }
}
