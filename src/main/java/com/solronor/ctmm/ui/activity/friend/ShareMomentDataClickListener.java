/*
 * Click listener that captures a JSON object, a share text and a share URL when it is built. On
 * each click it passes those same values, plus the clicked view, to
 * ShareMomentActivity.submitShare. The fields are final, so sharing different data needs a new
 * listener from create.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.view.View;

import org.json.JSONObject;

final class ShareMomentDataClickListener implements View.OnClickListener {
  private final ShareMomentActivity activity;
  private final JSONObject json;
  private final String shareText;
  private final String shareUrl;

  private ShareMomentDataClickListener(ShareMomentActivity activity, JSONObject json, String shareText, String shareUrl) {
    this.activity = activity;
    this.json = json;
    this.shareText = shareText;
    this.shareUrl = shareUrl;
  }

  public static View.OnClickListener create(ShareMomentActivity activity, JSONObject json, String shareText, String shareUrl) {
    return new ShareMomentDataClickListener(activity, json, shareText, shareUrl);
  }

  @Override
  public void onClick(View view) {
    activity.submitShare(json, shareText, shareUrl, view);
  }
}
