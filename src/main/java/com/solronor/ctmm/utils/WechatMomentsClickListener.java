/*
 * Click handler for the moments entry of showWechatSharePopup, forwarding its fields to
 * ShareUtils.shareToMomentsAndDismiss.
 */
package com.solronor.ctmm.utils;

import android.view.View;

import com.solronor.ctmm.widget.PopupHelper;

final class WechatMomentsClickListener implements View.OnClickListener {
  private final PopupHelper popup;
  private final String title;
  /**
   * The caller fills text with the logo and imageUrl with the introduction; because the target's
   * parameters are ordered the same way, the logo still becomes the share image.
   */
  private final String text;
  private final String url;
  private final String imageUrl;

  private WechatMomentsClickListener(PopupHelper popup, String title, String text, String url, String imageUrl) {
    this.popup = popup;
    this.title = title;
    this.text = text;
    this.url = url;
    this.imageUrl = imageUrl;
  }

  public static View.OnClickListener create(PopupHelper popup, String title, String text, String url, String imageUrl) {
    return new WechatMomentsClickListener(popup, title, text, url, imageUrl);
  }

  @Override
  public void onClick(View v) {
    ShareUtils.shareToMomentsAndDismiss(popup, title, text, url, imageUrl, v);
  }
}
