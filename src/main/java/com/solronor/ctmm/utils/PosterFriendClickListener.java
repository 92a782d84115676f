/*
 * Click handler for the friend entry of the popup without moments; it stores the popup plus the
 * share fields and on click starts ShareUtils.shareMiniProgramDelayed, which closes the popup and
 * sends a mini program card after a one-second thumbnail wait.
 */
package com.solronor.ctmm.utils;

import android.view.View;

import com.solronor.ctmm.widget.PopupHelper;

final class PosterFriendClickListener implements View.OnClickListener {
  private final PopupHelper popup;
  /**
   * Image address whose download becomes the card's thumbnail; showSharePopupNoMoments passes the
   * product logo here.
   */
  private final String posterUrl;
  private final String title;
  private final String description;
  private final String webpageUrl;
  private final String path;

  private PosterFriendClickListener(PopupHelper popup, String posterUrl, String title, String description, String webpageUrl, String path) {
    this.popup = popup;
    this.posterUrl = posterUrl;
    this.title = title;
    this.description = description;
    this.webpageUrl = webpageUrl;
    this.path = path;
  }

  public static View.OnClickListener create(PopupHelper popup, String posterUrl, String title, String description, String webpageUrl, String path) {
    return new PosterFriendClickListener(popup, posterUrl, title, description, webpageUrl, path);
  }

  @Override
  public void onClick(View v) {
    ShareUtils.shareMiniProgramDelayed(popup, posterUrl, title, description, webpageUrl, path, v);
  }
}
