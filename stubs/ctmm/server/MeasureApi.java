// Stand-in for the app's back end (not available): the measuring area. Members (me, my sub-accounts,
// family members whose data I was allowed to see) with their latest body, bust and foot values;
// body and bust measurements saved point by point and their history; the tape measures linked to
// the account; the how-to video links; data-authorisation requests.
// Standard values and scores are computed here by a plain rule, not the real service's model:
//   standard(part) = height (170 when unknown) x the part's ratio in RATIO (the same for both sexes), to 0.1 cm;
//   sbc<Part> = value - standard, to 0.1 cm, for each part measured;
//   score = 100 - 100 x the mean of |value - standard| / standard over the parts measured, 0..100, rounded.
// (Clothes size matching, rule/api/product/match/v2: HomeApi.)
package ctmm.server;

import static ctmm.server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import ctmm.server.State.Device;
import ctmm.server.State.Measurement;
import ctmm.server.State.Member;
import ctmm.server.StubServer.Refused;
import ctmm.server.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MeasureApi {
    static final String[] BODY = {"neck", "shoulder", "chest", "waist", "abdominal", "lowerWaist", "hips", "bicep",
            "armLength", "wrist", "thigh", "calf", "legLength"};
    static final double[] RATIO = {0.22, 0.26, 0.53, 0.43, 0.46, 0.48, 0.54, 0.17, 0.33, 0.10, 0.31, 0.21, 0.59};
    static final String[] CHEST = {"underBust", "upright", "bend45", "bend90", "breastDis", "hangDisLeft", "hangDisRight",
            "breastLeft", "breastRight", "breastWaist", "breastAbdominal", "breastHips", "breastThigh"};
    static final String[] FOOT = {"footLength", "soleWidth", "soleThickness", "instepHigh", "footArch", "footType", "footVarus"};
    static final String[] PROFILE = {"userName", "nickname", "sex", "avatar"};
    static final int[] POINTS = {0, 5, 8, 13}, BRA_POINTS = {0, 5, 9, 13};   // points of each measureType, as MeasureActivity takes them

    static void routes(StubServer s) {
        String mm = "rule/api/rule/membermeasure/", dev = "rule/api/devicemember/";
        s.route("GET", "rule/api/rule/member/getDetails", MeasureApi::members);                 // getUserList
        s.route("POST", mm + "saveSingleMemBodyMeasure_v2", r -> save(r, "body", false));        // saveMeasure
        s.route("POST", mm + "saveSingleSubAccBodyMeasure_v2", r -> save(r, "body", true));      // uploadMeasure
        s.route("POST", mm + "saveSingleMemBreastMeasure", r -> save(r, "chest", false));        // saveChestMeasure
        s.route("POST", mm + "saveSingleSubAccBreastMeasure", r -> save(r, "chest", true));      // uploadChest
        s.route("GET", mm + "getMemberMeasure", r -> ok(history(r.state, r.member().userCode))); // getAllHistoryList
        s.route("GET", mm + "getSubaccountMeasure", r -> ok(history(r.state, r.need("subaccountCode")))); // getHistory
        s.route("POST", mm + "getMeasureHistoryRecord", MeasureApi::lastMeasure);                // getLastMeasure
        s.route("GET", mm + "getVideoUrl/v2", MeasureApi::videos);                               // getVideoData
        s.route("POST", "rule/api/rule/subaccount/addSubaccount", MeasureApi::addSubaccount);   // addUser
        s.route("GET", "rule/api/rule/subaccount/deleteSubaccount", MeasureApi::deleteSubaccount); // deleteUser
        s.route("GET", "rule/api/rule/memberother/deleteFamily", MeasureApi::deleteFamily);     // deleteUserByCode
        s.route("POST", "rule/api/rule/memberother/addFamily", r -> addFamily(r.state, r.member(), r.need("otherUserCode")));
        s.route("GET", "rule/api/rule/memberother/showDataAuth", MeasureApi::askDataAuth);      // sendVerifyCode
        s.route("GET", "rule/api/measurerelevance/showDataAuthPush", MeasureApi::grantDataAuth); // submitValue
        for (String p : new String[]{"rule/api/rule/member/modify/v2", "rule/api/rule/member/modifyBaseMember",
                "rule/api/rule/member/modifyBraMember", "rule/api/rule/member/modifyFootMember",
                "rule/api/rule/member/modifyFootMember/v2.0.12", "rule/api/rule/subaccount/modifySubaccount/v2",
                "rule/api/rule/subaccount/modifyBaseSubaccount", "rule/api/rule/subaccount/modifyBraSubaccount",
                "rule/api/rule/memberfoot/updateMemberSubaccountMeasure",
                "rule/api/rule/memberfoot/updateMemberSubaccountMeasure/v2.0.12"})
            s.route("POST", p, MeasureApi::modify);                                              // saveUser, saveUserProfile, ...
        s.route("GET", dev + "deviceIsBind", r -> ok(device(r.state, r.member(), r.need("deviceCode")) != null)); // isDeviceBound
        s.route("GET", dev + "fanIsBind", r -> ok(device(r.state, r.member(), r.need("deviceCode")) != null)); // isFanBound
        s.route("POST", dev + "saveDevice", MeasureApi::bindDevice);                             // bindDevice
        s.route("GET", dev + "bindMerchantByConnDevice", r -> { r.member(); return ok(); });    // getDeviceInfo
        s.route("GET", dev + "findDevices", r -> ok(State.listOf(r.state.devices, r.member().userCode))); // getDeviceList
        s.route("POST", dev + "modifyDevice", MeasureApi::renameDevice);                         // updateDevice
        s.route("GET", dev + "deleteDevice", MeasureApi::unlinkDevice);                          // deleteDevice
    }

    // ---- people ----

    /** UserListData: me first (isMe Y, memberType 0), my sub-accounts (memberType 1), then family (memberType 2). */
    static Object members(Req r) {
        Member me = r.member();
        JsonArray out = new JsonArray();
        out.add(person(r.state, me, me.userCode, "Y", "0"));
        for (Member sub : State.listOf(r.state.subaccounts, me.userCode)) out.add(person(r.state, sub, sub.subaccountCode, "N", "1"));
        for (Member other : State.listOf(r.state.family, me.userCode)) {
            JsonObject o = person(r.state, other, other.userCode, "N", "2");
            o.addProperty("otherUserCode", other.userCode);
            out.add(o);
        }
        return ok(out);
    }

    /** A UserBean: the profile, then the latest body (with standards and scores), bust and foot values. */
    static JsonObject person(State st, Member m, String owner, String isMe, String memberType) {
        JsonObject o = StubServer.GSON.toJsonTree(m).getAsJsonObject();
        o.addProperty("userCode", owner);
        o.addProperty("isMe", isMe);
        o.addProperty("memberType", memberType);
        if (m.otherMemberRemarks == null) o.addProperty("otherMemberRemarks", m.userName);   // the name shown in the data tab
        List<Measurement> body = records(st, owner, "body");
        if (!body.isEmpty()) o = merge(o, record(m, body, 0));
        for (String kind : new String[]{"chest", "foot"}) {
            List<Measurement> list = records(st, owner, kind);
            if (!list.isEmpty()) for (Map.Entry<String, JsonElement> e : list.get(0).values.entrySet()) o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    /** The owner's records of a kind, newest first. */
    static List<Measurement> records(State st, String owner, String kind) {
        List<Measurement> list = new ArrayList<>();
        for (Measurement m : st.measurements) if (owner.equals(m.userCode) && kind.equals(m.kind)) list.add(0, m);
        return list;
    }

    /** HistoryBean of records[i]: values, each measured value's difference from its standard (sbc*), this, last and best score. */
    static JsonObject record(Member who, List<Measurement> records, int i) {
        Measurement m = records.get(i);
        JsonObject o = m.values.deepCopy();
        float height = who == null || who.height <= 0 ? 170 : who.height;
        for (int k = 0; k < BODY.length; k++) if (m.values.has(BODY[k]))
            o.addProperty("sbc" + Character.toUpperCase(BODY[k].charAt(0)) + BODY[k].substring(1),
                    Math.round((m.values.get(BODY[k]).getAsDouble() - Math.round(height * RATIO[k] * 10) / 10.0) * 10) / 10.0);
        int best = 0;
        for (Measurement each : records) best = Math.max(best, score(each, height));
        o.addProperty("thisScore", String.valueOf(score(m, height)));
        o.addProperty("lastScore", i + 1 < records.size() ? String.valueOf(score(records.get(i + 1), height)) : "0");
        o.addProperty("bestScore", String.valueOf(best));
        o.addProperty("mmCode", m.mmCode);
        o.addProperty("updateDate", m.createDate);
        o.addProperty("position", i);
        return o;
    }

    static int score(Measurement m, float height) {
        double sum = 0;
        int n = 0;
        for (int k = 0; k < BODY.length; k++) {
            if (!m.values.has(BODY[k])) continue;
            double standard = height * RATIO[k];
            sum += Math.abs(m.values.get(BODY[k]).getAsDouble() - standard) / standard;
            n++;
        }
        return n == 0 ? 0 : (int) Math.round(Math.max(0, Math.min(100, 100 - 100 * sum / n)));
    }

    static List<JsonObject> history(State st, String owner) {
        List<Measurement> body = records(st, owner, "body");
        Member who = st.byCode(owner) != null ? st.byCode(owner) : subaccount(st, owner);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < body.size(); i++) out.add(record(who, body, i));
        return out;
    }

    static Member subaccount(State st, String code) {
        for (List<Member> list : st.subaccounts.values()) for (Member m : list) if (code.equals(m.subaccountCode)) return m;
        return null;
    }

    /** The person a request is about: the sub-account named, else the caller. Returns the owner code. */
    static String owner(Req r, boolean sub) {
        Member me = r.member();
        if (!sub) return me.userCode;
        String code = r.need("subaccountCode");
        Member m = subaccount(r.state, code);
        if (m == null || !State.listOf(r.state.subaccounts, me.userCode).contains(m)) throw new Refused(StubServer.NOT_FOUND, "没有该成员");
        return code;
    }

    /** DataBean {key, value, isNewDataFlag "0" = first point of a new record, measureType}. */
    static Object save(Req r, String kind, boolean sub) {
        String owner = owner(r, sub), key = r.need("key");
        float value = Float.parseFloat(r.need("value"));
        List<Measurement> list = records(r.state, owner, kind);
        Measurement m = "0".equals(r.param("isNewDataFlag")) || list.isEmpty() ? null : list.get(0);
        if (m == null) {
            m = new Measurement();
            m.mmCode = r.state.nextCode();
            m.kind = kind;
            m.userCode = owner;
            m.subaccountCode = sub ? owner : null;
            m.createDate = State.now();
            m.values.addProperty("measureType", r.param("measureType"));
            r.state.measurements.add(m);
        }
        m.values.addProperty(key, value);
        return ok();
    }

    /** LastMeasureBean of the latest body or bust record of me or my sub-accounts: measureOrder "0" when it is complete
     *  (or none), else the points taken; measureMethod "0" body, "1" bust; isSubAccountFlag "0" for a sub-account's
     *  record (userCode then the sub-account's), else "1", as MeasureActivity reads them. */
    static Object lastMeasure(Req r) {
        Member me = r.member();
        List<String> mine = new ArrayList<>(List.of(me.userCode));
        for (Member sub : State.listOf(r.state.subaccounts, me.userCode)) mine.add(sub.subaccountCode);
        Measurement last = null;
        for (Measurement m : r.state.measurements)
            if (mine.contains(m.userCode) && ("body".equals(m.kind) || "chest".equals(m.kind))) last = m;
        boolean bust = last != null && "chest".equals(last.kind);
        JsonObject o = new JsonObject();
        o.addProperty("userCode", last == null ? me.userCode : last.userCode);
        o.addProperty("sex", me.sex);
        o.addProperty("isSubAccountFlag", last == null || me.userCode.equals(last.userCode) ? "1" : "0");
        o.addProperty("measureMethod", bust ? "1" : "0");
        o.addProperty("measureOrder", "0");
        if (last != null) {
            JsonObject v = last.values;
            String type = v.has("measureType") ? v.get("measureType").getAsString() : "3";
            int taken = v.size() - 1, need = (bust ? BRA_POINTS : POINTS)[Math.max(0, Math.min(3, Integer.parseInt(type)))];
            if (taken < need) o.addProperty("measureOrder", String.valueOf(taken));
            o.addProperty("measureType", type);
            if (v.has("armLength")) o.add("armLength", v.get("armLength"));
        }
        return ok(o);
    }

    /** VideoBean: the how-to videos of each body (videoList, videoSingleList) and bust (braVideoList) point,
     *  files/LIST-PART.mp4, with the catalogue's "measureVideos" ({videoList: {...}, ...}) over them. */
    static Object videos(Req r) {
        JsonObject out = new JsonObject();
        for (String list : new String[]{"videoList", "videoSingleList", "braVideoList"}) {
            JsonObject v = new JsonObject();
            for (String part : list.startsWith("bra") ? CHEST : BODY) v.addProperty(part + "VideoUrl", r.state.baseUrl + "files/" + list + "-" + part + ".mp4");
            v.addProperty(list.startsWith("bra") ? "allBreastVideoUrl" : "allVideoUrl", r.state.baseUrl + "files/" + list + "-all.mp4");
            out.add(list, v);
        }
        JsonElement v = r.state.catalogue.get("measureVideos");
        return ok(v == null ? out : merge(out, v.getAsJsonObject()));
    }

    static Object addSubaccount(Req r) {
        Member me = r.member(), m = new Member();
        m.userName = m.nickname = r.need("userName");
        m.sex = r.param("sex");
        m.age = r.param("age") == null ? 0 : Integer.parseInt(r.param("age"));
        m.height = r.param("height") == null ? 0 : Float.parseFloat(r.param("height"));
        m.weight = r.param("weight") == null ? 0 : Float.parseFloat(r.param("weight"));
        m.userCode = m.subaccountCode = r.state.nextCode();
        m.memberCode = me.userCode;
        m.memberType = "1";
        m.createDate = State.now();
        State.listOf(r.state.subaccounts, me.userCode).add(m);
        return ok(person(r.state, m, m.subaccountCode, "N", "1"));
    }

    static Object deleteSubaccount(Req r) {
        String code = owner(r, true);
        State.listOf(r.state.subaccounts, r.member().userCode).removeIf(m -> code.equals(m.subaccountCode));
        r.state.measurements.removeIf(m -> code.equals(m.userCode));
        return ok();
    }

    static Object addFamily(State st, Member me, String other) {
        Member m = st.byCode(other);
        if (m == null || m == me) throw new Refused(StubServer.NOT_FOUND, "没有该用户");
        List<Member> list = State.listOf(st.family, me.userCode);
        if (!list.contains(m)) list.add(m);
        return ok();
    }

    static Object deleteFamily(Req r) {
        String other = r.need("otherUserCode");
        State.listOf(r.state.family, r.member().userCode).removeIf(m -> other.equals(m.userCode));
        return ok();
    }

    /** I ask to see another account's data: a pending request that its owner answers (showDataAuthPush). */
    static Object askDataAuth(Req r) {
        Member me = r.member(), other = r.state.byCode(r.need("otherUserCode"));
        if (other == null || other == me) throw new Refused(StubServer.NOT_FOUND, "没有该用户");
        State.setOf(r.state.dataAuthRequests, other.userCode).add(me.userCode);
        return ok();
    }

    /** The owner approves the request of otherCode: that account gets the owner as a family member. */
    static Object grantDataAuth(Req r) {
        Member me = r.member();
        String asker = r.need("otherCode");
        if (!State.setOf(r.state.dataAuthRequests, me.userCode).remove(asker)) throw new Refused(StubServer.NOT_FOUND, "没有该请求");
        return addFamily(r.state, r.state.byCode(asker), me.userCode);
    }

    /** UserBean: profile fields of me (or of subaccountCode, else of my sub-account the body's userCode names) and any body,
     *  bust or foot values, into the record ?mmCode names (mine or my sub-account's), else that person's latest. */
    static Object modify(Req r) {
        String sub = r.param("subaccountCode"), named = r.param("userCode");
        Member mine = named == null ? null : subaccount(r.state, named);
        String owner = (sub == null || sub.isBlank()) && mine != null && State.listOf(r.state.subaccounts, r.member().userCode).contains(mine)
                ? named : owner(r, sub != null && !sub.isBlank());
        Member m = r.state.byCode(owner) != null ? r.state.byCode(owner) : subaccount(r.state, owner);
        JsonObject in = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        for (String f : PROFILE) if (in.has(f) && !in.get(f).isJsonNull()) setField(m, f, in.get(f).getAsString());
        if (in.has("age") && in.get("age").getAsInt() > 0) m.age = in.get("age").getAsInt();
        if (in.has("height") && in.get("height").getAsFloat() > 0) m.height = in.get("height").getAsFloat();
        if (in.has("weight") && in.get("weight").getAsFloat() > 0) m.weight = in.get("weight").getAsFloat();
        String target = recordOwner(r, r.param("mmCode"));
        if (target == null) target = owner;
        edit(r.state, target, "body", BODY, in, r.param("mmCode"));
        edit(r.state, target, "chest", CHEST, in, r.param("mmCode"));
        edit(r.state, target, "foot", FOOT, in, r.param("mmCode"));
        return ok();
    }

    /** Whose record mmCode names, when it is mine or one of my sub-accounts': a record's mmCode names it on its own. */
    static String recordOwner(Req r, String mmCode) {
        Member me = r.member();
        for (Measurement m : r.state.measurements)
            if (mmCode != null && mmCode.equals(m.mmCode) && (me.userCode.equals(m.userCode)
                    || State.listOf(r.state.subaccounts, me.userCode).contains(subaccount(r.state, m.userCode)))) return m.userCode;
        return null;
    }

    static void setField(Member m, String f, String v) {
        switch (f) {
            case "userName": m.userName = v; break;
            case "nickname": m.nickname = v; break;
            case "sex": m.sex = v; break;
            default: m.avatar = v;
        }
    }

    /** Non-zero values of the kind's keys go into the owner's record of that kind that mmCode names (a retake), else the
     *  latest (a new one if none). */
    static void edit(State st, String owner, String kind, String[] keys, JsonObject in, String mmCode) {
        List<Measurement> list = records(st, owner, kind);
        Measurement m = list.isEmpty() ? null : list.get(0);
        for (Measurement each : list) if (mmCode != null && mmCode.equals(each.mmCode)) m = each;
        for (String k : keys) {
            if (!in.has(k) || in.get(k).isJsonNull() || in.get(k).getAsDouble() == 0) continue;
            if (m == null) {
                m = new Measurement();
                m.mmCode = st.nextCode();
                m.kind = kind;
                m.userCode = owner;
                m.createDate = State.now();
                st.measurements.add(m);
            }
            m.values.add(k, in.get(k));
        }
    }

    // ---- devices ----

    static Device device(State st, Member me, String code) {
        for (Device d : State.listOf(st.devices, me.userCode)) if (code.equals(d.deviceCode)) return d;
        return null;
    }

    /** DeviceBean {deviceCode, remarks, isBindDevice}: links the tape to me; a tape linked to another account is refused. */
    static Object bindDevice(Req r) {
        Member me = r.member();
        String code = r.need("deviceCode");
        for (Map.Entry<String, List<Device>> e : r.state.devices.entrySet())
            if (!e.getKey().equals(me.userCode) && e.getValue().stream().anyMatch(d -> code.equals(d.deviceCode)))
                throw new Refused(StubServer.EXISTS, "该魔尺已被其他账号绑定");
        if (device(r.state, me, code) == null) {
            Device d = new Device();
            d.deviceCode = d.mac = code;
            d.remarks = r.param("remarks");
            d.isBindDevice = "1";
            d.memberCode = me.userCode;
            d.createDate = State.now();
            State.listOf(r.state.devices, me.userCode).add(d);
        }
        return ok();
    }

    static Object renameDevice(Req r) {
        Device d = device(r.state, r.member(), r.need("deviceCode"));
        if (d == null) throw new Refused(StubServer.NOT_FOUND, "没有该设备");
        d.remarks = r.param("remarks");
        return ok();
    }

    static Object unlinkDevice(Req r) {
        String code = r.need("deviceCode");
        if (!State.listOf(r.state.devices, r.member().userCode).removeIf(d -> code.equals(d.deviceCode)))
            throw new Refused(StubServer.NOT_FOUND, "没有该设备");
        return ok();
    }
}
