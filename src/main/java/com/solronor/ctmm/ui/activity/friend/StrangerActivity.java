/*
 * Shows the profile of a user found by search, read as a SearchFriendBean from the launching
 * intent. Its isFriend flag switches the screen between add-friend and send-message modes. Adding
 * sends the user's code to AddMessagePresenter. Messaging builds a MessageBean and opens
 * MessageActivity. Tapping the activity grid opens a friend-circle web page for that user. The add
 * button's listener uses presenter, so it depends on createPresenter having set that field.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.databinding.RankBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.presenter.AddMessagePresenter;
import com.solronor.ctmm.presenter2.WithdrawDetailPresenter;
import com.solronor.ctmm.entity.model.MessageBean;
import com.solronor.ctmm.entity.model.SearchFriendBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.NavigationHelper;
import com.galvovan.mvpvmlib.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友
 */

public class StrangerActivity extends BaseActivity<RankBinding> {
    private AddMessagePresenter presenter;

    /**
     * Keeps at most the first six activities, indexes 0 to 5: with 8 entries only 6 reach the
     * grid. A null list returns before any view is touched, so the section's visibility stays as
     * it was; an empty list hides linearAct.
     */
    private void loadActInfo(List<SearchFriendBean.ActInfoBean> actInfo) {
        if (actInfo == null) return;
        List<SearchFriendBean.ActInfoBean> newActList = new ArrayList<>();
        for (int i = 0; i < actInfo.size(); i++) {
            if (i < 6) {
                newActList.add(actInfo.get(i));
            }
        }
        ((RankBinding) this.getBinding()).linearAct.setVisibility(actInfo.size() == 0 ? View.GONE : View.VISIBLE);
        // The adapter gets the trimmed list, so it never sees a position above 5, and convert
        // below relies on that.
        ActInfoGridAdapter actInfoListAdapter = new ActInfoGridAdapter(this.getContext(), newActList, R.layout.item_grid_act);
        ((RankBinding) this.getBinding()).gridView.setAdapter(actInfoListAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stranger;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((RankBinding) this.getBinding()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The cast expects the launcher to have put a SearchFriendBean under this key. The
        // variable is final so the anonymous listeners below can capture it.
        final SearchFriendBean searchFriendBean = (SearchFriendBean) getIntent().getSerializableExtra("searchFriendBean");
        loadActInfo(searchFriendBean.getActInfo());
        ((RankBinding) this.getBinding()).tvUserName.setText(searchFriendBean.getUserName());
        ((RankBinding) this.getBinding()).circleImage.setImageURI(Uri.parse(searchFriendBean.getAvatar()));
        ((RankBinding) this.getBinding()).tvLevelName.setText(searchFriendBean.getLevelName());
        ((RankBinding) this.getBinding()).tvID.setText(searchFriendBean.getUserCode());
        ((RankBinding) this.getBinding()).toolbar.setTitle(searchFriendBean.isFriend() ? "" : "添加好友");
        ((RankBinding) this.getBinding()).btnAddFriend.setVisibility(searchFriendBean.isFriend() ? View.GONE : View.VISIBLE);
        ((RankBinding) this.getBinding()).relSendMsg.setVisibility(searchFriendBean.isFriend() ? View.VISIBLE : View.GONE);
        ((RankBinding) this.getBinding()).relSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the topic id, user code, avatar and name into the bean that
                // MessageActivity receives as the "messageBean" extra. The row is visible only for
                // existing friends.
                MessageBean bean = new MessageBean();
                bean.setTopicId(searchFriendBean.getSocialTopicId());
                bean.setOwnerCode(searchFriendBean.getUserCode());
                bean.setHeadImage(searchFriendBean.getAvatar());
                bean.setName(searchFriendBean.getUserName());

                Intent intent = new Intent(getContext(), MessageActivity.class);
                intent.putExtra("messageBean", bean);
                startActivity(intent);
            }
        });

        ((RankBinding) this.getBinding()).btnAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only for non-friends, because btnAddFriend is GONE when isFriend is
                // true.
                presenter.addMessage(searchFriendBean.getUserCode());
            }
        });

        ((RankBinding) this.getBinding()).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every grid cell opens the same page, the sixth "more" cell included. Each value
                // goes through Uri.encode so reserved characters stay inside their parameter; for
                // example a name "A&B" is sent as "A%26B".
                NavigationHelper.openPayPage(StrangerActivity.this, UrlConfig.shopBaseUrl, "#/friendcircleList?avatar=" + Uri.encode(searchFriendBean.getAvatar()) + "&userName=" + Uri.encode(searchFriendBean.getUserName()) + "&userId=" + Uri.encode(searchFriendBean.getUserCode()));
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Created on the first call and returned unchanged on later calls.
        if (presenter == null)
            presenter = new AddMessagePresenter(this, new WithdrawDetailPresenter(this.getBinding()));
        return presenter;
    }

    /**
     * 使用GridView显示活动列表
     */
    private class ActInfoGridAdapter extends BaseListAdapter<SearchFriendBean.ActInfoBean> {

        public ActInfoGridAdapter(Context context, List<SearchFriendBean.ActInfoBean> list, int layout) {
            super(context, list, layout);
        }

        /**
         * Positions 0 to 4 only get their small image. Position 5, the last cell loadActInfo
         * allows, shows iv_more and hides its image. So six or more activities give five pictures
         * plus a more marker.
         */
        @Override
        public void convert(ItemHolder itemHolder, SearchFriendBean.ActInfoBean bean) {


            itemHolder.setImageUrl(R.id.circleImageView, bean.getImg_small());
            if (itemHolder.getPosition() == 5) itemHolder.getView(R.id.iv_more).setVisibility(View.VISIBLE);
            if (itemHolder.getPosition() >= 5)
                itemHolder.getView(R.id.circleImageView).setVisibility(View.GONE);
        }
    }
}
