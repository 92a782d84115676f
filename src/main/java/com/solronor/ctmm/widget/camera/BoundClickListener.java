/*
 * Wraps one list row's holder and user record in a click listener, so every tap on that row
 * reaches the adapter's delete handler together with the row it came from.
 */
package com.solronor.ctmm.widget.camera;

import android.view.View;

import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.ItemHolder;

final class BoundClickListener implements View.OnClickListener {
  private final FootMainActivity.FootUserAdapter handler;

  private final ItemHolder item;

  private final UserBean bean;

  private BoundClickListener(FootMainActivity.FootUserAdapter handler, ItemHolder item,
      UserBean bean) {
    this.handler = handler;
    this.item = item;
    this.bean = bean;
  }

  public static View.OnClickListener create(FootMainActivity.FootUserAdapter handler,
      ItemHolder item, UserBean bean) {
    return new BoundClickListener(handler, item, bean);
  }

  @java.lang.Override
  public void onClick(View view) {
    // Passes the tapped view along with the stored holder and bean, which were fixed when create
    // built the listener.
    handler.onDeleteClick(item,bean,view);
  }
}
