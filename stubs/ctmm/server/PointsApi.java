// Stand-in for the app's back end (not available): points (the daily shake reward, member levels,
// fans, the member centre, the video push), try-on outfits and live rooms (goods sent to the
// audience, audience messages). Live video itself is not here: the room's stream is the LiteAV
// SDK's business; this file answers the room's goods and messages only.
package ctmm.server;

import static ctmm.server.StubServer.NOT_FOUND;
import static ctmm.server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import ctmm.server.StubServer.Refused;
import ctmm.server.StubServer.Req;
import ctmm.server.State.LiveMessage;
import ctmm.server.State.Member;
import ctmm.server.State.PointEntry;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class PointsApi {
    static final String SHAKE = "shake";

    static void routes(StubServer s) {
        s.route("GET", "rule/api/shakerule/checkShake", PointsApi::checkShake);                   // checkShakeStatus
        s.route("POST", "rule/api/shakerule/everydayShakeGetIntegral", PointsApi::shake);          // dailyIntegral(speed)
        s.route("POST", "rule/api/shakerule/shakeGetIntegralForMy", PointsApi::shake);             // claimIntegral(speed)
        s.route("GET", "rule/api/videopush/checkPush", PointsApi::checkPush);                      // checkHomePush
        s.route("GET", "rule/api/levelconditions/getLevelList", r -> ok(r.state.list("levels"))); // getRankList
        s.route("GET", "rule/api/rule/member/userCenter", PointsApi::userCenter);                  // getUserCenter
        s.route("GET", "rule/api/rule/member/myFansDetails", PointsApi::fans);                     // getFans
        s.route("GET", "rule/api/dress/getDressList", PointsApi::dressList);                       // getDressList(page, limit)
        s.route("GET", "rule/api/dress/getDressBackground", r -> ok(r.state.list("dressBackgrounds"))); // getDressBackgrounds
        s.route("GET", "rule/api/dress/getDressDetail", PointsApi::dressDetail);                   // getDressImage(dressId)
        s.route("POST", "rule/sys/oss/uploadSecret", PointsApi::uploadVideo);                      // uploadFile(type, file)
        s.route("GET", "rule/api/customproduorder/finishBody360", PointsApi::finishBodyVideo);    // submitVideo(id, url)
        s.route("GET", "rule/api/liveroomprodu/list", PointsApi::liveGoods);                       // getLiveGoodsList(roomId)
        s.route("GET", "rule/api/liveroomprodu/sendProduct", PointsApi::sendLiveGoods);            // sendLiveGoods(roomId, productId)
        s.route("GET", "rule/api/liveroommessage/list", PointsApi::liveMessages);                  // getLiveMessages(roomId, sendDate)
    }

    /** The audience's side of a live room (their web page is not the app's): one message into the room. */
    public static void audienceSays(StubServer s, String roomId, String userName, String message) {
        synchronized (s.state()) {
            LiveMessage m = new LiveMessage();
            m.roomId = roomId;
            m.userName = userName;
            m.message = message;
            m.sendDate = s.state().clock.millis();
            State.listOf(s.state().liveMessages, roomId).add(m);
        }
    }

    static LocalDate today(State st) { return LocalDate.now(st.clock); }

    static boolean shakenToday(State st, Member m) {
        String day = today(st).toString();
        return st.points.stream().anyMatch(p -> p.memberCode.equals(m.userCode) && SHAKE.equals(p.reason) && p.createDate.startsWith(day));
    }

    /** BooleanData: true while the member's shake reward of the day is still open. */
    static Object checkShake(Req r) { return ok(!shakenToday(r.state, r.member())); }

    /** ?speed (shakes / 10) -> IntegralBean {integral}: one reward a day, one bean per shake. */
    static Object shake(Req r) {
        Member m = r.member();
        if (shakenToday(r.state, m)) throw new Refused(StubServer.EXISTS, "今天已经摇过了，明天再来");
        PointEntry p = new PointEntry();
        p.memberCode = m.userCode;
        p.reason = SHAKE;
        p.integral = Math.max(1, Math.round(Float.parseFloat(r.need("speed")) * 10));
        p.createDate = LocalDateTime.now(r.state.clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        r.state.points.add(p);
        JsonObject data = new JsonObject();
        data.addProperty("integral", String.valueOf(p.integral));
        return ok(data);
    }

    /** CheckPushBean {id}: the first video push this member has not been handed yet, else data null
     *  (written out: CheckPushData starts with a bean, so a missing data would read as a push). */
    static Object checkPush(Req r) {
        Member m = r.member();
        for (JsonElement e : r.state.list("videoPushes")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (r.state.pushesSeen.add(m.userCode + " " + id)) {
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                return ok(data);
            }
        }
        return new StubServer.Raw(200, "application/json; charset=utf-8",
                "{\"status\":0,\"msg\":\"success\",\"data\":null}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** UserCenterBean: the member's points by reason, level from the catalogue's thresholds, fans; one arch-film gift to claim
     *  (click type 2: the shop's claim page; frame image: the catalogue's footArchFrameImg) for each of the member's people (me, my sub-accounts) with a foot record. */
    static Object userCenter(Req r) {
        Member m = r.member();
        JsonObject c = new JsonObject();
        int total = 0, shake = 0;
        for (PointEntry p : r.state.points) {
            if (!p.memberCode.equals(m.userCode)) continue;
            total += p.integral;
            if (SHAKE.equals(p.reason)) shake += p.integral;
        }
        JsonObject level = null, next = null;
        for (JsonElement e : r.state.list("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("minIntegral").getAsInt() <= total) level = l;
            else if (next == null) next = l;
        }
        c.addProperty("userCode", m.userCode);
        c.addProperty("userName", m.userName);
        c.addProperty("avatar", m.avatar);
        c.addProperty("availableIntegral", total);
        c.addProperty("totalIntegral", total);
        c.addProperty("frozenIntegral", 0);
        c.addProperty("shakeIntegral", shake);
        c.addProperty("level", level == null ? 0 : level.get("level").getAsInt());
        c.addProperty("magicValue", next == null ? 1f : Math.min(1f, (float) total / next.get("minIntegral").getAsInt()));
        c.addProperty("fansNum", fansOf(r.state, m).size());
        int arch = FootApi.records(r.state, m.userCode, "foot").isEmpty() ? 0 : 1;
        for (Member sub : r.state.subaccounts.getOrDefault(m.userCode, List.of())) if (!FootApi.records(r.state, sub.subaccountCode, "foot").isEmpty()) arch++;
        c.addProperty("canDrawFootArchCount", arch);
        c.addProperty("waitDrawFootArchCount", 0);
        c.addProperty("footArchClickType", arch > 0 ? 2 : 0);
        c.addProperty("drawFootArchUrl", r.state.baseUrl + "shop/#/drawFootArch");
        c.addProperty("footArchFrameImg", r.state.str("footArchFrameImg"));
        return ok(c);
    }

    /** The level name the rank screen shows for m's points: the last catalogue level reached, else "普通用户". */
    static String levelName(State st, Member m) {
        int total = st.points.stream().filter(p -> p.memberCode.equals(m.userCode)).mapToInt(p -> p.integral).sum();
        String name = "普通用户";
        for (JsonElement e : st.list("levels"))
            if (e.getAsJsonObject().get("minIntegral").getAsInt() <= total) name = e.getAsJsonObject().get("levelName").getAsString();
        return name;
    }

    static List<Member> fansOf(State st, Member m) {
        List<Member> out = new ArrayList<>();
        for (Member each : st.members.values()) if (m.userCode.equals(each.recommendCode)) out.add(each);
        return out;
    }

    /** [FansBean]: members who registered with this member's code as their recommendCode. */
    static Object fans(Req r) {
        JsonArray list = new JsonArray();
        for (Member f : fansOf(r.state, r.member())) {
            JsonObject o = new JsonObject();
            o.addProperty("userCode", f.userCode);
            o.addProperty("userName", f.userName);
            o.addProperty("avatar", f.avatar);
            o.addProperty("createDate", f.createDate);
            list.add(o);
        }
        return ok(list);
    }

    /** ?page (from 1)&limit -> DressList {records}: the catalogue's outfits, that page. */
    static Object dressList(Req r) {
        JsonArray all = r.state.list("dresses"), records = new JsonArray();
        int page = Math.max(1, Integer.parseInt(r.need("page"))), limit = Integer.parseInt(r.need("limit"));
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            JsonObject d = all.get(i).getAsJsonObject().deepCopy();
            d.remove("dressImgs");
            d.remove("dressMusic");
            d.remove("products");
            records.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return ok(data);
    }

    static JsonObject dress(State st, String id) {
        for (JsonElement e : st.list("dresses")) if (e.getAsJsonObject().get("dressId").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Refused(NOT_FOUND, "搭配不存在");
    }

    static JsonObject product(State st, String id) {
        for (JsonElement e : st.list("products")) if (e.getAsJsonObject().get("productId").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Refused(NOT_FOUND, "商品不存在");
    }

    /** ?dressId -> DressImageBean {dressImgs (a JSON text of the pose images), dressMusic, productInfo: the outfit's fitProducts,
     *  each with its size match for the member (HomeApi.matchBean; unmeasured: data the hint)}. */
    static Object dressDetail(Req r) {
        JsonObject d = dress(r.state, r.need("dressId")), out = new JsonObject();
        out.addProperty("dressImgs", d.get("dressImgs").toString());
        out.add("dressMusic", d.get("dressMusic"));
        JsonArray products = new JsonArray();
        for (JsonElement id : d.getAsJsonArray("products")) {
            JsonObject p = HomeApi.need(r, id.getAsString()), info = new JsonObject();
            info.add("productCode", p.get("productCode"));
            info.add("productName", p.get("productName"));
            info.add("photos", p.get("photos"));
            JsonObject match = HomeApi.matchBean(r.state, p, r.member().userCode);
            if (match == null) (match = new JsonObject()).addProperty("data", "请先测量");
            info.add("matchInfo", match);
            products.add(info);
        }
        out.add("productInfo", products);
        return ok(out);
    }

    /** ?type, multipart "file": stores the file under /files/ -> {url}. */
    static Object uploadVideo(Req r) {
        r.member();
        StubServer.Part file = r.part("file");
        if (file == null || file.data().length == 0) throw new Refused(StubServer.BAD_PARAM, "缺少文件");
        String name = r.need("type").toLowerCase() + "-" + r.state.nextCode() + ".mp4";
        r.state.files.put(name, file.data());
        JsonObject data = new JsonObject();
        data.addProperty("url", r.state.baseUrl + "files/" + name);
        return ok(data);
    }

    /** ?customProductOrderId&url: the member's try-on body video is the uploaded file at url. */
    static Object finishBodyVideo(Req r) {
        Member m = r.member();
        String url = r.need("url");
        if (!url.startsWith(r.state.baseUrl + "files/") || !r.state.files.containsKey(url.substring((r.state.baseUrl + "files/").length())))
            throw new Refused(NOT_FOUND, "视频不存在");
        r.state.bodyVideos.put(m.userCode, url);
        return ok();
    }

    /** ?roomId -> {records: [LiveGoodsListBean]}: the shop's products, streamState "1" once sent to the room. */
    static Object liveGoods(Req r) {
        String room = r.need("roomId");
        JsonArray records = new JsonArray();
        for (JsonElement e : r.state.list("products")) {
            JsonObject p = e.getAsJsonObject(), g = new JsonObject();
            g.add("id", p.get("id"));
            g.add("productId", p.get("productId"));
            g.add("productCode", p.get("productCode"));
            g.add("productName", p.get("productName"));
            g.add("productImage", p.get("productImg"));
            g.add("productPrice", p.get("salesPrice"));
            g.add("originalProductPrice", p.get("price"));
            g.add("goodsOriginPrice", p.get("price"));
            g.addProperty("streamState", State.setOf(r.state.liveSent, room).contains(p.get("productId").getAsString()) ? "1" : "0");
            records.add(g);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("current", 1);
        data.addProperty("pages", 1);
        data.addProperty("size", records.size());
        data.addProperty("total", records.size());
        return ok(data);
    }

    /** ?roomId&productId: the product is shown to the room's audience; answers the room's goods. */
    static Object sendLiveGoods(Req r) {
        String room = r.need("roomId"), id = r.need("productId");
        r.member();
        product(r.state, id);
        State.setOf(r.state.liveSent, room).add(id);
        return liveGoods(r);
    }

    /** ?roomId&sendDate -> [LiveMessageBean] sent into the room after sendDate (ms). */
    static Object liveMessages(Req r) {
        long after = Long.parseLong(r.need("sendDate"));
        List<LiveMessage> out = new ArrayList<>();
        for (LiveMessage m : r.state.liveMessages.getOrDefault(r.need("roomId"), List.of())) if (m.sendDate > after) out.add(m);
        return ok(out);
    }

    private PointsApi() {
    }

}
