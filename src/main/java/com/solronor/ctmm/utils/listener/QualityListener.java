/*
 * Callback contract extending ProductListener: messages, coded errors, view clicks, integer state
 * and selection changes, loaded QualityRecommBean data with a finish flag, load-more requests and
 * a finish signal.
 */
package com.solronor.ctmm.utils.listener;

import android.view.View;

import com.solronor.ctmm.entity.model.QualityRecommBean;

public interface QualityListener extends ProductListener {

    void onMessage(String message);

    void onError(int param1, String message);

    void onItemClick2(View view);

    void onStateChanged(int param);

    void onSelected(int param);

    void onRecommendLoaded(QualityRecommBean dataBean, boolean finish);

    void onLoadMore();

    void onFinish();

}
