/*
 * Runs a one-to-one chat screen that loads history over a STOMP connection, shows it in a recycler
 * list, and sends text, image, voice, video, share and product messages. It works either as a
 * topic chat, with a MessageBean from the intent, or as a customer-service chat whose topic, peer
 * and avatar arrive in the first history payload. History loads by subscribing to a STOMP topic
 * and disposing the subscription once the first payload is handled. Live incoming messages and
 * outgoing text both arrive as ChatBean events on EventBus. Files are uploaded over HTTP first,
 * and the returned URL is then sent as a chat message.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.databinding.ChatProductBinding;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.entity.model.ChatBean;
import com.solronor.ctmm.entity.model.MessageBean;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.entity.model.VoiceBean;
import com.solronor.ctmm.stomp.dto.StompHeader;
import com.solronor.ctmm.stomp.dto.StompMessage;
import com.solronor.ctmm.ui.activity.ReportActivity;
import com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ChatManager;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.DateUtils;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.NetworkUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.chatui.adapter.ChatAdapter;
import com.solronor.ctmm.widget.chatui.bean.ImageInfo;
import com.solronor.ctmm.widget.chatui.ui.activity.FullImageActivity;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.chat.bean.Faceicon;
import org.kymjs.chat.emoji.DisplayRules;
import org.kymjs.chat.widget.KJChatKeyboard;

public class MessageActivity extends BaseActivity<ChatProductBinding> {

    /**
     * 正在播放的voice动画的resId
     */
    private int playingRes = 0;
    /**
     * 不是正在播放的voice的默认的resId
     */
    private int idleRes = 0;
    /**
     * voice播放动画
     */
    private AnimationDrawable playingAnimation = null;
    /**
     * 正在播放音频的ImageView
     */
    private ImageView playingImageView;
    /**
     * Saved in initData so the report click listener can start its activity.
     */
    private Context activityContext;
    /**
     * Product card waiting to be sent in a customer-service chat; while non-null, each history
     * load appends it as a local item at the end of the list.
     */
    private ProdDeatailsBean prodDetails = null;
    /**
     * Time of the last accepted send, in milliseconds; set when the screen starts and when an
     * EventBus text event is sent, and used for a 500 ms throttle on sends.
     */
    private long lastSendTime = 0;
    /**
     * Hint text that is made visible only when a topic chat's history comes back empty.
     */
    private TextView nameText;
    // 消息列表
    private EasyRecyclerView chatList;
    //聊天适配器
    private ChatAdapter chatAdapter;
    // 线性布局管理器
    private LinearLayoutManager layoutManager;
    // 键盘
    private KJChatKeyboard chatKeyboard;
    /**
     * Present only when chatType is 0; supplies the topic, the peer's owner code, name and head
     * image.
     */
    private MessageBean messageBean;
    /**
     * Mirrors the adapter's contents item for item, so positions from adapter callbacks index
     * straight into this list.
     */
    private List<ChatBean> chatMessages;
    private int chatType = 0; //聊天类型，默认代购聊天,1 客服聊天

    /**
     * For chatType 0 taken from messageBean; for chatType 1 filled from the history payload, so
     * live messages and sends in that mode need a history load to have finished first.
     */
    private String topicId;
    private String toUser;
    private String userName;
    private String avatar;

    /**
     * Handles taps on list items; each callback reads its item from chatMessages by adapter
     * position.
     */
    private ChatAdapter.OnItemActionListener chatItemListener = new ChatAdapter.OnItemActionListener() {
        @Override
        public void onHeaderClick(int position) {

        }

        @Override
        public void onImageClick(View view, int position) {
            // The on-screen rectangle of the tapped thumbnail is passed along so the full-screen
            // view can start from where the image sits.
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setX(location[0]);
            imageInfo.setY(location[1]);
            imageInfo.setWidth(view.getWidth());
            imageInfo.setHeight(view.getHeight());
            String url = chatMessages.get(position).getContent();
            imageInfo.setUrl(url);

            // Posted sticky before the activity starts, so FullImageActivity can pick it up after
            // it is created.
            EventBus.getDefault().postSticky(imageInfo);
            Intent mIntent = new Intent(MessageActivity.this, FullImageActivity.class);
            startActivity(mIntent);
            // A transition of 0, 0 turns off the default animation, leaving only the full-image
            // view's own.
            overridePendingTransition(0, 0);
        }

        // Only one voice clip animates at a time: the previous view is reset to its idle icon
        // before the tapped one starts.
        @Override
        public void onVoiceClick(final ImageView voice, final int position) {
            // 语音播放
            if (playingImageView != null) {
                playingImageView.setImageResource(idleRes);
                playingImageView = null;
            }

            // sendType 1 is a received message, 2 a sent one, so the icon side follows who spoke;
            // any other value keeps the resources chosen for the previous clip.
            switch (chatMessages.get(position).getSendType()) {
                case 1:
                    playingRes = R.drawable.voice_left;
                    idleRes = R.mipmap.icon_voice_left3;
                    break;
                case 2:
                    playingRes = R.drawable.voice_right;
                    idleRes = R.mipmap.icon_voice_right3;
                    break;
            }
            playingImageView = voice;
            playingImageView.setImageResource(playingRes);
            // The playing resource is an animation drawable, so the cast works only after
            // setImageResource has set it on the view.
            playingAnimation = (AnimationDrawable) voice.getDrawable();
            playingAnimation.start();
            org.kymjs.chat.widget.MediaManager.playSound(chatMessages.get(position).getFilepath(),
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // On completion the view stored in playingImageView is reset, which is
                            // the latest clip tapped.
                            playingImageView.setImageResource(idleRes);
                        }
                    });
        }

        @Override
        public void onTextClick(int position) {
            // Opens the item's content in the video player.
            NavigationHelper.openVideoPlayer(MessageActivity.this, chatMessages.get(position).getContent(), true, false);
        }

        @Override
        public void onProductClick(int position, ProdDeatailsBean prodDeatailsBean) {
            Intent mIntent = new Intent(MessageActivity.this, ProdDetailsActivity.class);
            mIntent.putExtra(Constants.productIdKey, prodDeatailsBean.getProduct_code());
            startActivity(mIntent);
        }

        // A long press on the pending product card sends its id as a PRODUCT message and removes
        // the local card.
        @Override
        public void onItemLongClick(int position) {
            sendMessage("PRODUCT", chatMessages.get(position).getProdDeatailsBean2().getId());
            // The adapter item is removed before the list entry, because both lookups use
            // chatMessages.get(position).
            chatAdapter.remove(chatMessages.get(position));
            chatMessages.remove(position);
            // Cleared so later history reloads stop appending the card.
            prodDetails = null;
        }
    };

    /**
     * Requests history by subscribing to a STOMP topic with paging headers; the reply goes to
     * handleHistory, and failures go to handleError.
     */
    private void loadMessages() {
        // Set first so the scroll-to-top listener cannot start a second load while this one is
        // pending.
        loading = true;
        String path;
        List<StompHeader> headers = new ArrayList<>();
        // A topic chat asks for old messages of its topicId; a customer-service chat asks the
        // merchant channel, whose reply also carries the topic and peer details.
        if (chatType == 0) {
            path = "/chat/old.messages";
            headers.add(new StompHeader("topicId", messageBean.getTopicId()));
        } else {
            path = "/chat/channel.merchant";
            headers.add(new StompHeader("merchantCode", "1"));
        }
        // Page stays 0 and size grows by 20 per completed load, so each request fetches the whole
        // history so far: pageIndex 2 gives size 60.
        headers.add(new StompHeader("page", "" + 0));
        headers.add(new StompHeader("size", String.valueOf(pageIndex * 20 + 20)));
        // Kept so handleHistory and handleError can unsubscribe from the same destination.
        messagePath = path;
        // Without a STOMP client no subscription is made, and history stays empty until the next
        // load attempt, which a scroll to the top can make.
        if (ChatManager.getInstance().getStompClient() == null) {
            loading = false;
            return;
        }
        disposable = ChatManager.getInstance().getStompClient().topic(path, headers).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleHistory, this::handleError);
    }

    /**
     * Sets the toolbar title and makes its navigation icon act like the back key; nothing happens
     * if the layout has no toolbar.
     */
    private void setToolbarTitle(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Clears the loading flag so scrolling can retry, then drops the subscription and, while the
     * client is connected, unsubscribes the history destination.
     */
    void handleError(Throwable throwable) {
        loading = false;
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        if (!ChatManager.getInstance().isDisconnected()) {
            ChatManager.getInstance().getStompClient().unsubscribe(messagePath);
        }
    }

    /**
     * Number of history loads handled so far; it sets the size header and picks the scroll
     * position after a reload.
     */
    private int pageIndex = 0;
    private boolean loading = false;
    /**
     * Set by loadMessages and disposed after each history reply or error.
     */
    Disposable disposable;//保存订阅对象，用来取消订阅
    private String messagePath = "";

    /**
     * Parses one history reply, rebuilds the whole list from it, and closes the subscription, so
     * each load yields one payload.
     */
    void handleHistory(StompMessage stompMessage) throws JSONException {
        List<ChatBean> chatBeans;
        LogUtils.logError("----聊天消息=" + stompMessage.getPayload());
        JSONObject object = new JSONObject(stompMessage.getPayload());
        // A topic chat reply holds the messages in "content"; a customer-service reply nests them
        // under "page" and adds topic, peer, name and avatar, which sends and live-message
        // filtering then rely on.
        if (chatType == 0) {
            chatBeans = JsonUtils.getInstance().fromJsonArray(object.getString("content"), ChatBean[].class);
        } else {
            JSONObject o = object.getJSONObject("page");
            chatBeans = JsonUtils.getInstance().fromJsonArray(o.getString("content"), ChatBean[].class);
            topicId = object.getString("topicId");
            toUser = object.getString("toUser");
            userName = object.getString("userName");
            avatar = object.getString("avatar");
            setToolbarTitle(userName);
        }
        if (chatBeans.size() == 0 && messageBean != null) {
            nameText.setVisibility(View.VISIBLE);
            String name = "你已添加了" + messageBean.getName() + "，现在可以开始聊天了";
            nameText.setText(name);
        }
        // Reversed to oldest first, so the newest message ends at the bottom.
        Collections.reverse(chatBeans);

        List<ChatBean> chatList = new ArrayList<>();
        // Times are in seconds and multiplied by 1000 for formatting; when consecutive messages
        // share a formatted date, each after the first gets createTime 0, so only the first of
        // each date keeps its time.
        String pre_date = "";
        for (ChatBean chatBean : chatBeans) {
            String post_date = DateUtils.formatDate((chatBean.getCreateTime() * 1000L));
            if (!pre_date.equals(post_date)) {
                chatBean.setCreateTime(chatBean.getCreateTime());
                pre_date = post_date;
            } else {
                chatBean.setCreateTime(0);
            }
            // Video content is either a JSON object with "video" and "videoImage" fields or a bare
            // path.
            if ("video".equals(chatBean.getType())) {
                if (chatBean.getContent().startsWith("{") && chatBean.getContent().endsWith("}")) {
                    JSONObject jsonObject = new JSONObject(chatBean.getContent());
                    chatBean.setContent(null);
                    chatBean.setVideoPath(jsonObject.getString("video"));
                    chatBean.setVideoImage(jsonObject.getString("videoImage"));
                } else {
                    chatBean.setVideoPath(chatBean.getContent());
                }
            } else if ("product".equals(chatBean.getType())) {
                chatBean.setProdDeatailsBean(JsonUtils.getInstance().fromJson(chatBean.getContent(), ProdDeatailsBean.class));
            } else if ("image".equals(chatBean.getType())) {
                chatBean.setImageUrl(chatBean.getContent());
            } else if ("voice".equals(chatBean.getType())) {
                // Voice content may be a bare URL, which gets a duration of 1, or JSON: with "a"
                // and "d" keys the URL is read from "i" and the duration is 1; otherwise it is
                // parsed as a VoiceBean for duration and file path.
                String url = chatBean.getContent();
                if (url.startsWith("{") && url.endsWith("}")) {
                    JSONObject jsonObject = new JSONObject(url);
                    if (jsonObject.has("a") && jsonObject.has("d")) {
                        chatBean.setTime(1);
                        url = jsonObject.getString("i");
                    } else {
                        VoiceBean voiceBean = JsonUtils.getInstance().fromJson(url, VoiceBean.class);
                        chatBean.setTime(voiceBean.getTime());
                        url = voiceBean.getFilePath();
                    }
                } else {
                    chatBean.setTime(1);
                }
                chatBean.setFilepath(url);
            } else {
                chatBean.setContent(chatBean.getContent());
            }
            // Messages from the current member are marked as sent (2) and all others as received
            // (1), which sets the bubble side.
            chatBean.setSendType(UserSessionHelper.getMemberCode().equals(chatBean.getFromCode()) ? 2 : 1);
            if (messageBean != null) {
                chatBean.setHeader(UserSessionHelper.getMemberCode().equals(chatBean.getFromCode()) ? UserSessionHelper.getAvatar() : messageBean.getHeadImage());
            }
            // In a customer-service chat, received messages use the avatar from the payload when
            // it is non-empty.
            if (chatType == 1 && !UserSessionHelper.getMemberCode().equals(chatBean.getFromCode()) && !ClipboardUtils.isNullOrEmpty(avatar)) {
                chatBean.setHeader(avatar);
            }
            chatList.add(chatBean);
        }
        // The pending product card is appended after the history with sendState 5 and the current
        // time in seconds, so it sits at the bottom on every reload until it is sent.
        if (prodDetails != null) {
            ChatBean chatBean = new ChatBean();
            chatBean.setSendState(5);
            chatBean.setProdDeatailsBean2(prodDetails);
            chatBean.setSendType(2);
            chatBean.setCreateTime(System.currentTimeMillis() / 1000);
            chatBean.setNewMsg(true);
            chatList.add(chatBean);
        }
        // Carries the last date into live-message handling, so a new message on the same date
        // shows no time.
        if (chatList.size() > 0) {
            lastDateText = pre_date;
        }
        // Both lists are replaced, not added to, because each reply holds the full history up to
        // the requested size.
        chatMessages.clear();
        chatAdapter.clear();
        chatMessages.addAll(chatList);
        chatAdapter.addAll(chatList);
        // The first load jumps to the bottom; later loads land near where the old top was: 60
        // items at pageIndex 2 give 60 - 41 + 5 = 24.
        if (pageIndex == 0) {
            this.chatList.scrollToPosition(chatAdapter.getCount() - 1);
            this.chatList.getRecyclerView().scrollToPosition(chatMessages.size() - 1);
            this.chatList.getRecyclerView().smoothScrollToPosition(chatMessages.size() - 1);
        }
        if (pageIndex > 0) {
            this.chatList.scrollToPosition(chatMessages.size() - ((pageIndex * 20) + 1) + 5);
        }
        pageIndex++;

        // Steps after the rebuild: release the loading flag, dispose the subscription, and
        // unsubscribe while connected.
        loading = false;
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        if (!ChatManager.getInstance().isDisconnected()) {
            ChatManager.getInstance().getStompClient().unsubscribe(messagePath);
        }
        // An image URL handed over in the intent is sent only now, once the customer-service topic
        // and peer are known, and is then cleared so it is sent once.
        if (!ClipboardUtils.isNullOrEmpty(failImageUrl)) {
            sendMessage("IMAGE", failImageUrl);
            failImageUrl = "";
        }
    }


    /**
     * Sets up the list, its adapter, the backing list and the item listener; it must run before
     * any history reply, which writes into both lists.
     */
    private void initChatList() {
        chatList = findViewById(R.id.chat_list);
        chatList.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        chatMessages = new ArrayList<>();
        chatAdapter = new ChatAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Rebinds every row each time scrolling stops.
                        chatAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        chatAdapter.setOnItemActionListener(chatItemListener);
    }

    /**
     * Formatted date of the newest message shown, used to decide whether an incoming message gets
     * a visible time.
     */
    private String lastDateText = "";

    /**
     * Takes ChatBean events on the main thread: new messages are shown if they belong to this
     * topic, and other events are sent as text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(ChatBean event) {
        if (event.isNewMsg()) {
            // Messages for other topics, or any message before the topic is known, are ignored.
            if (ClipboardUtils.isNullOrEmpty(topicId) || !topicId.equals(event.getTopicId()))
                return;
            // The time is kept only when the date differs from the last one shown; otherwise it is
            // set to 0, as in history.
            long postTime = 0;
            String post_date = DateUtils.formatDate((event.getCreateTime() * 1000));
            if (!lastDateText.equals(post_date)) {
                postTime = event.getCreateTime();
                lastDateText = post_date;
            }
            event.setCreateTime(postTime);
            if (chatType == 1 && event.getSendType() == 1 && !ClipboardUtils.isNullOrEmpty(avatar))
                event.setHeader(avatar);
            chatKeyboard.hideSoundLayout();
            // In a topic chat the header follows the side: own avatar for sent, the peer's head
            // image for received.
            if (messageBean != null) {
                event.setHeader(event.getSendType() == 2 ? UserSessionHelper.getAvatar() : messageBean.getHeadImage());
            }
            chatMessages.add(event);
            chatAdapter.add(event);
            chatList.scrollToPosition(chatAdapter.getCount() - 1);
            // After the append, the last rows are refreshed: with 10 items the range starts at 4;
            // with 6 to 8 items it starts 3 from the end.
            if (chatAdapter.getCount() > 8) {
                chatAdapter.notifyItemRangeChanged(chatAdapter.getCount() - 6, chatAdapter.getCount());
            } else if (chatAdapter.getCount() > 5) {
                chatAdapter.notifyItemRangeChanged(chatAdapter.getCount() - 3, chatAdapter.getCount());
            }
        } else {
            // Events that are not new messages are sent as text, but only when at least 500 ms
            // have passed since the last accepted send.
            if (System.currentTimeMillis() - lastSendTime >= 500) {
                LogUtils.logError("0.5秒后才能再次发送消息");
                lastSendTime = System.currentTimeMillis();
                sendMessage("TEXT", event.getContent());
            }
        }
    }

    /**
     * Makes the teardown in registerBus run once, although both onPause and onDestroy call it.
     */
    private boolean eventBusRegistered = false;

    /**
     * Teardown despite its name: it unmutes the chat manager, removes sticky events matching this
     * activity, and unregisters from EventBus.
     */
    private void registerBus() {
        if (eventBusRegistered) return;
        ChatManager.getInstance().setMuted(false);
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);
        eventBusRegistered = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityContext = this;
        //注册EventBus
        EventBus.getDefault().register(this);
        // Paused and muted while this screen is open; registerBus clears the mute on teardown.
        ChatManager.getInstance().setPaused(true);
        ChatManager.getInstance().setMuted(true);

        nameText = findViewById(R.id.tvName);
        chatList = findViewById(R.id.chat_list);
        lastSendTime = System.currentTimeMillis();

        // Extra "chat_type": 0 is a topic chat, 1 is customer service.
        chatType = getIntent().getIntExtra("chat_type", 0);
        if (chatType == 0) {
            messageBean = (MessageBean) getIntent().getSerializableExtra("messageBean");
            topicId = messageBean.getTopicId();
            setToolbarTitle(messageBean != null ? messageBean.getName() : "");
        } else {
            setToolbarTitle("客服");
            // A customer-service chat can start with a product to offer and an image URL to send
            // after history loads.
            prodDetails = (ProdDeatailsBean) getIntent().getSerializableExtra("prodDeatailsBean");
            failImageUrl = getIntent().getStringExtra("failImageUrl");
        }
        initChatList();
        loadMessages();
        // Called after the load request; if no client existed yet, that load returned early and a
        // later scroll to the top retries it.
        ChatManager.getInstance().reconnectIfNeeded();
        chatList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            boolean canScrollUp = recyclerView.canScrollVertically(-1);
                            // The next, larger history load starts only when scrolling stops with
                            // the first item visible, the list unable to scroll further up, and no
                            // load pending.
                            if (!loading && !canScrollUp && firstVisibleItemPosition == 0) {
                                loadMessages();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        getBinding().ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activityContext, ReportActivity.class));
            }
        });

        chatKeyboard = findViewById(R.id.chat_msg_input_box);
        chatKeyboard.setActivity(this);
        // The keyboard view must be set before initKeyboard attaches listeners to it and before
        // list touches try to hide it.
        initKeyboard();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Wires the input box: the function panel, voice, text, emoji, backspace and face data, and
     * hides the keyboard when the list is touched.
     */
    private void initKeyboard() {
        // 添加功能
        chatKeyboard.setOnOperationListener(new org.kymjs.chat.OnOperationListener() {
            @Override
            public void selectedFunction(int way) {
                // Function 0 picks a topic to share, 1 records a video with the camera, 2 opens
                // the image picker for one image.
                switch (way) {
                    case 0:
                        startActivityForResult(new Intent(getActivity(), ActListActivity.class), REQUEST_CODE_SELECT_TOPIC);
                        break;
                    case 1:
                        Intent intent1 = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        File file = null;
                        Uri uri = null;
                        try {
                            // If the file cannot be made, uri stays null and the camera app uses
                            // its own output location.
                            file = createVideoFile();
                            uri = Uri.fromFile(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        intent1.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(intent1, 1);
                        break;
                    case 2:
                        Phoenix.with()
                                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                                .maxPickNumber(1)// 最大选择数量
                                .minPickNumber(0)// 最小选择数量
                                .spanCount(4)// 每行显示个数
                                .enablePreview(true)// 是否开启预览
                                .enableCamera(true)// 是否开启拍照
                                .enableAnimation(true)// 选择界面图片点击效果
                                .enableCompress(true)// 是否开启压缩
                                .compressPictureFilterSize(1024)//多少kb以下的图片不压缩
                                .compressVideoFilterSize(2018)//多少kb以下的视频不压缩
                                .thumbnailHeight(160)// 选择界面图片高度
                                .thumbnailWidth(160)// 选择界面图片宽度
                                .enableClickSound(false)// 是否开启点击声音
                                .pickedMediaList(new ArrayList<>())// 已选图片数据
                                .videoFilterTime(0)//显示多少秒以内的视频
                                .mediaFilterSize(10000)//显示多少kb以内的图片或视频
                                .start(MessageActivity.this, 1, REQUEST_CODE_SELECT_PIC);
                        break;
                }
            }

            @Override
            public void sendVoice(long seconds, String filePath) {
                // The duration is treated as milliseconds: under 1000 is rejected, otherwise it is
                // sent in whole seconds, so 2500 becomes 2.
                if (seconds < 1000) {
                    ToastUtils.showShortToast("说话时间太短！");
                } else {
                    uploadFile("VOICE", new File(filePath), seconds / 1000);
                }
            }

            @Override
            public void send(String text) {
                // A send is refused with a toast when there is no network, or when the chat client
                // is disconnected, in which case a reconnect is also started.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.showShortToast("网络未连接！");
                    return;
                }
                if (ChatManager.getInstance().isDisconnected()) {
                    ChatManager.getInstance().reconnect();
                    ToastUtils.showShortToast("网络出错，请稍后重试！");
                    return;
                }
                // Sends within 500 ms of lastSendTime are dropped; that time is updated on screen
                // start and by EventBus text sends.
                long tapTime = System.currentTimeMillis() - lastSendTime;
                if (tapTime < 500) {
                    return;
                }
                sendMessage("TEXT", text);
            }

            @Override
            public void selectedFace(Faceicon bean) {

            }

            @Override
            public void selectedEmoji(org.kymjs.chat.bean.Emojicon at) {
                // The emoji's text value is appended to the input at its end.
                chatKeyboard.getEditTextBox().append(at.getValue());
            }

            @Override
            public void selectedBackSpace(org.kymjs.chat.bean.Emojicon at) {
                DisplayRules.backspace(chatKeyboard.getEditTextBox());
            }
        });
        // Builds the face list from the non-hidden files of a folder; if the path is not a
        // directory, the list stays empty.
        List<String> faceNames = new ArrayList<>();
        File faceFolder = new File("");
        if (faceFolder.isDirectory()) {
            for (File f : faceFolder.listFiles()) {
                if (!f.isHidden())
                    faceNames.add(f.getAbsolutePath());
            }
        }
        chatKeyboard.setFaceData(faceNames);

        // Any touch on the list closes the keyboard panels and the soft keyboard; returning false
        // lets the list still scroll.
        chatList.setOnTouchListener(createTouchListener());
    }

    /**
     * Request codes; the camera video capture uses the literal 1 instead.
     */
    private static final int REQUEST_CODE_SELECT_PIC = 1021;
    private static final int REQUEST_CODE_SELECT_TOPIC = 1091;

    /**
     * Builds a timestamped .mp4 path such as VID_20240101_120000.mp4 in a CameraDemo folder under
     * the public Movies directory; it returns null if that folder cannot be created and does not
     * create the file itself.
     */
    private File createVideoFile() throws IOException {
        // 创建视频文件名
        File albumF = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File dir = new File(albumF, "CameraDemo");
        if (!dir.exists()) {
            // 创建
            boolean successDirectory = dir.mkdirs();
            if (!successDirectory)
                return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoFileName = "VID_" + timeStamp;
        File video = new File(dir + File.separator + videoFileName + ".mp4");

        return video;
    }

    /**
     * Touch handler for the list; see initKeyboard.
     */
    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                chatKeyboard.hideLayout();
                chatKeyboard.hideKeyboard((Context) getActivity());
                return false;
            }
        };
    }

    /**
     * Image URL from the intent, sent after the first customer-service history load.
     */
    private String failImageUrl;

    /**
     * Uploads a file as multipart form data with the stored access token as the Cookie header,
     * then sends the returned URL as a chat message of the given type; times is the voice length
     * in seconds and is ignored for other types.
     */
    public void uploadFile(String type, File file, long times) {
        // Lifts StrictMode checks for the calling thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient client = new OkHttpClient();
        String accessToken = (String) PreferenceUtils.getPref(MyApplication.getAppContext(), "access_token", "");
        Headers headers = new Headers.Builder().add("Cookie", accessToken).build();
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();

        final Request request = new Request.Builder()
                .post(multipartBody)
                .headers(headers)
                .url(UrlConfig.crashBaseUrl + "rule/sys/oss/upload")
                .build();
        // Asynchronous: the callbacks run on an OkHttp worker thread, so only the failure toast is
        // moved to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("网络出错，请稍后重试！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    JSONObject object = new JSONObject(result);
                    // Success is a status equal to Constants.maxCount; the URL is then read from
                    // data.url, otherwise any "msg" text is shown.
                    if (object.getInt("status") == Constants.maxCount) {
                        JSONObject object1 = object.getJSONObject("data");
                        String url = object1.getString("url");
                        // A voice URL is wrapped with its duration as VoiceBean JSON, the form
                        // handleHistory parses for voice content.
                        if ("VOICE".equals(type)) {
                            VoiceBean bean = new VoiceBean(times, url);
                            url = JsonUtils.getInstance().toJson(bean);
                        }
                        sendMessage(type, url);
                    } else if (object.has("msg")) {
                        ToastUtils.showShortToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends one message over STOMP to "/chat/send.message"; the sent message is not added to the
     * list here, so it appears only if it comes back as a new-message event.
     */
    public void sendMessage(String type, String message) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showShortToast("网络未连接！");
            return;
        }
        if (ChatManager.getInstance().isDisconnected()) {
            ChatManager.getInstance().reconnect();
            ToastUtils.showShortToast("网络出错，请稍后重试！");
            return;
        }
        // Trailing newlines are stripped from text, so "hi\n\n" becomes "hi".
        if ("TEXT".equals(type)) {
            while (message.endsWith("\n")) {
                message = message.substring(0, message.lastIndexOf("\n"));
            }
        }
        // The content is Base64 encoded, and the line breaks that Base64.DEFAULT inserts every 76
        // output characters are removed, so the payload is one line.
        message = Base64.encodeToString(message.getBytes(), Base64.DEFAULT).replace("\n", "");
        ChatBean chatBean;
        // A topic chat addresses the peer by owner code; a customer-service chat uses the topic
        // and peer from the history payload plus an extra "1" argument.
        if (chatType == 0)
            chatBean = new ChatBean(type, messageBean.getTopicId(), message, messageBean.getOwnerCode(), System.currentTimeMillis());
        else {
            chatBean = new ChatBean(type, topicId, message, toUser, System.currentTimeMillis(), "1");
        }
        ChatManager.getInstance().getStompClient().send("/chat/send.message", JsonUtils.getInstance().toJson(chatBean)).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortToast("发送失败！");
            }
        });
    }

    /**
     * 接受像册、照相机返回值
     *
     * @param requestCode 请求码
     * @param resultCode  请求结果码
     * @param data        返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The topic picker signals success by returning its own request code as the result code,
        // with the chosen topic in "result".
        if (requestCode == REQUEST_CODE_SELECT_TOPIC && resultCode == REQUEST_CODE_SELECT_TOPIC) {
            //接收话题
            String res = data.getStringExtra("result");
            sendMessage("SHARE", res);
        }
        // -1 is RESULT_OK; only the first picked image's local path is uploaded.
        if (requestCode == REQUEST_CODE_SELECT_PIC && resultCode == -1) {
            List<MediaEntity> resultList = Phoenix.result(data);
            String path = resultList.get(0).getLocalPath();
            uploadFile("IMAGE", new File(path), 0);
        }

        if (requestCode == 1 && resultCode == -1) {
            Uri uri = data.getData();
            String s1 = uri.toString();
            String[] s2 = s1.split(":");
            uploadFile("VIDEO", new File(s2[1]), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs teardown once more in case onPause did not see the activity finishing.
        registerBus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open keyboard panel and consumes the key; otherwise it goes on as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && chatKeyboard.isShow()) {
            chatKeyboard.hideLayout();
            return true;// 拦截事件
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Teardown happens at pause only when the activity is finishing, not when another screen
        // covers it.
        if (isFinishing()) {//判读页面结束还是滑动到第二级页面
            registerBus();
        }
    }
}
