/*
 * Exercises the app's chat stack end to end under Robolectric, against one StubServer that all
 * tests in the class share. Helpers create members with open sessions (member), connect extra
 * STOMP clients that act as another person's phone (device), log the app in (logIn), and find
 * started intents, nested views and bound list rows (started, find, row). ChatManager is a static
 * singleton that outlives a test, so each test rebuilds it first and unmutes it afterwards. Tests
 * click through the screens, then poll with AppTestSupport.waitFor until server state, received
 * frames or adapter counts reach the expected values.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.solronor.ctmm.databinding.RankBinding;
import com.solronor.ctmm.stomp.Stomp;
import com.solronor.ctmm.stomp.StompClient;
import com.solronor.ctmm.stomp.StompConfig;
import com.solronor.ctmm.stomp.dto.LifecycleEvent;
import com.solronor.ctmm.stomp.dto.StompHeader;
import com.solronor.ctmm.stomp.dto.StompMessage;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.entity.model.MessageBean;
import com.solronor.ctmm.ui.activity.friend.ActListActivity;
import com.solronor.ctmm.ui.activity.friend.BackgroundService;
import com.solronor.ctmm.ui.activity.friend.FriendListActivity;
import com.solronor.ctmm.ui.activity.friend.SelectFriendActivity;
import com.solronor.ctmm.ui.activity.friend.ShareMomentActivity;
import com.solronor.ctmm.ui.activity.friend.FriendMainFragment;
import com.solronor.ctmm.ui.activity.friend.MessageActivity;
import com.solronor.ctmm.ui.activity.friend.MessageListFragment;
import com.solronor.ctmm.ui.activity.friend.SearchFriendActivity;
import com.solronor.ctmm.ui.activity.friend.StrangerActivity;
import com.solronor.ctmm.utils.ChatManager;
import com.solronor.ctmm.utils.MessageCounter;
import com.solronor.ctmm.utils.PreferenceUtils;
import org.kymjs.chat.widget.KJChatKeyboard;
import org.robolectric.Shadows;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ctmm.server.State;
import ctmm.server.StubServer;

/** Chat over STOMP with the stand-in, friends and shared activities. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Set once per class in startServer and read by the static helpers, so member() and the tests
     * all see the same server state.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    /** Each test starts with a new chat manager, as a new process would: a connect that an earlier test started, and
     *  whose answer the end of that test dropped, leaves the old one "connecting" for good. */
    @Before
    public void newChatManager() throws Exception {
        // Disconnect before dropping the reference so the old client's socket is closed; otherwise
        // it would keep running beside the new one.
        ChatManager.getInstance().disconnectAndDispose();
        // Clearing the static "instance" field makes the next getInstance() build a fresh manager;
        // any getInstance() call before this would only return the old one.
        java.lang.reflect.Field instance = ChatManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The chat screens opened here are never paused (pausing one unmutes the counter), so later tests start unmuted. */
    @After
    public void leaveTheChat() {
        // getInstance() here returns the manager this test created, so the unmute applies to the
        // same object the test's screens used.
        ChatManager.getInstance().setMuted(false);
    }

    /** A member with an open session on the stand-in (as after login): [member code, session token]. */
    static String[] member(String phone, String name) {
        // The state object is also read and written by the server's threads, so members are added
        // under its lock, and every other test access to it takes the same lock.
        State st = server.state();
        synchronized (st) {
            State.Member m = new State.Member();
            m.mobile = phone;
            m.userName = name;
            // The password is built as "secret" + phone so that logIn(phone) can rebuild it
            // without being passed the password.
            m.password = "secret" + phone;
            st.addMember(m);
            // m.userCode is read only after addMember, and openSession returns the token that
            // device() sends as a Bearer header.
            return new String[] {m.userCode, st.openSession(m)};
        }
    }

    /** A second device: the project's STOMP client logged in with this token. */
    static StompClient device(String token, List<LifecycleEvent.Type> events) {
        // The token goes in an Authorization header on the socket URL; with a token the server
        // rejects, such as "nope" in the first test, the lifecycle shows ERROR and then CLOSED.
        StompClient c = Stomp.create(Stomp.ConnectionProvider.OKHTTP, StompConfig.BASE_URL + "/websocket/chat/websocket",
                Map.of("Authorization", "Bearer " + token));
        // Lifecycle events arrive on the client's own thread, so callers pass a synchronized list
        // that they later poll from the test thread.
        c.lifecycle().subscribe(e -> events.add(e.getType()));
        c.connect();
        return c;
    }

    @Test
    public void stompClientTalksToTheChatEndpoint() {
        // Ann and Bob get distinct phone numbers so their member records do not clash with members
        // created by the other tests.
        String[] a = member("13700000001", "Ann"), b = member("13700000002", "Bob");
        String topic;
        synchronized (server.state()) {
            // Chat topics are named "<code of A>-<code of B>"; registering both codes under it
            // lets the server route frames between the two members.
            topic = a[0] + "-" + b[0];
            server.state().topics.put(topic, new ArrayList<>(List.of(a[0], b[0])));
        }
        List<LifecycleEvent.Type> ea = Collections.synchronizedList(new ArrayList<>()), eb = Collections.synchronizedList(new ArrayList<>()),
                ex = Collections.synchronizedList(new ArrayList<>());
        // Three clients connect at once: two valid sessions and one with a bad token.
        StompClient ca = device(a[1], ea), cb = device(b[1], eb), stranger = device("nope", ex);
        // Waiting for the stranger's CLOSED, rather than only the two connects, makes sure its
        // rejection has finished before ERROR is checked.
        AppTestSupport.waitFor(() -> ca.isConnected() && cb.isConnected() && ex.contains(LifecycleEvent.Type.CLOSED));
        assertTrue(ex.contains(LifecycleEvent.Type.ERROR));

        List<StompMessage> got = Collections.synchronizedList(new ArrayList<>());
        // The empty error handler keeps a stream error on disconnect from being raised as an
        // unhandled exception.
        cb.topic("/user/exchange/amq.direct/private.messages").subscribe(got::add, e -> { });
        // The send is repeated on every poll because Bob's subscription becomes active
        // asynchronously, so the first sends may be lost; got can end up with several copies, and
        // only the first is checked.
        AppTestSupport.waitFor(() -> {
            // The text travels Base64-encoded UTF-8; the assertion below expects the plain "hé:
            // 1", so the server decodes it before it forwards the message.
            ca.send("/chat/send.message", "{\"messageType\":\"TEXT\",\"topic\":\"" + topic + "\",\"message\":\""
                    + Base64.getEncoder().encodeToString("hé: 1".getBytes(StandardCharsets.UTF_8)) + "\",\"timeStamp\":1700000000000}")
                    .blockingAwait();
            return !got.isEmpty();
        });
        assertTrue(got.get(0).getPayload(), got.get(0).getPayload().contains("\"message\":\"hé: 1\""));
        assertTrue(got.get(0).getPayload().contains("\"fromUser\":\"" + a[0] + "\""));

        List<StompMessage> history = Collections.synchronizedList(new ArrayList<>());
        // History is asked for through a subscription whose headers carry topicId, page 0 and size
        // 20; its reply uses other field names ("content", "type":"text") than the live message
        // does.
        cb.topic("/chat/old.messages", List.of(new StompHeader("topicId", topic), new StompHeader("page", "0"),
                new StompHeader("size", "20"))).subscribe(history::add, e -> { });
        AppTestSupport.waitFor(() -> !history.isEmpty());
        assertTrue(history.get(0).getPayload().contains("\"content\":\"hé: 1\""));
        assertTrue(history.get(0).getPayload().contains("\"type\":\"text\""));
        ca.disconnect();
        // Waiting for Ann's CLOSED checks that a client-side disconnect reaches the lifecycle
        // stream.
        AppTestSupport.waitFor(() -> ea.contains(LifecycleEvent.Type.CLOSED));
        cb.disconnect();
    }

    /** Logs the app in as this member, as the login screen does: the login call, then the user saved. */
    static void logIn(String phone) throws Exception {
        // StyledDialog keeps its loading dialog in a static field; a dialog left from the previous
        // test's screens is cleared so a new one can be shown.
        java.lang.reflect.Field loading = com.hss01248.dialog.StyledDialog.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        loading.set(null, null);   // a loading dialog left by the last test's screens
        // Uses the same "secret" + phone password as member(); blockingFirst waits for the
        // server's answer.
        UserData user = ApiClient.getInstance().phoneLogin(phone, "secret" + phone, "").blockingFirst();
        UserSessionHelper.saveUserInfo(org.robolectric.RuntimeEnvironment.getApplication(), user.getData());
        ChatManager.getInstance().disconnect();   // app statics outlive a test: the last test's user logs out
        // Without this provider, ShadowMediaPlayer has no media info for the data sources the app
        // opens; a default MediaInfo for every source lets notification sounds be created.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
    }

    /** The next started activity of this class (the main looper runs meanwhile). */
    static Intent started(Class<?> type) {
        // getNextStartedActivity removes each intent it returns, so intents for other screens that
        // come first are discarded while polling.
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The null checks skip started intents that have no component, such as implicit ones.
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Collects matches depth-first, with the root first and then each child in order, so index 0
     * is the first match in that order; an index past the matches throws
     * IndexOutOfBoundsException.
     */
    static <T extends View> T find(View root, Class<T> type, int index) {
        List<T> all = new ArrayList<>();
        collect(root, type, all);
        return all.get(index);
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
    }

    /** Row i of a list as its adapter binds it now. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        // A fresh holder is created and bound straight through the adapter, so the row can be read
        // even when the RecyclerView has not been laid out and has no child views.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Builds the same frame as in the first test, with the text Base64-encoded and the current
     * time as timestamp; blockingAwait returns once the send completes.
     */
    static void send(StompClient c, String topic, String type, String text) {
        c.send("/chat/send.message", "{\"messageType\":\"" + type + "\",\"topic\":\"" + topic + "\",\"message\":\""
                + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "\",\"timeStamp\":" + System.currentTimeMillis() + "}")
                .blockingAwait();
    }

    @Test
    public void twoUsersBecomeFriendsAndChatWithTheListAndBadgeUpdating() throws Exception {
        AppTestSupport.grantPermissions();
        String[] a = member("13700000011", "Amy"), b = member("13700000012", "Ben");
        // The points are seeded before login so that the stranger page later reads them from the
        // server.
        State.PointEntry points = new State.PointEntry();   // Ben's 25 points: level Silver
        points.memberCode = b[0];
        points.integral = 25;
        synchronized (server.state()) { server.state().points.add(points); }
        logIn("13700000011");
        SearchFriendActivity search = AppTestSupport.launch(SearchFriendActivity.class);
        // A code that matches no member hides the search row, which is the signal the test waits
        // for.
        search.getBinding().etSearchEdit.setText("nobody");
        search.getBinding().linearSearch.performClick();
        AppTestSupport.waitFor(() -> search.getBinding().linearSearch.getVisibility() == View.GONE);   // no such member
        // Typing a new term shows the search row again before it is clicked.
        search.getBinding().etSearchEdit.setText(b[0]);
        assertEquals(View.VISIBLE, search.getBinding().linearSearch.getVisibility());
        search.getBinding().linearSearch.performClick();
        AppTestSupport.waitFor(() -> search.getBinding().linearUserInfo.getVisibility() == View.VISIBLE);
        assertEquals("Ben", search.getBinding().tvUserName.getText().toString());
        search.getBinding().linearUserInfo.performClick();
        // The stranger page is launched with the very intent the search screen started, so it gets
        // the same extras.
        StrangerActivity stranger = AppTestSupport.launch(StrangerActivity.class, started(StrangerActivity.class));
        assertEquals("Silver", ((RankBinding) stranger.getBinding()).tvLevelName.getText().toString());
        ((RankBinding) stranger.getBinding()).btnAddFriend.performClick();
        String topic = a[0] + "-" + b[0];
        AppTestSupport.waitFor(() -> { synchronized (server.state()) { return server.state().topics.containsKey(topic); } });

        List<LifecycleEvent.Type> eb = Collections.synchronizedList(new ArrayList<>());
        StompClient ben = device(b[1], eb);
        List<StompMessage> benGot = Collections.synchronizedList(new ArrayList<>());
        AppTestSupport.waitFor(ben::isConnected);
        ben.topic("/user/exchange/amq.direct/private.messages").subscribe(benGot::add, e -> { });

        // Each MediaPlayer created counts as one sound played, which the notification check below
        // relies on.
        int[] sounds = new int[1];
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds[0]++);
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        Intent service;
        // Robolectric records started services without running them, so the loop drains the queue
        // up to BackgroundService and the test then creates that service by hand.
        do service = Shadows.shadowOf(main).getNextStartedService();   // the push service starts too
        while (service != null && !BackgroundService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull(service);
        org.robolectric.Robolectric.buildService(BackgroundService.class, service).create();
        // Creating the service is what starts the chat connection that this waits for.
        AppTestSupport.waitFor(() -> !ChatManager.getInstance().isDisconnected());
        // Tab 3 shows FriendMainFragment; idling the main looper commits the fragment transactions
        // before the child fragments are searched.
        main.getBinding().bottomTabLayout.getTabAt(3).select();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // If no MessageListFragment is found, list stays null and the next line throws.
        MessageListFragment list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FriendMainFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof MessageListFragment) list = (MessageListFragment) c;
        RecyclerView rows = list.getBinding().recyclerView;
        // Ben's conversation; the customer-service row comes by its own subscription, which may answer after the
        // first page: the reload that a new message brings has it at the top (row 0)
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && ChatManager.getInstance().getLatestMerchantMessage() != null);

        Shadows.shadowOf((android.app.ActivityManager) main.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setProcesses(new ArrayList<>());   // the app goes to the background
        send(ben, topic, "TEXT", "hello Amy");
        // Ben's message counts once in the unread total; the list then grows from one row to two,
        // with his conversation at row 1.
        AppTestSupport.waitFor(() -> MessageCounter.getInstance().getTotalCount() == 1);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2
                && "hello Amy".equals(((TextView) row(rows, 1).findViewById(R.id.tvContent)).getText().toString()));
        // The per-topic count matches the total, so the message was filed under the pair's topic.
        assertEquals(1, MessageCounter.getInstance().getTopicCount(topic));
        // The app was moved to the background above, so a notification with id 21 and a played
        // sound are both expected.
        assertTrue(Shadows.shadowOf((android.app.NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getNotification(21) != null);
        assertTrue(sounds[0] > 0);

        // Opening the conversation from its row clears the unread count at once, before the chat
        // screen is launched.
        row(rows, 1).findViewById(R.id.linearItem).performClick();
        assertEquals(0, MessageCounter.getInstance().getTotalCount());
        MessageActivity chat = AppTestSupport.launch(MessageActivity.class, started(MessageActivity.class));
        RecyclerView history = ((EasyRecyclerView) chat.findViewById(R.id.chat_list)).getRecyclerView();
        // The chat opens with one history entry, Ben's "hello Amy".
        AppTestSupport.waitFor(() -> history.getAdapter().getItemCount() == 1);

        KJChatKeyboard keyboard = chat.findViewById(R.id.chat_msg_input_box);
        Thread.sleep(600);   // the screen takes no send within 500 ms (wall clock) of opening
        keyboard.getEditTextBox().setText("hi Ben");
        // The first Button found in the keyboard's view tree is the one that sends the typed text.
        find(keyboard, Button.class, 0).performClick();

        // Ben's subscription also receives his own "hello Amy", so Amy's reply is his second frame
        // and the history shows two entries.
        AppTestSupport.waitFor(() -> benGot.size() == 2 && history.getAdapter().getItemCount() == 2);   // his own echo, then hers
        assertTrue(benGot.get(1).getPayload().contains("\"message\":\"hi Ben\""));
        send(ben, topic, "TEXT", "see you");
        AppTestSupport.waitFor(() -> history.getAdapter().getItemCount() == 3);
        // A SHARE body is a JSON array; the chat adds one message per entry, so two entries take
        // the count from 3 to 5.
        send(ben, topic, "SHARE", "[{\"type\":\"activity_info_bra\",\"joinData\":{\"title\":\"Bra week\"}},"
                + "{\"type\":\"activity_info_shoes\",\"joinData\":{\"title\":\"Shoe week\"}}]");
        AppTestSupport.waitFor(() -> history.getAdapter().getItemCount() == 5);   // two shared activities: a message each
        // Reads the screen's private chatMessages list to check the content of the two added
        // entries, in the order they were sent.
        java.lang.reflect.Field kept = MessageActivity.class.getDeclaredField("chatMessages");
        kept.setAccessible(true);
        List<?> shown = (List<?>) kept.get(chat);
        assertTrue(((com.solronor.ctmm.entity.model.ChatBean) shown.get(3)).getContent().contains("Bra week"));
        assertTrue(((com.solronor.ctmm.entity.model.ChatBean) shown.get(4)).getContent().contains("Shoe week"));

        // The current client is disconnected and the manager's stompClient field set to null, so
        // the reopened screen has to make its subscriptions once a new client connects.
        StompClient old = ChatManager.getInstance().getStompClient();   // the chat opened again before the client exists: a scroll to the top loads the history
        old.disconnect();
        AppTestSupport.waitFor(() -> !old.isConnected());
        java.lang.reflect.Field client = ChatManager.class.getDeclaredField("stompClient");
        client.setAccessible(true);
        client.set(ChatManager.getInstance(), null);
        MessageActivity late = AppTestSupport.launch(MessageActivity.class, chat.getIntent());
        RecyclerView lateRows = ((EasyRecyclerView) late.findViewById(R.id.chat_list)).getRecyclerView();
        AppTestSupport.waitFor(() -> !ChatManager.getInstance().isDisconnected());
        // At most 20 rounds of 500 ms; Ben sends in each round so that the first message after the
        // new screen has subscribed shows up, and idling the looper runs the posted UI updates.
        for (int i = 0; i < 20 && lateRows.getAdapter().getItemCount() == 0; i++) {   // until its subscriptions are made
            send(ben, topic, "TEXT", "still there?");
            Thread.sleep(500);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        int live = lateRows.getAdapter().getItemCount();
        assertTrue(live > 0);
        // The list is given a 480 by 800 size and laid out so it can scroll; the upward fling
        // reaches the top, which loads older history and raises the count above live.
        lateRows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lateRows.layout(0, 0, 480, 800);
        lateRows.fling(0, -5000);
        lateRows.stopScroll();
        AppTestSupport.waitFor(() -> lateRows.getAdapter().getItemCount() > live);
        // With the chat screen open, the incoming messages do not add to the unread total.
        assertEquals(0, MessageCounter.getInstance().getTotalCount());
        ben.disconnect();
    }

    @Test
    public void anActivityIsPostedAndSharedAndAnImageSentToAFriend() throws Exception {
        AppTestSupport.grantPermissions();
        String[] c = member("13700000021", "Cat"), d = member("13700000022", "Dan");
        logIn("13700000021");
        // Status 0 is the success code the API returns; the friendship creates the "<Cat>-<Dan>"
        // topic used below.
        assertEquals(0, ApiClient.getInstance().addFriend(d[0]).blockingFirst().getStatus());
        String topic = c[0] + "-" + d[0];
        List<LifecycleEvent.Type> ed = Collections.synchronizedList(new ArrayList<>());
        StompClient dan = device(d[1], ed);
        List<StompMessage> danGot = Collections.synchronizedList(new ArrayList<>());
        AppTestSupport.waitFor(dan::isConnected);
        dan.topic("/user/exchange/amq.direct/private.messages").subscribe(danGot::add, e -> { });
        // No main screen is launched in this test, so the app's chat connection is started
        // directly.
        ChatManager.getInstance().connectStomp();
        AppTestSupport.waitFor(() -> !ChatManager.getInstance().isDisconnected());

        // The outer JSON carries joinId J7 and a type, and its shareData is itself a JSON string
        // with escaped quotes, whose image URLs point at the test server.
        String data = "{\"joinId\":\"J7\",\"type\":\"activity_info_shoes\",\"shareData\":\"{\\\"title\\\":\\\"Run\\\","
                + "\\\"content\\\":\\\"5 km\\\",\\\"img_big\\\":\\\"" + server.baseUrl() + "files/run-big.png\\\",\\\"message\\\":\\\"Run\\\",\\\"img_small\\\":\\\"" + server.baseUrl() + "files/run.png\\\"}\"}";
        Intent share = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShareMomentActivity.class).putExtra("data", data);
        ShareMomentActivity moment = AppTestSupport.launch(ShareMomentActivity.class, share);
        // The typed message holds double quotes, so the check below also covers their escaping on
        // the way to the server's stored joinData.
        moment.getBinding().etMessage.setText("Run \"fast\"");
        moment.getBinding().btnConfirm.performClick();
        AppTestSupport.waitFor(() -> { synchronized (server.state()) { return server.state().activities.size() == 1; } });
        assertEquals("Run \"fast\"", new org.json.JSONObject(server.state().activities.get(0).joinData).getString("message"));

        // The share intent is copied and pointed at SelectFriendActivity, so the friend picker
        // gets the same "data" extra.
        SelectFriendActivity select = AppTestSupport.launch(SelectFriendActivity.class,
                new Intent(share).setClass(select0(), SelectFriendActivity.class));
        android.widget.ListView friends = select.getBinding().listView;
        AppTestSupport.waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        // Clicking the only friend opens a popup, and its tvSend view sends the share to Dan as a
        // SHARE message.
        friends.performItemClick(null, 0, 0);
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvSend).performClick();
        AppTestSupport.waitFor(() -> danGot.size() == 1);
        assertTrue(danGot.get(0).getPayload(), danGot.get(0).getPayload().contains("\"messageType\":\"SHARE\""));
        assertTrue(danGot.get(0).getPayload().contains("J7"));

        // A MessageBean built by hand with topic, owner code and name is enough for the chat
        // screen to open that conversation.
        MessageBean friend = new MessageBean();
        friend.setTopicId(topic);
        friend.setOwnerCode(d[0]);
        friend.setName("Dan");
        MessageActivity chat = AppTestSupport.launch(MessageActivity.class,
                new Intent(select0(), MessageActivity.class).putExtra("messageBean", friend));
        KJChatKeyboard keyboard = chat.findViewById(R.id.chat_msg_input_box);
        // The function row is the third child of the keyboard's first child; its children 0, 1 and
        // 2 open the activity picker, the video camera and the gallery, as used below.
        ViewGroup functions = (ViewGroup) ((ViewGroup) keyboard.getChildAt(0)).getChildAt(2);
        functions.getChildAt(0).performClick();
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        ActListActivity acts = AppTestSupport.launch(ActListActivity.class, pick);
        android.widget.ListView mine = acts.getBinding().listView;
        AppTestSupport.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
        // The first row's CheckBox is found in a view built by the adapter, then checked before
        // the picker's confirm button is pressed.
        find(mine.getAdapter().getView(0, null, mine), android.widget.CheckBox.class, 0).setChecked(true);
        acts.getBinding().superButton.performClick();
        assertTrue(acts.isFinishing());
        // The picker's result intent is passed back to the chat with request code 1091, as if the
        // picker had returned.
        Shadows.shadowOf(chat).receiveResult(pick, 1091, Shadows.shadowOf(acts).getResultIntent());
        AppTestSupport.waitFor(() -> danGot.size() == 2);
        // The chosen activity is sent as a JSON string inside the message field, so its quotes
        // appear escaped in Dan's payload.
        assertTrue(danGot.get(1).getPayload(), danGot.get(1).getPayload().contains("[{\\\"actId\\\":\\\"J7\\\""));

        functions.getChildAt(2).performClick();
        Intent gallery = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        // A four-byte file stands in as the picked image; the download below must return exactly
        // those 4 bytes from the uploaded URL.
        java.io.File png = new java.io.File(select0().getCacheDir(), "photo.png");
        java.nio.file.Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        Shadows.shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        AppTestSupport.waitFor(() -> danGot.size() == 3);
        // The regex keeps only the message field's value, which for an IMAGE message is the
        // uploaded file's URL.
        String url = danGot.get(2).getPayload().replaceAll(".*\"message\":\"([^\"]*)\".*", "$1");
        assertTrue(url, danGot.get(2).getPayload().contains("\"messageType\":\"IMAGE\""));
        okhttp3.Response file = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        assertEquals(4, file.body().bytes().length);
        functions.getChildAt(1).performClick();   // a recorded video is uploaded and sent
        Intent camera = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        java.io.File video = new java.io.File(select0().getCacheDir(), "video.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[] {1, 2, 3});
        Shadows.shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        AppTestSupport.waitFor(() -> danGot.size() == 4);
        assertTrue(danGot.get(3).getPayload().contains("\"messageType\":\"VIDEO\""));
        video.delete();   // a recording that can't be sent: the failed upload says so
        // With the file gone, the upload fails and the chat shows the toast that the next wait
        // checks for.
        functions.getChildAt(1).performClick();
        Shadows.shadowOf(chat).receiveResult(Shadows.shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        AppTestSupport.waitFor(() -> "网络出错，请稍后重试！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        FriendListActivity list = AppTestSupport.launch(FriendListActivity.class);
        RecyclerView friendRows = list.getBinding().recyclerView;
        // Cat has one friend, Dan, so the friend list holds one row.
        AppTestSupport.waitFor(() -> friendRows.getAdapter() != null && friendRows.getAdapter().getItemCount() == 1);
        row(friendRows, 0).performClick();
        StrangerActivity friendPage = AppTestSupport.launch(StrangerActivity.class, started(StrangerActivity.class));
        ((RankBinding) friendPage.getBinding()).relSendMsg.performClick();
        MessageBean opened = (MessageBean) started(MessageActivity.class).getSerializableExtra("messageBean");
        assertEquals(topic, opened.getTopicId());
        // The report icon on the chat screen starts ReportActivity.
        chat.getBinding().ivReport.performClick();
        started(com.solronor.ctmm.ui.activity.ReportActivity.class);

        SearchFriendActivity search = AppTestSupport.launch(SearchFriendActivity.class);
        search.getBinding().tvScan.performClick();
        Intent scan = Shadows.shadowOf(search).getNextStartedActivityForResult().intent;
        // The scan screen is started with an "addFriend" extra; returning Dan's code as
        // "result_string" runs the same lookup as a typed search.
        assertEquals("addFriend", scan.getStringExtra("addFriend"));
        Shadows.shadowOf(search).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_string", d[0]));
        AppTestSupport.waitFor(() -> search.getBinding().linearUserInfo.getVisibility() == View.VISIBLE);
        search.getBinding().tvMyQrCode.performClick();
        android.widget.ImageView qr = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.qrCode);
        // The member's own QR code is shown in a popup as a bitmap drawable.
        assertTrue(qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        dan.disconnect();
    }

    @Test
    public void stompFramesAreEncodedAndSplitAsTheProtocolSays() {
        StompMessage send = new StompMessage(StompMessage.SEND, List.of(new StompHeader("destination", "/a:b\nc")), "body");
        // compile escapes ':' as \c and newline as \n in header values, leaves a blank line before
        // the body, and ends the frame with a NUL.
        assertEquals("SEND\ndestination:/a\\cb\\nc\n\nbody\0", send.compile());
        // parse accepts CRLF line ends, unescapes \c back to ':' and takes a body with no trailing
        // NUL.
        StompMessage parsed = StompMessage.parse("MESSAGE\r\ndestination:/a\\cb\r\nsubscription:s-1\r\n\r\n{}");
        assertEquals("/a:b", parsed.findHeader("destination"));
        assertEquals("{}", parsed.getPayload());
        byte[] two = "MESSAGE\ncontent-length:3\n\na\0b\0\nMESSAGE\n\nxy".getBytes(StandardCharsets.UTF_8);
        assertEquals(29, StompMessage.findFrameEnd(two, 0, two.length));   // the NUL in the body is skipped by length
        // Searching from 31 finds no NUL before the end of the buffer, so -1 means more bytes are
        // needed.
        assertEquals(-1, StompMessage.findFrameEnd(two, 31, two.length));  // the second frame is not complete yet
    }

    @Test
    public void customerServiceChatOpensOnceTheConnectionIsBack() throws Exception {
        String[] e = member("13700000031", "Eve");
        logIn("13700000031");
        // A refresh flag set while offline, followed by a reconnect, makes the manager open the
        // customer-service chat itself.
        ChatManager.getInstance().setNeedsRefresh(true);   // the home screen's service button while offline
        ChatManager.getInstance().reconnectIfNeeded();
        Intent open = started(MessageActivity.class);
        // The chat is started from outside an activity, so the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MessageActivity chat = AppTestSupport.launch(MessageActivity.class, open);
        // The screen sets its private topicId only once the connection has answered, so sending
        // waits for it.
        java.lang.reflect.Field topicId = MessageActivity.class.getDeclaredField("topicId");
        topicId.setAccessible(true);
        AppTestSupport.waitFor(() -> { try { return topicId.get(chat) != null; } catch (IllegalAccessException x) { throw new AssertionError(x); } });
        Thread.sleep(600);
        KJChatKeyboard keyboard = chat.findViewById(R.id.chat_msg_input_box);
        keyboard.getEditTextBox().setText("my size?");
        find(keyboard, Button.class, 0).performClick();
        // The server stores the last line with topic "kf" + member code, toUser "1" and the typed
        // text.
        AppTestSupport.waitFor(() -> {
            synchronized (server.state()) {
                List<State.ChatLine> chats = server.state().chats;
                State.ChatLine line = chats.isEmpty() ? null : chats.get(chats.size() - 1);
                return line != null && line.topicId.equals("kf" + e[0]) && "1".equals(line.toUser) && "my size?".equals(line.content);
            }
        });
    }

    /**
     * Returns the Robolectric application context that several intents and file paths in this
     * class use.
     */
    private static android.content.Context select0() { return org.robolectric.RuntimeEnvironment.getApplication(); }
}
