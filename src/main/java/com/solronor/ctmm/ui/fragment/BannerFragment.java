/*
 * Shows the product images of a ProdDeatailsBean, passed as the "data" argument, in a banner that
 * loads them with ProdImageLoader, advances every 3000 ms and ignores clicks.
 */
package com.solronor.ctmm.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.BannerBinding;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.widget.imageloder.ProdImageLoader;

import java.util.List;

public class BannerFragment extends BaseFragment<BannerBinding> {
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_banner;
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // No presenter is used, since the banner needs only the fragment arguments.
        return null;
    }

    @Override
    protected void initView(Bundle bundle) {
        this.context = getActivity();
        // The "data" argument must hold a ProdDeatailsBean, or this cast fails.
        List<String> productImgList = ((ProdDeatailsBean) getArguments().getSerializable("data")).getProductImgList();
        getBinding().banner.setImages(productImgList).setDelayTime(3000).setImageLoader(new ProdImageLoader()).setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        }).start();
    }
}
