/*
 * Adapts a View click into a call to DataFragment.onEditStart. create wraps the given fragment,
 * and every click forwards the clicked view to it.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

final class DataFragmentListenerOne implements View.OnClickListener {
  private final DataFragment fragment;

  private DataFragmentListenerOne(DataFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DataFragment fragment) {
    return new DataFragmentListenerOne(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onEditStart(view);
  }
}
