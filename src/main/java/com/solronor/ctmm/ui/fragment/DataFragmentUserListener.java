/*
 * Captures one list row's ItemHolder and UserBean when created, so a later click calls the
 * UserListAdapter's onDeleteClick with that holder, that bean and the clicked view. The fields are
 * final, so each row needs its own instance from create.
 */
package com.solronor.ctmm.ui.fragment;

import android.view.View;

import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.ItemHolder;

final class DataFragmentUserListener implements View.OnClickListener {
  private final DataFragment.UserListAdapter listener;

  private final ItemHolder adapter;

  private final UserBean bean;

  private DataFragmentUserListener(DataFragment.UserListAdapter listener, ItemHolder adapter,
      UserBean bean) {
    this.listener = listener;
    this.adapter = adapter;
    this.bean = bean;
  }

  public static View.OnClickListener create(DataFragment.UserListAdapter listener,
      ItemHolder adapter, UserBean bean) {
    return new DataFragmentUserListener(listener, adapter, bean);
  }

  @Override public void onClick(View view) {
    listener.onDeleteClick(adapter, bean, view);
  }
}
