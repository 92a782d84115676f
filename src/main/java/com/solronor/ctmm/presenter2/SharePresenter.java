/*
 * Stores a ShareBean and makes the share URL view send it to WeChat as a web page when tapped.
 * bind ignores null, which keeps any earlier listener. Otherwise it saves the bean for getShare
 * and captures it in the click listener.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.WebViewBinding;
import com.solronor.ctmm.entity.model.ShareBean;
import com.solronor.ctmm.utils.ShareUtils;

public class SharePresenter extends BasePresenter2 {

    private WebViewBinding binding;
    private ShareBean share;

    public SharePresenter(WebViewBinding binding) {
        this.binding = binding;
    }

    public void setBinding(WebViewBinding binding) {
        this.binding = binding;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void bind(ShareBean shareData) {
        if (shareData == null) return;
        setShare(shareData);
        binding.tvShareUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields come from the bean captured by bind, even if setShare later replaces
                // the stored one.
                ShareUtils.shareWebpageToWechat(
                        shareData.getTitle(),
                        shareData.getText(),
                        shareData.getUrl(),
                        shareData.getImg()
                );
            }
        });
    }

    public ShareBean getShare() {
        return share;
    }
}
