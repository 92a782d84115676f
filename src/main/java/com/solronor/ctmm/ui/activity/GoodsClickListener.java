/*
 * Per-item click listener that hands its bound goods bean and the clicked view to the goods
 * adapter's onSendClick, so each row reports its own bean.
 */
package com.solronor.ctmm.ui.activity;

import android.view.View;

import com.solronor.ctmm.entity.model.LiveGoodsListBean;

final class GoodsClickListener implements View.OnClickListener {
  private final CameraPushMainActivity.GoodsAdapter parent;
  private final LiveGoodsListBean goodsBean;

  private GoodsClickListener(CameraPushMainActivity.GoodsAdapter parent,
      LiveGoodsListBean goodsBean) {
    this.parent = parent;
    this.goodsBean = goodsBean;
  }

  /**
   * Each call yields a new listener tied to one bean; the constructor is private.
   */
  public static View.OnClickListener create(CameraPushMainActivity.GoodsAdapter parent,
      LiveGoodsListBean goodsBean) {
    return new GoodsClickListener(parent, goodsBean);
  }

  @Override
  public void onClick(View view) {
    parent.onSendClick(goodsBean, view);
  }
}
