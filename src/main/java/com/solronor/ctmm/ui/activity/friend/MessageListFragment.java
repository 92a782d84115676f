/*
 * Shows the conversation list and relays live chat messages to other screens. initData registers
 * with EventBus, starts a share-poster request and installs an anonymous MessageListListener on
 * ChatManager, which then drives this screen through it. A loaded list is parsed into a new
 * adapter, and each chat message is filled in and reposted on EventBus. Pull-to-refresh and a
 * "refreshData" MessageListEvent both call ChatManager.loadMessages, and the answer comes back
 * through onMessageListLoaded. Load-more does no paging.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.databinding.RefreshListBinding;
import com.solronor.ctmm.entity.event.MessageListEvent;
import com.solronor.ctmm.entity.model.ChatBean;
import com.solronor.ctmm.entity.model.MessageBean;
import com.solronor.ctmm.presenter.FriendSearchPresenter;
import com.solronor.ctmm.presenter2.SharePosterPresenter;
import com.solronor.ctmm.ui.adapter.MessageAdapter;
import com.solronor.ctmm.utils.ChatManager;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListFragment extends BaseFragment<RefreshListBinding> implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new FriendSearchPresenter(this, new SharePosterPresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Muted is reset to false here and again in onVisible; handleChatMessage reads this flag
        // to decide whether to forward messages.
        ChatManager.getInstance().setMuted(false);

        // The check stops a second register call, which EventBus rejects with an exception when
        // this fragment is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getBinding().secondText.setOnClickListener(this);
        getBinding().firstText.setOnClickListener(this);
        getBinding().button.setOnClickListener(this);
        getBinding().refreshLayout.setOnRefreshListener(this);
        getBinding().refreshLayout.setOnLoadMoreListener(this);

        presenter.sharePoster("0",false, false);

        ChatManager.getInstance().setListener(new MessageListListener() {
            @Override
            public void onMessageListLoaded(String message) {
                handleMessageList(message);
            }

            @Override
            public void onChatMessage(ChatBean chatBean) {
                handleChatMessage(chatBean);
            }

            // Both refresh callbacks end the spinner with success false. Only a list that parses
            // in handleMessageList ends it with true.
            @Override
            public void onRefreshFinished() {
                getBinding().refreshLayout.finishRefresh(false);
            }

            @Override
            public void onRefreshFailed() {
                getBinding().refreshLayout.finishRefresh(false);
            }
        });
    }

    private void handleChatMessage(ChatBean chatBean) {
        try {
            // Messages are forwarded only while ChatManager.isMuted() returns true; otherwise the
            // method returns without posting anything.
            if (!ChatManager.getInstance().isMuted()) {
                return;
            }

            if ("SHARE".equalsIgnoreCase(chatBean.getMessageType())) {
                // A SHARE message is split only when its text looks like a JSON array of objects;
                // a two-object array posts two beans. A SHARE message in any other form is not
                // posted.
                if (chatBean.getMessage().startsWith("[{") && chatBean.getMessage().endsWith("}]")) {
                    // A malformed array throws JSONException, which is caught below and only
                    // printed. Beans already posted in earlier loop passes stay posted.
                    JSONArray dataArray = new JSONArray(chatBean.getMessage());
                    for (int i = 0; i < dataArray.length(); i++) {
                        chatBean.setNewMsg(true);
                        chatBean.setSendState(5);
                        chatBean.setContent(dataArray.get(i).toString());
                        chatBean.setType(chatBean.getMessageType());
                        // sendType is 2 when the sender code equals the logged-in member code, and
                        // 1 for anyone else.
                        chatBean.setSendType(UserSessionHelper.getMemberCode().equals(chatBean.getFromUser()) ? 2 : 1);
                        // Long division drops the remainder, so a timeStamp of 12345 gives a
                        // createTime of 12.
                        chatBean.setCreateTime(chatBean.getTimeStamp()/1000L);
                        chatBean.setNewMsg(true);
                        chatBean.setFromCode(chatBean.getFromUser());
                        chatBean.setTopicId(chatBean.getTopic());

                        // each entry goes out as its own bean, as the chat screen keeps the bean it gets
                        EventBus.getDefault().post(JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(chatBean), ChatBean.class));
                    }
                }
            } else {
                // Plain messages get the same field mapping as share entries, but the whole
                // message text becomes the content.
                chatBean.setNewMsg(true);
                chatBean.setSendState(5);
                chatBean.setContent(chatBean.getMessage());
                chatBean.setType(chatBean.getMessageType());
                chatBean.setSendType(UserSessionHelper.getMemberCode().equals(chatBean.getFromUser()) ? 2 : 1);
                chatBean.setCreateTime(chatBean.getTimeStamp()/1000L);
                chatBean.setNewMsg(true);
                chatBean.setFromCode(chatBean.getFromUser());
                chatBean.setTopicId(chatBean.getTopic());

                // The instance that ChatManager delivered is changed in place and posted as is,
                // without a copy.
                EventBus.getDefault().post(chatBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleMessageList(String message) {
        try {
            Log.d("Friends List:", "Friends List::" + message);
            // The message must be a JSON object whose "content" key holds an array of MessageBean.
            // Bad JSON or a missing key is caught and printed. The old list and adapter then stay,
            // and the refresh is not finished here.
            JSONObject obj = new JSONObject(message);
            // A fresh list is built on every load. ChatManager's latest merchant message, when it
            // has one, always comes first, ahead of the server entries.
            messages = new ArrayList<>();
            if (ChatManager.getInstance().getLatestMerchantMessage() != null) {
                messages.add(ChatManager.getInstance().getLatestMerchantMessage());
            }

            List<MessageBean> list = JsonUtils.getInstance().fromJsonArray(obj.getString("content"), MessageBean[].class);

            messages.addAll(list);


            // The empty-state view depends only on the server list, so it can show even when a
            // merchant message sits at the top.
            if(list.isEmpty()) {
                getBinding().container.setVisibility(View.VISIBLE);
            }else {
                getBinding().container.setVisibility(View.GONE);
            }


            getBinding().refreshLayout.setEnableAutoLoadMore(true);
            getBinding().refreshLayout.setEnableLoadMore(false);


            // A new adapter replaces the old one on each load instead of updating it. Tapping an
            // avatar searches the owner's customer id through the presenter.
            adapter = new MessageAdapter(getActivity(), messages);
            adapter.setListener(new MessageAdapter.OnAvatarClickListener() {
                @Override
                public void onOwnerClick(String customerId) {
                    presenter.searchFriend(customerId);
                }
            });

            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            getBinding().recyclerView.setAdapter(adapter);
            getBinding().refreshLayout.finishRefresh(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ChatManager.getInstance().loadMessages();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ends the load-more animation at once; nothing more is loaded.
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        ChatManager.getInstance().setMuted(false);

        // When ChatManager reports that it is disconnected, any running refresh animation is
        // stopped before a reconnect is requested.
        if (ChatManager.getInstance().isDisconnected()) {
            getBinding().refreshLayout.finishRefresh();
            ChatManager.getInstance().reconnectIfNeeded();
        }
    }


    @Override
    public void onClick(View v) {
        // Both add-friend views open SearchFriendActivity; the filter view opens
        // FriendListActivity. Any other id does nothing.
        switch (v.getId()) {
            case R.id.btnAddFriend: {
                Intent intent = new Intent(getActivity(), SearchFriendActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tvAddFriend: {
                //搜索好友
                Intent intent = new Intent(getActivity(), SearchFriendActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tvFilterEdit: {
                //好友列表
                Intent intent = new Intent(getActivity(), FriendListActivity.class);
                startActivity(intent);
                break;
            }

            default:
                break;
        }

    }

    /**
     * Delivered on the main thread. Only events of type "refreshData" reload the list; all other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageListEvent event) {
        if ("refreshData".equals(event.getType())) {
            ChatManager.getInstance().loadMessages();
        }
    }

    /**
     * The callback contract through which ChatManager reaches this fragment; initData implements
     * it anonymously.
     */
    public interface MessageListListener {
        void onMessageListLoaded(String message);

        void onChatMessage(ChatBean chatBean);

        void onRefreshFinished();

        void onRefreshFailed();
    }

    private FriendSearchPresenter presenter;
    private MessageAdapter adapter;
    private List<MessageBean> messages;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so EventBus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
