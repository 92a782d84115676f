/*
 * Click handler for a sent image message that hands the click back to its owning holder, which
 * reports the image view and row position.
 */
package com.solronor.ctmm.widget.chatui.viewholder;

import android.view.View;

final class ImageClickListener2 implements View.OnClickListener {
  private final SendChatViewHolder owner;

  private ImageClickListener2(SendChatViewHolder owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SendChatViewHolder owner) {
    return new ImageClickListener2(owner);
  }

  @Override public void onClick(View v) {
    owner.previewImage(v);
  }
}
