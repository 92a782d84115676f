/*
 * Routes a click on a view to HomeAdapter2.openBannerUrl, passing along the BannerBean captured
 * when the listener was built through create and the view that was clicked.
 */
package com.solronor.ctmm.ui.adapter;

import android.view.View;

import com.solronor.ctmm.entity.model.BannerBean;

final class BannerBeanClickForwarder implements View.OnClickListener {
    private final HomeAdapter2 owner;
    private final BannerBean bean;

    private BannerBeanClickForwarder(HomeAdapter2 owner, BannerBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public static View.OnClickListener create(HomeAdapter2 owner, BannerBean bean) {
        return new BannerBeanClickForwarder(owner, bean);
    }

    @Override
    public void onClick(View v) {
        owner.openBannerUrl(bean, v);
    }
}
