/*
 * Shows a guide page with two lists of one icon each, one of video guides and one of document
 * rules, both drawn by StrategyIconAdapter from drawable ids. Tapping the video entry builds a
 * shop web URL from the stored member code, nickname, avatar and recommend code, then opens it
 * through NavigationHelper. This class sets no tap handler on the document list.
 */
package com.solronor.ctmm.ui.activity.integral;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.databinding.DocListBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.StrategyPresenter;
import com.solronor.ctmm.presenter2.ProfilePresenter;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.galvovan.mvpvmlib.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略页面
 */
public class StrategyActivity extends BaseActivity<DocListBinding> {
    private StrategyPresenter presenter;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        presenter.getViewModel().setBinding(getBinding());

        //设置Toolbar
        initToolbar(getBinding().toolbar, "");

        // Each list holds mipmap ids, and the adapters show one row per id.
        List<Integer> videoIcons = new ArrayList<>();
        videoIcons.add(R.mipmap.gonglie);
        List<Integer> docIcons = new ArrayList<>();
        docIcons.add(R.mipmap.rule_share);

        StrategyIconAdapter videoListAdapter = new StrategyIconAdapter(context, videoIcons, R.layout.item_list_strategy);
        StrategyIconAdapter docListAdapter = new StrategyIconAdapter(context, docIcons, R.layout.item_list_strategy);
        getBinding().videoListView.setAdapter(videoListAdapter);
        getBinding().docListView.setAdapter(docListAdapter);

        getBinding().videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The values are read at tap time, so profile changes stored after the screen
                // opened are still used.
                String memberId = (String) PreferenceUtils.getPref(context,"memberCode","");
                String nickName = (String) PreferenceUtils.getPref(context,"nickname","");
                String avatar = (String) PreferenceUtils.getPref(context,"avatar","");
                String promoterCode = (String) PreferenceUtils.getPref(context,"recommendCode","");

                String url = UrlConfig.shopBaseUrl + "#/foottypeshar";
                // Every value is passed through Uri.encode so reserved characters stay inside
                // their parameter; a nickname "a&b" is sent as "a%26b". shareType is always 0.
                url = url + "?userCode=" + Uri.encode(memberId) + "&userName=" + Uri.encode(nickName) + "&recommendCode=" + Uri.encode(promoterCode) + "&avatar=" + Uri.encode(avatar) + "&shareType=" + 0;
                NavigationHelper.openShopUrl(getContext(),url);
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null)
            presenter = new StrategyPresenter(this, new ProfilePresenter(getBinding()));
        // Created on the first call and returned unchanged afterwards. initData reads its view
        // model first, so this must have run before initData.
        return presenter;
    }

    private class StrategyIconAdapter extends BaseListAdapter<Integer> {

        public StrategyIconAdapter(Context context, List<Integer> list, int layout) {
            super(context, list, layout);
        }

        @Override
        public void convert(ItemHolder itemHolder, Integer bean) {
            // The item is the drawable id itself and goes straight to the image view.
            itemHolder.setImageResource2(R.id.imageView, bean);
        }
    }
}
