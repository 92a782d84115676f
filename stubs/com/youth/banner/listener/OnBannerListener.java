// Stand-in for youth Banner 1.x (com.youth.banner, not served by Maven Central): page click listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index in the image list
     */
    void OnBannerClick(int position);
}
