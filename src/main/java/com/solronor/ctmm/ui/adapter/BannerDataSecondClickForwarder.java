/*
 * Routes a click to HomeAdapter2.refreshMerchantList, handing it the BannerData captured by create
 * together with the clicked view; the fields are final, so a listener stays tied to one item.
 */
package com.solronor.ctmm.ui.adapter;

import android.view.View;

import com.solronor.ctmm.entity.model.BannerListData;

final class BannerDataSecondClickForwarder implements View.OnClickListener {
    private final HomeAdapter2 owner;
    private final BannerListData.BannerData data;

    private BannerDataSecondClickForwarder(HomeAdapter2 owner, BannerListData.BannerData data) {
        this.owner = owner;
        this.data = data;
    }

    public static View.OnClickListener create(HomeAdapter2 owner, BannerListData.BannerData data) {
        return new BannerDataSecondClickForwarder(owner, data);
    }

    @Override
    public void onClick(View v) {
        owner.refreshMerchantList(data, v);
    }
}
