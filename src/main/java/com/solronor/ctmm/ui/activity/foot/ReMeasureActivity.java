/*
 * Asks whether to measure again for the person named in a NotifyBean extra. Confirming clears the
 * app-wide measuring state, opens the foot measuring screen with the meal and subaccount codes,
 * and closes this screen; the other button only closes it.
 */
package com.solronor.ctmm.ui.activity.foot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.ThreeTextBaseBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.entity.model.NotifyBean;
import com.solronor.ctmm.widget.camera.FootMainActivity;
import com.galvovan.mvpvmlib.base.BasePresenter;

/**
 * 重新测量
 */
public class ReMeasureActivity extends BaseActivity<ThreeTextBaseBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_remeasure;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // notifyBean supplies the name shown here and the two codes passed on when measuring
        // again.
        NotifyBean notifyBean = (NotifyBean) getIntent().getSerializableExtra("notifyBean");

        getBinding().cancelText.setText("【"+notifyBean.getName()+"】宝宝");

        getBinding().measureText.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // Resets the shared state on MyApplication (current
                                                   // user, selected index, retaken values, last
                                                   // keyword) so the new measurement does not start
                                                   // from the previous one's values.
                                                   MyApplication.currentUser = null;
                                                   MyApplication.selectedIndex = -1;

                                                   MyApplication.retakenValue = -1;
                                                   MyApplication.retakenInstepHigh = -1;
                                                   MyApplication.lastKeyword = "";
                                                   // finish() follows so that backing out of the
                                                   // measuring screen does not return here.
                                                   getActivity().startActivity(new Intent(getActivity(), FootMainActivity.class)
                                                           .putExtra("userMealCode", notifyBean.getUserMealCode())
                                                           .putExtra("subaccountCode", notifyBean.getSubaccountCode())
                                                   );
                                                   finish();
                                               }

                                           }

        );
        getBinding().nameText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        }

        );
    }

    /**
     * This screen has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
