package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solronor.ctmm.stomp.Stomp;
import com.solronor.ctmm.stomp.StompClient;
import com.solronor.ctmm.stomp.StompConfig;
import com.solronor.ctmm.stomp.dto.LifecycleEvent;
import com.solronor.ctmm.stomp.dto.StompHeader;
import com.solronor.ctmm.stomp.dto.StompMessage;
import com.solronor.ctmm.utils.PreferenceUtils;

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
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    /** A member with an open session on the stand-in (as after login): [member code, session token]. */
    static String[] member(String phone, String name) {
        State st = server.state();
        synchronized (st) {
            State.Member m = new State.Member();
            m.mobile = phone;
            m.userName = name;
            st.addMember(m);
            return new String[] {m.userCode, st.openSession(m)};
        }
    }

    /** A second device: the project's STOMP client logged in with this token. */
    static StompClient device(String token, List<LifecycleEvent.Type> events) {
        StompClient c = Stomp.create(Stomp.ConnectionProvider.OKHTTP, StompConfig.BASE_URL + "/websocket/chat/websocket",
                Map.of("Authorization", "Bearer " + token));
        c.lifecycle().subscribe(e -> events.add(e.getType()));
        c.connect();
        return c;
    }

    @Test
    public void stompClientTalksToTheChatEndpoint() {
        String[] a = member("13900000001", "Ann"), b = member("13900000002", "Bob");
        String topic;
        synchronized (server.state()) {
            topic = a[0] + "-" + b[0];
            server.state().topics.put(topic, new ArrayList<>(List.of(a[0], b[0])));
        }
        List<LifecycleEvent.Type> ea = Collections.synchronizedList(new ArrayList<>()), eb = Collections.synchronizedList(new ArrayList<>()),
                ex = Collections.synchronizedList(new ArrayList<>());
        StompClient ca = device(a[1], ea), cb = device(b[1], eb), stranger = device("nope", ex);
        AppTestSupport.waitFor(() -> ca.isConnected() && cb.isConnected() && ex.contains(LifecycleEvent.Type.CLOSED));
        assertTrue(ex.contains(LifecycleEvent.Type.ERROR));

        List<StompMessage> got = Collections.synchronizedList(new ArrayList<>());
        cb.topic("/user/exchange/amq.direct/private.messages").subscribe(got::add, e -> { });
        AppTestSupport.waitFor(() -> {
            ca.send("/chat/send.message", "{\"messageType\":\"TEXT\",\"topic\":\"" + topic + "\",\"message\":\""
                    + Base64.getEncoder().encodeToString("hé: 1".getBytes(StandardCharsets.UTF_8)) + "\",\"timeStamp\":1700000000000}")
                    .blockingAwait();
            return !got.isEmpty();
        });
        assertTrue(got.get(0).getPayload(), got.get(0).getPayload().contains("\"message\":\"hé: 1\""));
        assertTrue(got.get(0).getPayload().contains("\"fromUser\":\"" + a[0] + "\""));

        List<StompMessage> history = Collections.synchronizedList(new ArrayList<>());
        cb.topic("/chat/old.messages", List.of(new StompHeader("topicId", topic), new StompHeader("page", "0"),
                new StompHeader("size", "20"))).subscribe(history::add, e -> { });
        AppTestSupport.waitFor(() -> !history.isEmpty());
        assertTrue(history.get(0).getPayload().contains("\"content\":\"hé: 1\""));
        assertTrue(history.get(0).getPayload().contains("\"type\":\"text\""));
        ca.disconnect();
        AppTestSupport.waitFor(() -> ea.contains(LifecycleEvent.Type.CLOSED));
        cb.disconnect();
    }
}
