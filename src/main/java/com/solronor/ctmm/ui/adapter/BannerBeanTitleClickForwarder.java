/*
 * Routes a click to HomeAdapter2.openBannerUrlWithTitle with the BannerBean and title string fixed
 * at construction, plus the clicked view; create is the only way to build one, since the
 * constructor is private.
 */
package com.solronor.ctmm.ui.adapter;

import android.view.View;

import com.solronor.ctmm.entity.model.BannerBean;

final class BannerBeanTitleClickForwarder implements View.OnClickListener {
    private final HomeAdapter2 owner;
    private final BannerBean bean;
    private final String title;

    private BannerBeanTitleClickForwarder(HomeAdapter2 owner, BannerBean bean, String title) {
        this.owner = owner;
        this.bean = bean;
        this.title = title;
    }

    public static View.OnClickListener create(HomeAdapter2 owner, BannerBean bean, String title) {
        return new BannerBeanTitleClickForwarder(owner, bean, title);
    }

    @Override
    public void onClick(View v) {
        owner.openBannerUrlWithTitle(bean, title, v);
    }
}
