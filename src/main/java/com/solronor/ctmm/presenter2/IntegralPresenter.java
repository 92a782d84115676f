/*
 * Switches a dialog from its GIF view to its end panel and shows the integral value of an
 * IntegralBean.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.GifDialogBinding;
import com.solronor.ctmm.entity.model.IntegralBean;

public class IntegralPresenter extends BasePresenter2 {

    private GifDialogBinding binding;

    public IntegralPresenter(GifDialogBinding binding) {
        this.binding = binding;
    }

    public void setBinding(GifDialogBinding binding) {
        this.binding = binding;
    }

    public void showIntegral(IntegralBean item) {
        // The close button, static image and GIF are hidden before the end panel is shown, so only
        // the panel remains.
        binding.ivClose.setVisibility(View.GONE);
        binding.ivStatic.setVisibility(View.GONE);
        binding.gifImageView.setVisibility(View.GONE);
        binding.relShakeEnd.setVisibility(View.VISIBLE);
        binding.tvCoinNumber.setText(item.getIntegral());
    }
}
