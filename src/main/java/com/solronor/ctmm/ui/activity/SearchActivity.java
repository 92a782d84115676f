/*
 * Lets the user type a user ID, load that user's card into the shared binding, and tap the card to
 * open its details. createPresenter builds a UserInfoPresenter2 around a UserCardPresenter view
 * model, and initData depends on that presenter already existing, because it dereferences it
 * straight away to attach the binding. The root click reads the loaded user back from that same
 * view model and passes it on as the "userBean" extra.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.EditTextBaseBinding;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.presenter.UserInfoPresenter2;
import com.solronor.ctmm.presenter2.UserCardPresenter;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ToastUtils;

public class SearchActivity extends BaseActivity<EditTextBaseBinding> {

    private Context context;
    private UserInfoPresenter2 presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        setupToolbar(getBinding().toolbarView, "");
        // The view model is given the binding before any listener can fire, so the results of
        // loadUserInfo have somewhere to render.
        presenter.getViewModel().setBinding(getBinding());

        getBinding().rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userId = getBinding().editText.getText().toString();
                // Blank input only shows a prompt toast and sends no request.
                if (ClipboardUtils.isNullOrEmpty(userId)) {
                    ToastUtils.showShortToast(ResourceUtils.getString2(R.string.input_user_id));
                    return;
                }
                presenter.loadUserInfo(userId);
            }
        });

        getBinding().root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DataDetailsActivity.class);
                // The cast holds because createPresenter always wraps a UserCardPresenter. The
                // user passed on is whatever the last load left there.
                UserBean user = ((UserCardPresenter) presenter.getViewModel()).getUser();
                intent.putExtra("userBean", user);
                startActivity(intent);
            }
        });
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // The presenter is created lazily, so repeated calls return the same instance and do not
        // replace the view model that initData already bound.
        if (presenter == null) {
            presenter = new UserInfoPresenter2(this, new UserCardPresenter(getBinding()));
        }
        return presenter;
    }
}
