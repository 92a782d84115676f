// Stand-in for the app's back end (not available): a small in-memory HTTP server on the JDK's
// com.sun.net.httpserver that answers the app's ApiService calls (paths as in ApiService), serves
// placeholder files under /files/ and plain pages under /shop/ (its mall-server/ API excepted). Bound to 127.0.0.1 only.
// Endpoints live in tables (AccountApi, AppApi, ...): one line and one small handler per endpoint.
// Foot photo analysis is FootApi's; live video streams are not here (PointsApi keeps the rooms' goods and messages).
// Start: javac -d target/stub-server -cp GSON_JAR stubs/ctmm/server/*.java
//        java -cp target/stub-server:GSON_JAR ctmm.server.StubServer [port]   (default 8090)
package ctmm.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** Status codes in the body; success is the app's Constants.maxCount = 0. */
    public static final int OK = 0, NOT_LOGGED_IN = 401, NO_ROUTE = 404, ERROR = 500,
            BAD_PARAM = 1001, NOT_FOUND = 1002, WRONG_CODE = 1003, EXISTS = 1004, WRONG_PASSWORD = 1005;
    /** Name of the session cookie set by login/register. */
    public static final String COOKIE = "SESSION";
    static final Gson GSON = new Gson();

    public interface Handler { Object handle(Req r) throws Exception; }
    /** A handler may return Raw instead of an object to be written as JSON. */
    public record Raw(int code, String type, byte[] body) {}
    /** Thrown by handlers (and Req helpers) to answer {status, msg}; http is the HTTP code. */
    public static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http, status;
        public Refused(int status, String msg) { this(200, status, msg); }
        public Refused(int http, int status, String msg) { super(msg); this.http = http; this.status = status; }
    }
    private record Route(String method, String[] segs, Handler handler) {}

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private ChatApi chat;

    private StubServer(int port) throws IOException {
        String catalogue = State.readCatalogue();   // before binding: a missing file leaves no socket open
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        state = new State(baseUrl(), catalogue);
        AccountApi.routes(this);
        AppApi.routes(this);
        MemberApi.routes(this);
        ChestApi.routes(this);
        MeasureApi.routes(this);
        ShopApi.routes(this);
        PointsApi.routes(this);
        MainApi.routes(this);
        HomeApi.routes(this);
        chat = ChatApi.routes(this);
        FriendApi.routes(this);
        FootApi.routes(this);
        http.createContext("/", this::dispatch);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); chat.stop(); }
    /** The chat WebSocket (second loopback port); /websocket/chat/websocket on the main port redirects to it. */
    public String chatUrl() { return chat.url(); }
    public State state() { return state; }

    // ---- accessors for tests ----
    /** The last check code sent to this phone (null if none or already used). */
    public String lastCode(String phone) { synchronized (state) { return state.lastCode(phone); } }
    /** The account registered with this phone, or null. */
    public State.Member member(String phone) { synchronized (state) { return state.byMobile(phone); } }
    /** Ends every session of the account with this phone (the app has no logout endpoint); returns how many. */
    public int endSessions(String phone) { synchronized (state) { return state.endSessions(phone); } }
    public List<State.Install> installs() { synchronized (state) { return new ArrayList<>(state.installs); } }
    public List<State.Crash> crashes() { synchronized (state) { return new ArrayList<>(state.crashes); } }

    /** Adds an endpoint: method and path as in ApiService ("{name}" is a path param, a last "**" takes the rest). */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path.replaceAll("^/+", "").split("/"), handler));
    }

    public static Map<String, Object> ok() { return ok(null); }
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = envelope(OK, "success");
        if (data != null) m.put("data", data);
        return m;
    }
    public static Map<String, Object> fail(int status, String msg) { return envelope(status, msg); }
    private static Map<String, Object> envelope(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        return m;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            String path = decode(ex.getRequestURI().getRawPath().replaceAll("^/+", ""));
            String method = ex.getRequestMethod();
            if (path.startsWith("files/") && (method.equals("GET") || method.equals("HEAD"))) {
                out = file(ex, path.substring(6));
            } else if ((path.equals("shop") || path.startsWith("shop/")) && !path.startsWith("shop/mall-server/")) {
                out = shopPage(ex, path);
            } else {
                Route route = null;
                Map<String, String> params = null;
                for (Route each : routes) {
                    params = match(each, method, path.split("/"));
                    if (params != null) { route = each; break; }
                }
                if (route == null) {
                    code = 404;
                    out = fail(NO_ROUTE, "no route: " + method + " /" + path);
                } else {
                    Req r = new Req(this, ex, params);
                    try {
                        synchronized (state) { out = route.handler.handle(r); }
                    } catch (Refused e) {
                        code = e.http;
                        out = fail(e.status, e.getMessage());
                    }
                    r.outHeaders.forEach((k, v) -> ex.getResponseHeaders().put(k, v));
                }
            }
        } catch (Exception e) {
            code = 500;
            out = fail(ERROR, String.valueOf(e));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(code, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type());
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(raw.body().length));
            ex.sendResponseHeaders(raw.code(), -1);
        } else {
            ex.sendResponseHeaders(raw.code(), raw.body().length == 0 ? -1 : raw.body().length);
            ex.getResponseBody().write(raw.body());
        }
        ex.close();
    }

    private static Map<String, String> match(Route route, String method, String[] segs) {
        if (!route.method.equalsIgnoreCase(method)) return null;
        Map<String, String> params = new HashMap<>();
        String[] want = route.segs;
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("**") && i == want.length - 1) {
                params.put("**", String.join("/", Arrays.copyOfRange(segs, Math.min(i, segs.length), segs.length)));
                return params;
            }
            if (i >= segs.length) return null;
            if (want[i].startsWith("{") && want[i].endsWith("}")) params.put(want[i].substring(1, want[i].length() - 1), segs[i]);
            else if (!want[i].equals(segs[i])) return null;
        }
        return want.length == segs.length ? params : null;
    }

    /** GET /files/NAME: an uploaded file if one has that name, else a placeholder made from the name. */
    private Raw file(HttpExchange ex, String name) {
        String range = ex.getRequestHeaders().getFirst("Range");
        byte[] body;
        synchronized (state) { body = state.files.get(name); }
        if (body == null) body = Placeholders.forName(name);
        if (body == null) return new Raw(404, "application/json; charset=utf-8",
                GSON.toJson(fail(NO_ROUTE, "no file: " + name)).getBytes(StandardCharsets.UTF_8));
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.matches()) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(m.group(2)), body.length - 1);
            if (from <= to) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                return new Raw(206, Placeholders.contentType(name), Arrays.copyOfRange(body, from, to + 1));
            }
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        return new Raw(200, Placeholders.contentType(name), body);
    }

    /** GET /shop/**: the shop's web pages, a plain page naming the route it was asked for. */
    private Raw shopPage(HttpExchange ex, String path) {
        String query = ex.getRequestURI().getRawQuery();
        String route = "/" + path + (query == null ? "" : "?" + decode(query));
        State.Member m;
        synchronized (state) { m = state.session(Req.cookie(ex, COOKIE)); }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(route) + "</title></head><body>"
                + "<h1>" + esc(route) + "</h1><p>" + (m == null ? "not logged in" : "member " + esc(m.userCode) + " " + esc(m.userName))
                + "</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    /** One request as the handlers see it. */
    public static class Req {
        public final StubServer server;
        public final State state;
        public final String method, path;
        public final Map<String, String> pathParams, query = new HashMap<>(), form = new HashMap<>();
        public final List<Part> parts = new ArrayList<>();
        public final byte[] body;
        final HttpExchange ex;
        final Map<String, List<String>> outHeaders = new HashMap<>();
        private JsonElement json;

        Req(StubServer server, HttpExchange ex, Map<String, String> pathParams) throws IOException {
            this.server = server;
            this.state = server.state;
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.pathParams = pathParams;
            this.body = ex.getRequestBody().readAllBytes();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            } else if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) parts.addAll(Part.parse(body, m.group(1)));
                for (Part p : parts) if (p.filename == null) form.put(p.name, p.text());
            }
        }

        private static void parseUrlEncoded(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** A parameter from the path, the query, the form / multipart text parts, or the JSON body's top level. */
        public String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            JsonElement j = json();
            if (j.isJsonObject() && j.getAsJsonObject().has(name) && j.getAsJsonObject().get(name).isJsonPrimitive())
                return j.getAsJsonObject().get(name).getAsString();
            return null;
        }

        /** A parameter that must be present and non-blank, else {status: BAD_PARAM}. */
        public String need(String name) {
            String v = param(name);
            if (v == null || v.isBlank()) throw new Refused(BAD_PARAM, "缺少参数 " + name);
            return v.trim();
        }

        /** The JSON body (an empty object when there is none). */
        public JsonElement json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                boolean isJson = s.startsWith("{") || s.startsWith("[");
                try {
                    json = isJson ? JsonParser.parseString(s) : new JsonObject();
                } catch (RuntimeException e) {
                    throw new Refused(BAD_PARAM, "请求体不是有效的 JSON");
                }
            }
            return json;
        }

        public <T> T body(Class<T> type) { return GSON.fromJson(json(), type); }

        public Part part(String name) {
            for (Part p : parts) if (p.name.equals(name)) return p;
            return null;
        }

        public String cookie(String name) { return cookie(ex, name); }

        static String cookie(HttpExchange ex, String name) {
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String c : header.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0 && c.substring(0, eq).trim().equals(name)) return c.substring(eq + 1).trim();
                }
            return null;
        }

        /** The logged-in member (session cookie), else HTTP 401 {status: 401}. */
        public State.Member member() {
            State.Member m = memberOrNull();
            if (m == null) throw new Refused(401, NOT_LOGGED_IN, "请先登录");
            return m;
        }

        public State.Member memberOrNull() { return state.session(cookie(COOKIE)); }

        public void header(String name, String value) { outHeaders.computeIfAbsent(name, k -> new ArrayList<>()).add(value); }

        public void setSessionCookie(String token) { header("Set-Cookie", COOKIE + "=" + token + "; Path=/; HttpOnly"); }
    }

    /** One part of a multipart body. */
    public record Part(String name, String filename, String contentType, byte[] data) {
        public String text() { return new String(data, StandardCharsets.UTF_8); }

        static List<Part> parse(byte[] body, String boundary) {
            List<Part> parts = new ArrayList<>();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                parts.add(new Part(find(head, "(?<![A-Za-z])name=\"([^\"]*)\""), find(head, "filename=\"([^\"]*)\""),
                        find(head, "(?i)content-type:\\s*([^\\r\\n]+)"),
                        Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2))));
                pos = next;
            }
            return parts;
        }

        private static String find(String head, String regex) {
            Matcher m = Pattern.compile(regex).matcher(head);
            return m.find() ? m.group(1).trim() : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(s.baseUrl());
    }
}
