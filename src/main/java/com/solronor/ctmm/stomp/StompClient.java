/*
 * Runs a STOMP client over one OkHttp WebSocket at a time. connect opens the socket, the listener
 * sends CONNECT when it opens, and the CONNECTED reply sets connected, starts the heartbeat timers
 * and sends SUBSCRIBE for every registered subscription. Incoming text and binary messages are
 * appended to a byte buffer, split into complete frames and handled by command: MESSAGE frames go
 * to the matching subscription emitters, and state changes go out on the lifecycle processor. One
 * lock guards all mutable state, and each socket callback compares its socket with the current
 * one, so a replaced or closed socket is ignored. connectionClosed is the single teardown path,
 * reached from disconnect, onClosed and onFailure; it errors any open subscription streams before
 * emitting CLOSED.
 */
package com.solronor.ctmm.stomp;

import android.util.Log;

import com.solronor.ctmm.stomp.dto.LifecycleEvent;
import com.solronor.ctmm.stomp.dto.StompHeader;
import com.solronor.ctmm.stomp.dto.StompMessage;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * STOMP 1.2 客户端，帧走 OkHttp 的 WebSocket（一个 WebSocket 消息一帧，也能处理一帧分多次到达）。
 * 订阅和连接状态以 RxJava 2 流给出；所有方法可在任意线程调用。
 */
public class StompClient {
    private static final String TAG = "StompClient";
    /** 超过协商间隔的这么多倍仍没收到服务器数据，才算服务器心跳失败 */
    private static final int SERVER_HEARTBEAT_TOLERANCE = 2;

    private final OkHttpClient okHttpClient;
    private final String uri;
    private final Map<String, String> connectHeaders;
    /**
     * toSerialized lets the several threads that emit use onNext safely: socket callbacks,
     * heartbeat checks and disconnect. PublishProcessor keeps no past events.
     */
    private final FlowableProcessor<LifecycleEvent> lifecycleProcessor = PublishProcessor.<LifecycleEvent>create().toSerialized();

    /**
     * Guards webSocket, connected, subscriptions, nextSubscriptionId, pending and both heartbeat
     * tasks.
     */
    private final Object lock = new Object();
    /** 当前连接；null 表示未连接也不在连接中 */
    private WebSocket webSocket;
    /** 收到 CONNECTED 后为 true，连接断开或 disconnect 后为 false */
    private boolean connected;
    /**
     * LinkedHashMap keeps request order, so the replay after CONNECTED sends SUBSCRIBE frames in
     * the order topics were asked for. Keys are the "sub-N" ids.
     */
    private final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    /**
     * Never reset, so ids stay unique across reconnects of the same client: sub-0, sub-1 and so
     * on.
     */
    private int nextSubscriptionId;
    /**
     * Holds the bytes of a frame that is not yet complete, across WebSocket messages. It is reset
     * on connect and on teardown.
     */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    /**
     * Both intervals go out in CONNECT as "client,server". Only values above 0 can start a timer
     * in startHeartbeats.
     */
    private int clientHeartbeat;
    private int serverHeartbeat;
    /**
     * onData writes it on socket threads, and the server check timer reads it without the lock,
     * hence volatile.
     */
    private volatile long lastReceived;
    private Disposable heartbeatTask;
    private Disposable serverCheckTask;

    /** 一个 STOMP 订阅：它的 id、目的地、额外的头和收 MESSAGE 的流 */
    private static final class Subscription {
        final String id;
        final String destination;
        final List<StompHeader> headers;
        /**
         * Gets MESSAGE frames; it completes on unsubscribe(destination) and errors on connection
         * close.
         */
        final FlowableEmitter<StompMessage> emitter;

        Subscription(String id, String destination, List<StompHeader> headers, FlowableEmitter<StompMessage> emitter) {
            this.id = id;
            this.destination = destination;
            this.headers = headers;
            this.emitter = emitter;
        }
    }

    StompClient(OkHttpClient okHttpClient, String uri, Map<String, String> connectHeaders) {
        this.okHttpClient = okHttpClient;
        this.uri = uri;
        // A null map becomes empty, so connect and sendConnect can iterate without a check.
        this.connectHeaders = connectHeaders != null ? connectHeaders : Collections.<String, String>emptyMap();
    }

    /**
     * 客户端每隔 ms 毫秒发一次心跳（0 为不发）；在下次 connect 时生效。
     */
    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    /**
     * 希望服务器每隔 ms 毫秒发一次心跳（0 为不要）；在下次 connect 时生效。
     */
    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    /**
     * 连接状态流。状态只发给订阅之后的订阅者，所以要在 connect 之前订阅。
     */
    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycleProcessor;
    }

    /**
     * 打开 WebSocket，打开后发 CONNECT；收到 CONNECTED 时发出 OPENED。已连接或正在连接时不做任何事。
     */
    public void connect() {
        synchronized (lock) {
            // A non-null socket means either connecting or connected, so a second call cannot open
            // a parallel socket.
            if (webSocket != null) {
                return;
            }
            Request.Builder request = new Request.Builder().url(uri);
            for (Map.Entry<String, String> header : connectHeaders.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            // Drops leftover bytes from the previous connection so they cannot prefix this
            // connection's first frame.
            pending.reset();
            // OkHttp calls the listener on its own threads. CONNECT is sent from onOpen, not here.
            webSocket = okHttpClient.newWebSocket(request.build(), new SocketListener());
        }
    }

    /**
     * 发 DISCONNECT 并关闭连接；未收完的订阅流以错误结束，随后发出 CLOSED。
     */
    public void disconnect() {
        WebSocket socket;
        synchronized (lock) {
            // The socket is captured so that teardown can run outside the lock on exactly the
            // instance closed here.
            socket = webSocket;
            if (socket == null) {
                return;
            }
            // DISCONNECT is sent only after CONNECTED has arrived; before that the socket is just
            // closed.
            if (connected) {
                socket.send(new StompMessage(StompMessage.DISCONNECT, null, null).compile());
            }
            socket.close(1000, null);
        }
        // Teardown runs now, without waiting for onClosed. When onClosed fires later, its socket
        // no longer matches webSocket and is ignored.
        connectionClosed(socket, null);
    }

    public boolean isConnected() {
        synchronized (lock) {
            return connected;
        }
    }

    public Flowable<StompMessage> topic(String destination) {
        return topic(destination, null);
    }

    /**
     * 订阅 destination：订阅时发 SUBSCRIBE（id、destination 和 headers；还没收到 CONNECTED 就在收到后再发），
     * 取消订阅时发 UNSUBSCRIBE。流里是这个订阅收到的 MESSAGE 帧；连接断开时流以错误结束。
     * 既没连接也不在连接中时，流立刻以错误结束。
     */
    public Flowable<StompMessage> topic(String destination, List<StompHeader> headers) {
        // Nothing happens until the Flowable is subscribed, and each subscriber gets its own
        // Subscription and id. BUFFER keeps every MESSAGE for a slow consumer, with no limit.
        return Flowable.create(emitter -> {
            Subscription subscription;
            synchronized (lock) {
                if (webSocket == null) {
                    emitter.tryOnError(new IllegalStateException("STOMP not connected"));
                    return;
                }
                // The caller's header list is copied, so later changes to it do not reach
                // SUBSCRIBE frames sent on replay.
                subscription = new Subscription("sub-" + nextSubscriptionId++, destination,
                        headers != null ? new ArrayList<>(headers) : new ArrayList<>(), emitter);
                subscriptions.put(subscription.id, subscription);
                // Before CONNECTED the entry only waits in the map; handleFrame sends its
                // SUBSCRIBE when CONNECTED arrives.
                if (connected) {
                    sendSubscribe(subscription);
                }
            }
            // Cancelling the stream calls removeSubscription, which sends UNSUBSCRIBE only if the
            // id is still mapped and the client is connected.
            emitter.setCancellable(() -> removeSubscription(subscription));
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 结束所有目的地为 destination 的订阅：发 UNSUBSCRIBE，它们的流正常结束。
     */
    public void unsubscribe(String destination) {
        List<Subscription> removed = new ArrayList<>();
        synchronized (lock) {
            // Iterates over a copy because removeSubscription removes from the map. The nested
            // synchronized call works because Java monitors are reentrant.
            for (Subscription subscription : new ArrayList<>(subscriptions.values())) {
                if (subscription.destination.equals(destination)) {
                    removeSubscription(subscription);
                    removed.add(subscription);
                }
            }
        }
        for (Subscription subscription : removed) {
            // Runs outside the lock. Completion triggers the cancellable, whose removeSubscription
            // finds no entry and sends nothing more.
            subscription.emitter.onComplete();
        }
    }

    /**
     * 向 destination 发一个 SEND 帧，正文为 data；订阅时发送，没有连接时以错误结束。
     */
    public Completable send(String destination, String data) {
        // fromAction defers the send until subscription, and each subscription sends one frame.
        return Completable.fromAction(() -> {
            List<StompHeader> headers = new ArrayList<>();
            headers.add(new StompHeader("destination", destination));
            // False when there is no socket, when CONNECTED has not arrived, or when OkHttp
            // refuses the frame, for example while the socket is closing.
            if (!sendFrame(new StompMessage(StompMessage.SEND, headers, data))) {
                throw new IllegalStateException("STOMP not connected");
            }
        });
    }

    private boolean sendFrame(StompMessage message) {
        synchronized (lock) {
            return webSocket != null && connected && webSocket.send(message.compile());
        }
    }

    /**
     * Called with the lock held and webSocket non-null. The id header is what later MESSAGE frames
     * carry back in their subscription header.
     */
    private void sendSubscribe(Subscription subscription) {
        List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader("id", subscription.id));
        headers.add(new StompHeader("destination", subscription.destination));
        headers.addAll(subscription.headers);
        webSocket.send(new StompMessage(StompMessage.SUBSCRIBE, headers, null).compile());
    }

    private void removeSubscription(Subscription subscription) {
        synchronized (lock) {
            // Because the removal result is checked, repeated calls, such as a cancel after
            // completion or teardown, send at most one UNSUBSCRIBE.
            if (subscriptions.remove(subscription.id) != null && connected) {
                List<StompHeader> headers = new ArrayList<>();
                headers.add(new StompHeader("id", subscription.id));
                webSocket.send(new StompMessage(StompMessage.UNSUBSCRIBE, headers, null).compile());
            }
        }
    }

    private void emit(LifecycleEvent.Type type) {
        lifecycleProcessor.onNext(new LifecycleEvent(type));
    }

    private void sendConnect(WebSocket socket) {
        List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader("accept-version", "1.1,1.2"));
        // With client 10000 and server 0, this header reads "10000,0".
        headers.add(new StompHeader("heart-beat", clientHeartbeat + "," + serverHeartbeat));
        // 不带 host：经 broker relay 转给 RabbitMQ 时 host 会被当作 virtual host
        for (Map.Entry<String, String> header : connectHeaders.entrySet()) {
            // These are the same headers that connect put on the HTTP upgrade request.
            headers.add(new StompHeader(header.getKey(), header.getValue()));
        }
        socket.send(new StompMessage(StompMessage.CONNECT, headers, null).compile());
    }

    /**
     * 收到的数据：去掉帧间的换行（服务器心跳），拆出完整的帧逐个处理，余下的留到下次。
     */
    private void onData(WebSocket socket, byte[] data) {
        // Any received bytes, bare newlines included, count as server liveness for the heartbeat
        // check.
        lastReceived = System.currentTimeMillis();
        List<StompMessage> frames = new ArrayList<>();
        synchronized (lock) {
            if (socket != webSocket) {
                return;
            }
            // New bytes are appended to the leftovers, and the whole buffer is rescanned from the
            // start.
            pending.write(data, 0, data.length);
            byte[] buffer = pending.toByteArray();
            int position = 0;
            while (true) {
                // Skips newline heartbeats and the line ends that can follow a frame.
                while (position < buffer.length && (buffer[position] == '\n' || buffer[position] == '\r')) {
                    position++;
                }
                if (position >= buffer.length) {
                    break;
                }
                int end = StompMessage.findFrameEnd(buffer, position, buffer.length);
                // A negative result means no complete frame yet, so the rest of the buffer waits
                // for more data.
                if (end < 0) {
                    break;
                }
                frames.add(StompMessage.parse(new String(buffer, position, end - position, StandardCharsets.UTF_8)));
                // The frame text ends before end, and the byte at end is skipped.
                position = end + 1;
            }
            pending.reset();
            // Only the unparsed tail is kept. With 40 bytes and end = 30, the frame is bytes 0 to
            // 29 and bytes 31 to 39 remain.
            pending.write(buffer, position, buffer.length - position);
        }
        // Frames are handled after the lock is released, so subscriber code does not run while the
        // lock is held.
        for (StompMessage frame : frames) {
            handleFrame(socket, frame);
        }
    }

    private void handleFrame(WebSocket socket, StompMessage frame) {
        switch (frame.getCommand()) {
            case StompMessage.CONNECTED:
                synchronized (lock) {
                    if (socket != webSocket) {
                        return;
                    }
                    // Set under the lock together with the SUBSCRIBE replay. A racing topic() call
                    // therefore either sends its own SUBSCRIBE or is replayed here, never both.
                    connected = true;
                    startHeartbeats(socket, frame.findHeader("heart-beat"));
                    for (Subscription subscription : subscriptions.values()) {
                        sendSubscribe(subscription);
                    }
                }
                // Emitted after the lock is released, so lifecycle subscribers do not run while it
                // is held.
                emit(LifecycleEvent.Type.OPENED);
                break;
            case StompMessage.MESSAGE:
                String id = frame.findHeader("subscription");
                List<Subscription> targets = new ArrayList<>();
                synchronized (lock) {
                    for (Subscription subscription : subscriptions.values()) {
                        // STOMP 1.2 的 MESSAGE 带 subscription 头；没有时按目的地匹配
                        if (id != null ? id.equals(subscription.id) : subscription.destination.equals(frame.findHeader("destination"))) {
                            targets.add(subscription);
                        }
                    }
                }
                for (Subscription subscription : targets) {
                    // Delivered outside the lock. A frame that matches no subscription is dropped.
                    subscription.emitter.onNext(frame);
                }
                break;
            case StompMessage.ERROR:
                // The socket stays open here; only the lifecycle stream sees ERROR.
                Log.e(TAG, "STOMP ERROR: " + frame.findHeader("message") + " " + frame.getPayload());
                emit(LifecycleEvent.Type.ERROR);
                break;
            default:
                break;
        }
    }

    /**
     * 按 CONNECTED 的 heart-beat 头（"sx,sy"）定心跳：客户端每 max(cx, sy) 发一个换行，
     * 服务器应每 max(sx, cy) 有数据；任一方为 0 则该方向不用心跳。
     */
    private void startHeartbeats(WebSocket socket, String heartBeat) {
        // Both stay 0 when the header is missing or unparsable, which keeps both timers off.
        int serverSends = 0;
        int serverWants = 0;
        if (heartBeat != null) {
            String[] values = heartBeat.split(",");
            try {
                serverSends = Integer.parseInt(values[0].trim());
                serverWants = values.length > 1 ? Integer.parseInt(values[1].trim()) : 0;
            } catch (NumberFormatException e) {
                Log.e(TAG, "bad heart-beat header: " + heartBeat);
            }
        }
        // Example: client 10000 and server wants 15000 give a newline every 15000 ms.
        if (clientHeartbeat > 0 && serverWants > 0) {
            long interval = Math.max(clientHeartbeat, serverWants);
            // The socket is captured by the lambda. The task runs on the io scheduler until
            // connectionClosed disposes it.
            heartbeatTask = Observable.interval(interval, interval, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(tick -> socket.send("\n"));
        }
        if (serverHeartbeat > 0 && serverSends > 0) {
            // Example: we ask for 10000 and the server offers 5000. The check then runs every
            // 10000 ms and reports a failure after more than 20000 ms of silence.
            long interval = Math.max(serverHeartbeat, serverSends);
            // Restarts the silence clock at CONNECTED.
            lastReceived = System.currentTimeMillis();
            serverCheckTask = Observable.interval(interval, interval, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(tick -> {
                        if (System.currentTimeMillis() - lastReceived > interval * SERVER_HEARTBEAT_TOLERANCE) {
                            // Emitted on every tick while the silence lasts, so it can repeat.
                            // Nothing closes the socket here.
                            emit(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT);
                        }
                    });
        }
    }

    /**
     * 连接 socket 结束（主动断开、被关闭或失败）：清状态，订阅流以错误结束，发出 ERROR（有错误时）和 CLOSED。
     * 已被替换或已处理过的 socket 不再处理。
     */
    private void connectionClosed(WebSocket socket, Throwable error) {
        List<Subscription> dropped;
        synchronized (lock) {
            // A stale or already handled socket returns here, so disconnect followed by onClosed
            // tears down only once.
            if (socket != webSocket) {
                return;
            }
            webSocket = null;
            connected = false;
            pending.reset();
            if (heartbeatTask != null) {
                heartbeatTask.dispose();
                heartbeatTask = null;
            }
            if (serverCheckTask != null) {
                serverCheckTask.dispose();
                serverCheckTask = null;
            }
            // The map is cleared, so a later connect starts with no subscriptions and topic must
            // be called again.
            dropped = new ArrayList<>(subscriptions.values());
            subscriptions.clear();
        }
        for (Subscription subscription : dropped) {
            // tryOnError: 已取消的流不再收错误（否则成为 RxJava 的未投递错误）
            subscription.emitter.tryOnError(new IllegalStateException("STOMP connection closed"));
        }
        // error is non-null only from onFailure; disconnect and onClosed pass null.
        if (error != null) {
            Log.e(TAG, "STOMP connection failed", error);
            emit(LifecycleEvent.Type.ERROR);
        }
        emit(LifecycleEvent.Type.CLOSED);
    }

    private class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (lock) {
                // No CONNECT is sent on a socket that was already replaced or torn down.
                if (socket != webSocket) {
                    return;
                }
                sendConnect(socket);
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            // Text is re-encoded as UTF-8 bytes so both message kinds share the byte parser.
            onData(socket, text.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            onData(socket, bytes.toByteArray());
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // 服务器要关：回一个关闭帧完成关闭握手
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            // Teardown for a socket closed by the server; after disconnect it finds a stale socket
            // and returns.
            connectionClosed(socket, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            connectionClosed(socket, t);
        }
    }
}
