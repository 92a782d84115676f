/*
 * Click handler for the send button on the fallback product row; a click goes to the holder's
 * resend, which reports the row position.
 */
package com.solronor.ctmm.widget.chatui.viewholder;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
  private final SendChatViewHolder owner;

  private ResendClickListener(SendChatViewHolder owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SendChatViewHolder owner) {
    return new ResendClickListener(owner);
  }

  @Override public void onClick(View v) {
    owner.resend(v);
  }
}
