/*
 * Click handler for a shared-activity row that keeps the holder and the share parsed during
 * binding. On click it asks the holder to open that share's URL in a titled web page.
 */
package com.solronor.ctmm.widget.chatui.viewholder;

import android.view.View;

import com.solronor.ctmm.entity.model.ActSendBean;

final class ShareClickListener2 implements View.OnClickListener {
  private final SendChatViewHolder owner;
  private final ActSendBean share;

  private ShareClickListener2(SendChatViewHolder owner, ActSendBean share) {
    this.owner = owner;
    this.share = share;
  }

  public static View.OnClickListener create(SendChatViewHolder owner, ActSendBean share) {
    return new ShareClickListener2(owner, share);
  }

  @Override public void onClick(View v) {
    owner.openShareLink(share, v);
  }
}
