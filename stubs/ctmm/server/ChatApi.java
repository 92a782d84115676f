// Stand-in for the app's chat broker (not available): STOMP 1.2 over WebSocket, framing done by
// hand. The JDK's HttpServer cannot upgrade a connection, so the WebSocket listens on a second
// loopback port (StubServer.chatUrl()); GET /websocket/chat/websocket on the main port answers
// 307 to it, which OkHttp follows with the upgrade headers. OkHttp drops Authorization on a
// redirect to another port, so the token is checked on the STOMP CONNECT frame (Authorization:
// Bearer TOKEN, as ChatManager sends it) or the session cookie of the upgrade request.
// Destinations: SEND /chat/send.message stores the message (Base64 text decoded) and delivers it to
// both sides' /user/exchange/amq.direct/private.messages; SUBSCRIBE /chat/channel.messages,
// /chat/old.messages, /chat/channel.merchant, /chat/channel.usermerchant answer once from the
// stored topics and messages. Customer service is merchant "1"; each member has one topic with it.
package ctmm.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import ctmm.server.State.ChatLine;
import ctmm.server.State.Member;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class ChatApi {
    static final String MERCHANT = "1", PRIVATE = "/user/exchange/amq.direct/private.messages";
    private final StubServer server;
    private final ServerSocket listener;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    /** Opens the WebSocket port and adds the redirect to it; StubServer keeps the result. */
    static ChatApi routes(StubServer s) {
        ChatApi chat = new ChatApi(s);
        s.route("GET", "websocket/chat/websocket", r -> {
            r.header("Location", chat.url());
            return new StubServer.Raw(307, "text/plain", new byte[0]);
        });
        return chat;
    }

    private ChatApi(StubServer server) {
        this.server = server;
        try {
            listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        Thread t = new Thread(this::accept, "stub-chat");
        t.setDaemon(true);
        t.start();
    }

    String url() { return "http://127.0.0.1:" + listener.getLocalPort() + "/websocket/chat/websocket"; }

    void stop() {
        try { listener.close(); } catch (IOException ignored) { }
        for (Conn c : conns) c.close();
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                Thread t = new Thread(() -> new Conn(s).run(), "stub-chat-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One WebSocket connection: the upgrade, then STOMP frames in text messages. */
    private final class Conn {
        final Socket socket;
        OutputStream out;
        String cookieToken, memberCode;
        final Map<String, String> subscriptions = new java.util.concurrent.ConcurrentHashMap<>();   // id -> destination

        Conn(Socket socket) { this.socket = socket; }

        void run() {
            try (socket) {
                InputStream in = socket.getInputStream();
                out = socket.getOutputStream();
                if (!upgrade(in)) return;
                conns.add(this);
                StringBuilder pending = new StringBuilder();
                java.io.ByteArrayOutputStream message = new java.io.ByteArrayOutputStream();
                while (true) {
                    int b0 = in.read();
                    if (b0 < 0) return;
                    int b1 = in.read(), op = b0 & 0x0F;
                    long len = b1 & 0x7F;
                    if (len == 126) len = (in.read() << 8) | in.read();
                    else if (len == 127) { len = 0; for (int i = 0; i < 8; i++) len = (len << 8) | in.read(); }
                    byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                    byte[] data = in.readNBytes((int) len);
                    if (mask != null) for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                    if (op == 8) { write(0x88, new byte[0]); return; }
                    if (op == 9) { write(0x8A, data); continue; }
                    if (op != 0 && op != 1 && op != 2) continue;
                    message.write(data, 0, data.length);
                    if ((b0 & 0x80) == 0) continue;
                    pending.append(message.toString(StandardCharsets.UTF_8));
                    message.reset();
                    int end;
                    while ((end = pending.indexOf("\0")) >= 0) {
                        String frame = pending.substring(0, end).replaceFirst("^[\r\n]+", "");
                        pending.delete(0, end + 1);
                        if (!frame.isEmpty() && !handle(frame)) return;
                    }
                    if (pending.toString().isBlank()) pending.setLength(0);   // heart-beats
                }
            } catch (IOException e) {
                // connection gone
            } finally {
                conns.remove(this);
            }
        }

        /** Reads the HTTP upgrade request and answers 101 (RFC 6455 accept key). */
        private boolean upgrade(InputStream in) throws IOException {
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) return false;
                head.append((char) c);
            }
            String key = null;
            for (String line : head.toString().split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String name = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
                if (name.equalsIgnoreCase("Sec-WebSocket-Key")) key = value;
                if (name.equalsIgnoreCase("Cookie"))
                    for (String c : value.split(";"))
                        if (c.trim().startsWith(StubServer.COOKIE + "=")) cookieToken = c.trim().substring(StubServer.COOKIE.length() + 1);
            }
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return false;
            }
            String accept;
            try {
                accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return true;
        }

        /** One STOMP frame; false ends the connection. */
        private boolean handle(String frame) throws IOException {
            int split = frame.indexOf("\n\n");
            String head = split < 0 ? frame : frame.substring(0, split), body = split < 0 ? "" : frame.substring(split + 2);
            String[] lines = head.split("\r?\n");
            String command = lines[0].trim();
            Map<String, String> h = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) h.putIfAbsent(lines[i].substring(0, colon), lines[i].substring(colon + 1));
            }
            if (memberCode == null && !command.equals("CONNECT") && !command.equals("STOMP")) {
                send("ERROR", Map.of("message", "not connected"), "");
                return false;
            }
            switch (command) {
                case "CONNECT", "STOMP" -> {
                    String auth = h.getOrDefault("Authorization", ""), token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : cookieToken;
                    Member m;
                    synchronized (server.state()) { m = server.state().session(token); }
                    if (m == null) {
                        send("ERROR", Map.of("message", "unauthorized"), "");
                        return false;
                    }
                    memberCode = m.userCode;
                    send("CONNECTED", Map.of("version", "1.2", "heart-beat", "0,0"), "");
                }
                case "SUBSCRIBE" -> {
                    subscriptions.put(h.get("id"), h.get("destination"));
                    Object answer;
                    synchronized (server.state()) { answer = answer(h.get("destination"), h); }
                    if (answer != null) message(h.get("id"), h.get("destination"), StubServer.GSON.toJson(answer));
                }
                case "UNSUBSCRIBE" -> subscriptions.remove(h.get("id"));
                case "SEND" -> {
                    if (!"/chat/send.message".equals(h.get("destination"))) break;
                    String error;
                    synchronized (server.state()) { error = sendMessage(body); }
                    if (error != null) send("ERROR", Map.of("message", error), "");
                }
                case "DISCONNECT" -> { return false; }
                default -> { }
            }
            return true;
        }

        /** The one reply a request destination gives, or null for a live destination. */
        private Object answer(String destination, Map<String, String> h) {
            State st = server.state();
            int page = intHeader(h, "page", 0), size = intHeader(h, "size", 20);
            switch (String.valueOf(destination)) {
                case "/chat/channel.messages": {   // {content: [MessageBean]}, newest conversation first
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Map.Entry<String, List<String>> t : st.topics.entrySet())
                        if (t.getValue().contains(memberCode) && t.getValue().size() == 2) list.add(conversation(t.getKey()));
                    list.sort(Comparator.comparingLong(m -> -((Long) m.get("newDate"))));
                    return Map.of("content", page(list, page, size));
                }
                case "/chat/old.messages": {       // {content: [ChatBean]}, newest first
                    String topicId = h.get("topicId");
                    List<String> who = st.topics.get(topicId);
                    if (who == null || !who.contains(memberCode)) return Map.of("content", List.of());
                    return Map.of("content", page(history(topicId), page, size));
                }
                case "/chat/channel.merchant": {   // {page: {content}, topicId, toUser, userName, avatar}
                    String topicId = merchantTopic();
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("page", Map.of("content", page(history(topicId), page, size)));
                    out.put("topicId", topicId);
                    out.put("toUser", MERCHANT);
                    out.put("userName", "客服");
                    out.put("avatar", st.baseUrl + "files/kefu.png");
                    return out;
                }
                case "/chat/channel.usermerchant":  // MessageBean of the customer-service topic
                    return conversation(merchantTopic());
                default:
                    return null;
            }
        }

        private String merchantTopic() {
            String topicId = "kf" + memberCode;
            server.state().topics.computeIfAbsent(topicId, k -> new ArrayList<>(List.of(memberCode)));
            return topicId;
        }

        /** MessageBean: the other side and the last message of a topic. */
        private Map<String, Object> conversation(String topicId) {
            State st = server.state();
            List<String> who = st.topics.get(topicId);
            String other = who.size() == 2 ? (who.get(0).equals(memberCode) ? who.get(1) : who.get(0)) : MERCHANT;
            Member om = st.byCode(other);
            ChatLine last = null;
            for (ChatLine c : st.chats) if (c.topicId.equals(topicId)) last = c;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("topicId", topicId);
            m.put("subscriptionId", topicId);
            m.put("ownerCode", other);
            m.put("name", om != null ? om.userName : "客服");
            m.put("headImage", om != null && om.avatar != null ? om.avatar : st.baseUrl + "files/avatar-" + other + ".png");
            m.put("type", last == null ? "text" : last.type);
            m.put("content", last == null ? "" : last.content);
            m.put("newDate", last == null ? 0L : last.createTime);
            return m;
        }

        /** ChatBean history items {type, content, fromCode, createTime (s), topicId}, newest first. */
        private List<Map<String, Object>> history(String topicId) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (ChatLine c : server.state().chats) {
                if (!c.topicId.equals(topicId)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", c.type);
                m.put("content", c.content);
                m.put("fromCode", c.fromCode);
                m.put("createTime", c.createTime);
                m.put("topicId", topicId);
                list.add(0, m);
            }
            return list;
        }

        /** ChatBean {messageType, topic, message (Base64), toUser, timeStamp, merchantCode?}. */
        private String sendMessage(String body) throws IOException {
            JsonObject j;
            try {
                j = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                return "bad message";
            }
            String topicId = str(j, "topic"), type = str(j, "messageType");
            List<String> who = server.state().topics.get(topicId);
            if (who == null || !who.contains(memberCode) || type == null) return "no such topic";
            String text;
            try {
                text = new String(Base64.getDecoder().decode(String.valueOf(str(j, "message"))), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return "message is not Base64";
            }
            long ts = j.has("timeStamp") ? j.get("timeStamp").getAsLong() : System.currentTimeMillis();
            for (String[] item : items(type, text)) {
                ChatLine line = new ChatLine();
                line.topicId = topicId;
                line.fromCode = memberCode;
                line.toUser = str(j, "toUser");
                line.type = item[0];
                line.content = item[1];
                line.createTime = ts / 1000;
                server.state().chats.add(line);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("messageType", type);
            out.put("topic", topicId);
            out.put("message", text);
            out.put("toUser", str(j, "toUser"));
            out.put("fromUser", memberCode);
            out.put("timeStamp", ts);
            if (j.has("merchantCode")) out.put("merchantCode", str(j, "merchantCode"));
            String json = StubServer.GSON.toJson(out);
            for (Conn c : conns)
                if (c.memberCode != null && who.contains(c.memberCode)) c.deliver(PRIVATE, json);
            return null;
        }

        /** [type, content] as history gives them: a SHARE array is one share item per activity, its {text} a text item. */
        private List<String[]> items(String type, String text) {
            List<String[]> items = new ArrayList<>();
            if (type.equalsIgnoreCase("SHARE") && text.trim().startsWith("[")) {
                try {
                    for (com.google.gson.JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                        JsonObject o = e.getAsJsonObject();
                        if (o.size() == 1 && o.has("text")) items.add(new String[] {"text", o.get("text").getAsString()});
                        else items.add(new String[] {"share", o.toString()});
                    }
                    return items;
                } catch (RuntimeException notAnArray) {
                    items.clear();
                }
            }
            items.add(new String[] {type.toLowerCase(), text});
            return items;
        }

        void deliver(String destination, String json) throws IOException {
            for (Map.Entry<String, String> s : subscriptions.entrySet())
                if (destination.equals(s.getValue())) message(s.getKey(), destination, json);
        }

        private void message(String id, String destination, String json) throws IOException {
            Map<String, String> h = new LinkedHashMap<>();
            h.put("destination", destination);
            h.put("subscription", id);
            h.put("message-id", server.state().nextCode());
            h.put("content-type", "application/json;charset=UTF-8");
            send("MESSAGE", h, json);
        }

        private void send(String command, Map<String, String> headers, String body) throws IOException {
            StringBuilder b = new StringBuilder(command).append('\n');
            headers.forEach((k, v) -> b.append(k).append(':').append(v).append('\n'));
            b.append("content-length:").append(body.getBytes(StandardCharsets.UTF_8).length).append("\n\n").append(body).append('\0');
            write(0x81, b.toString().getBytes(StandardCharsets.UTF_8));
        }

        private void write(int first, byte[] data) throws IOException {
            synchronized (this) {
                out.write(first);
                if (data.length < 126) out.write(data.length);
                else if (data.length < 65536) { out.write(126); out.write(data.length >> 8); out.write(data.length & 0xFF); }
                else { out.write(127); for (int i = 7; i >= 0; i--) out.write((int) ((long) data.length >> (8 * i)) & 0xFF); }
                out.write(data);
                out.flush();
            }
        }

        void close() { try { socket.close(); } catch (IOException ignored) { } }
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(list.size(), page * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int intHeader(Map<String, String> h, String name, int def) {
        try { return Integer.parseInt(h.getOrDefault(name, "" + def).trim()); } catch (NumberFormatException e) { return def; }
    }

    private static String str(JsonObject j, String name) {
        return j.has(name) && !j.get(name).isJsonNull() ? j.get(name).getAsString() : null;
    }
}
