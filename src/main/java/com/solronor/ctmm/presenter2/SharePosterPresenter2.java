/*
 * Holds share and poster data for a web view screen and turns a share text view into a button that
 * opens a share popup. bindShare shows the view and captures the ShareBean given to it. Later
 * calls to updateShare or setShare change what getShare returns, but not what the popup shares.
 * bindShare and updateShare both ignore a null ShareBean, which leaves the view's visibility,
 * listener and stored share unchanged.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.WebViewBinding2;
import com.solronor.ctmm.entity.model.ShareBean;
import com.solronor.ctmm.entity.model.SharePosterBean;
import com.solronor.ctmm.utils.ShareUtils;

public class SharePosterPresenter2 extends BasePresenter2 {

    private WebViewBinding2 binding;
    private ShareBean share;
    private SharePosterBean poster;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
        }
    };

    public SharePosterPresenter2(WebViewBinding2 binding) {
        this.binding = binding;
    }

    public void setBinding(WebViewBinding2 binding) {
        this.binding = binding;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setPoster(SharePosterBean poster) {
        this.poster = poster;
    }

    public void bindShare(Activity activity, ShareBean shareData, String taskId) {
        if (shareData == null) return;
        binding.shareText.setVisibility(View.VISIBLE);
        binding.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the title, text, link, image and mini-program URL, read at click
                // time from the bean captured by bindShare.
                ShareUtils.showSharePopupNoMoments(
                        activity,
                        v,
                        shareData.getTitle(),
                        shareData.getText(),
                        shareData.getUrl(),
                        shareData.getImg(),
                        shareData.getMpUrl()
                );
            }
        });

    }


    public void updateShare(ShareBean shareData) {
        if (shareData == null) return;
        setShare(shareData);
    }

    public ShareBean getShare() {
        return share;
    }

    public SharePosterBean getPoster() {
        return poster;
    }


}
