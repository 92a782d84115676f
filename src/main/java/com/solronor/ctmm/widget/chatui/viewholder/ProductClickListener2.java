/*
 * Click handler for a sent product card that keeps the holder and the product parsed during
 * binding. On click it passes both to the holder's openProduct, so the listener learns which
 * product was tapped.
 */
package com.solronor.ctmm.widget.chatui.viewholder;

import android.view.View;

import com.solronor.ctmm.entity.model.ProdDeatailsBean;

final class ProductClickListener2 implements View.OnClickListener {
  private final SendChatViewHolder owner;
  private final ProdDeatailsBean product;

  private ProductClickListener2(SendChatViewHolder owner, ProdDeatailsBean product) {
    this.owner = owner;
    this.product = product;
  }

  public static View.OnClickListener create(SendChatViewHolder owner, ProdDeatailsBean product) {
    return new ProductClickListener2(owner, product);
  }

  @Override public void onClick(View v) {
    owner.openProduct(product, v);
  }
}
