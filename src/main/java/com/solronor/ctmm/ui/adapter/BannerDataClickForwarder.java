/*
 * Routes a click to HomeAdapter2.showCategoryList with the BannerListData.BannerData captured by
 * create and the clicked view; each listener instance stays bound to that one data item.
 */
package com.solronor.ctmm.ui.adapter;

import android.view.View;

import com.solronor.ctmm.entity.model.BannerListData;

final class BannerDataClickForwarder implements View.OnClickListener {
    private final HomeAdapter2 owner;
    private final BannerListData.BannerData data;

    private BannerDataClickForwarder(HomeAdapter2 owner, BannerListData.BannerData data) {
        this.owner = owner;
        this.data = data;
    }

    public static View.OnClickListener create(HomeAdapter2 owner, BannerListData.BannerData data) {
        return new BannerDataClickForwarder(owner, data);
    }

    @Override
    public void onClick(View v) {
        owner.showCategoryList(data, v);
    }
}
