// Stand-in for the app's back end (not available): foot photo upload, foot analysis, and the member's
// and sub-accounts' foot records (reports, a sub-account's history, deleting a record); the member's
// service packages (State.userMeals; catalogue "meals": mealType 1 shoe packages list their shoes,
// fitProducts codes, under "shoeCodes"), binding a package to a sub-account, the package's shoes and
// the shoes matched under it (HomeApi's shoe match records carrying that userMealCode) and whether it has
// shoes left; whether a member may measure feet (any logged-in member may).
// Foot analysis is image work that would outgrow its callers, so it answers a plain result derived
// from the uploaded photo: h = the sum of the photo's bytes (unsigned) mod 1000, and per step
// 1 (top) soleWidth = 80 + h % 30, 2 (left 45°) footLength = 220 + h % 60,
// 3 (side) soleThickness = 30 + h % 20, instepHigh = 50 + h % 20, footArch = 1 + h % 3,
// 4 (rear) footVarus = 1 + h % 3; footType = 1 + (footLength + soleWidth) % 3 once both are known.
// The values the request carries (footData) are kept and this step's values added.
package ctmm.server;

import static ctmm.server.StubServer.BAD_PARAM;
import static ctmm.server.StubServer.NOT_FOUND;
import static ctmm.server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import ctmm.server.StubServer.Refused;
import ctmm.server.StubServer.Req;
import ctmm.server.State.Measurement;
import ctmm.server.State.Member;

import java.util.List;

final class FootApi {
    static void routes(StubServer s) {
        s.route("POST", "rule/sys/oss/uploadSecretBatch/V2", MemberApi::upload);                    // uploadImage
        s.route("POST", "rule/sys/oss/uploadSecretBatch/V3", MemberApi::upload);                    // uploadShootImage
        s.route("POST", "ai/api/dress/input/input", FootApi::analyze);                              // analyzeFootImage
        s.route("POST", "rule/api/rule/memberfoot/saveMemberMeasure/v2.0.12", r -> save(r, false)); // saveUserFootData
        s.route("POST", "rule/api/rule/memberfoot/saveSubaccountMeasure/v2.0.12", r -> save(r, true)); // saveSubUserFootData
        s.route("GET", "rule/api/rule/memberfoot/getMemberMeasure", FootApi::memberFoot);           // loadFootStats, loadShoeDetail
        s.route("GET", "rule/api/rule/memberfoot/getMemberSubaccountMeasure", FootApi::subFoot);    // updateFoot
        s.route("GET", "rule/api/rule/memberfoot/subaccountFootMeasureHistory", FootApi::subHistory); // queryHistory
        s.route("POST", "rule/api/rule/memberfoot/deleteOne", FootApi::deleteRecord);               // deleteHistory
        s.route("GET", "mall-server/api/mall/C/teambuyTeam/my", FootApi::myMeals);                  // getMealList
        s.route("GET", "mall-server/api/mall/C/teambuyTeam/meal/{teambuyTeamUserCode}",
                r -> ok(mealBean(r.state, ChestApi.userMeal(r, r.need("teambuyTeamUserCode")))));   // getMealDetail
        s.route("POST", "rule/api/rule/subaccount/getSubaccountByUserCode", FootApi::subaccounts);  // getSubaccounts
        s.route("GET", "mall-server/api/mall/B/usermeal/bindSubAccount", FootApi::bind);            // bindOrderCode
        s.route("GET", "mall-server/api/mall/C/braUserMeal/bindSubAccount", FootApi::bind);         // bindSubaccount
        s.route("GET", "rule/api/shoes/mealMatchProduct", FootApi::mealShoes);                      // getShoesList
        s.route("GET", "rule/api/shoes/matchHistory", FootApi::matchHistory);                       // getMealHistory
        s.route("GET", "rule/api/raffle/recommandregister/footMeasure", r -> { r.member(); return ok(); }); // markFootSynced
        s.route("GET", "rule/api/footmeasuredcheck/footMeasuredCheck", r -> { r.member(); return ok(); }); // checkFootMeasure: a member may measure
        s.route("GET", "mall-server/api/mall/B/usermeal/shoesReplaceCheck", FootApi::shoesLeft);      // queryMealSelect
    }

    /** ?inputData = FootDataBean JSON {type, shootType, step, url, footData}: data is that JSON with footData filled (rule above). */
    static Object analyze(Req r) {
        String input = r.need("inputData");   // the app URL-encodes the JSON before Retrofit encodes the query
        if (!input.startsWith("{")) input = java.net.URLDecoder.decode(input, java.nio.charset.StandardCharsets.UTF_8);
        JsonObject in = JsonParser.parseString(input).getAsJsonObject();
        String url = in.has("url") ? in.get("url").getAsString() : "";
        byte[] photo = r.state.files.get(url.substring(url.lastIndexOf('/') + 1));
        if (photo == null) throw new Refused(NOT_FOUND, "图片不存在");
        int h = 0;
        for (byte b : photo) h = (h + (b & 0xff)) % 1000;
        JsonObject foot = in.has("footData") && in.get("footData").isJsonObject() ? in.getAsJsonObject("footData") : new JsonObject();
        switch (in.get("step").getAsInt()) {
            case 1 -> foot.addProperty("soleWidth", 80 + h % 30);
            case 2 -> foot.addProperty("footLength", 220 + h % 60);
            case 3 -> {
                foot.addProperty("soleThickness", 30 + h % 20);
                foot.addProperty("instepHigh", 50 + h % 20);
                foot.addProperty("footArch", 1 + h % 3);
            }
            case 4 -> foot.addProperty("footVarus", 1 + h % 3);
            default -> throw new Refused(BAD_PARAM, "step 1-4");
        }
        if (num(foot, "footLength") > 0 && num(foot, "soleWidth") > 0)
            foot.addProperty("footType", 1 + (int) (num(foot, "footLength") + num(foot, "soleWidth")) % 3);
        foot.addProperty("footpoint", "step" + in.get("step").getAsInt() + ":" + h);
        in.add("footData", foot);
        return ok(in.toString());
    }

    private static double num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }

    /** UserBean with the foot values (logged in): a new foot record of the member, or (sub) of its sub-account userCode (its userCode is then the sub-account code). */
    static Object save(Req r, boolean sub) {
        Member m = r.member();
        JsonObject body = r.json().getAsJsonObject();
        Measurement rec = new Measurement();
        rec.mmCode = r.state.nextCode();
        rec.kind = "foot";
        rec.userCode = sub ? mine(r.state, m, r.need("userCode")) : m.userCode;
        rec.subaccountCode = sub ? rec.userCode : null;
        rec.createDate = State.now();
        for (String k : FOOT) if (body.has(k)) rec.values.add(k, body.get(k));
        r.state.measurements.add(rec);
        return ok();
    }

    /** The member's own sub-account with this code, else NOT_FOUND. */
    static String mine(State state, Member me, String code) {
        for (Member sub : state.subaccounts.getOrDefault(me.userCode, List.of())) if (code.equals(sub.subaccountCode)) return code;
        throw new Refused(NOT_FOUND, "子账号不存在");
    }

    static final String[] FOOT = {"footLength", "soleWidth", "soleThickness", "instepHigh", "footArch", "footType", "footVarus"};

    /** The owner's (member's or sub-account's) records of a kind, newest first. */
    static List<Measurement> records(State st, String owner, String kind) {
        List<Measurement> list = new java.util.ArrayList<>();
        for (Measurement m : st.measurements) if (owner.equals(m.userCode) && kind.equals(m.kind)) list.add(0, m);
        return list;
    }

    /** ?userCode (logged in): the latest foot report (FootDataDetails) of that person when it is one of the member's
     *  sub-accounts or family members, else the member's. */
    static Object memberFoot(Req r) {
        Member m = r.member(), who = m;
        for (Member p : r.state.subaccounts.getOrDefault(m.userCode, List.of())) if (p.userCode.equals(r.param("userCode"))) who = p;
        for (Member p : r.state.family.getOrDefault(m.userCode, List.of())) if (p.userCode.equals(r.param("userCode"))) who = p;
        return ok(report(r.state, who, latest(r.state, who.userCode)));
    }

    /** ?subaccountCode (logged in): the sub-account's latest foot report, with the sub-account as its person. */
    static Object subFoot(Req r) {
        String code = mine(r.state, r.member(), r.need("subaccountCode"));
        return ok(report(r.state, MeasureApi.subaccount(r.state, code), latest(r.state, code)));
    }

    static Measurement latest(State state, String owner) {
        List<Measurement> list = records(state, owner, "foot");
        if (list.isEmpty()) throw new Refused(NOT_FOUND, "暂无脚型数据");
        return list.get(0);
    }

    /** FootDataDetails: userData = the record's values, footData = the catalogue's foot classes, star = how many of the
     *  seven measures are set, userInfo = m, the person the record belongs to. */
    static JsonObject report(State st, Member m, Measurement rec) {
        JsonObject userData = rec.values.deepCopy();
        userData.addProperty("mmCode", rec.mmCode);
        userData.addProperty("verifyStatus", 0);
        int star = 0;
        for (String k : FOOT) if (num(userData, k) > 0) star++;
        JsonObject lists = st.catalogue.getAsJsonObject("footClasses").deepCopy();   // names and details of each class
        JsonObject info = new JsonObject();
        info.addProperty("userName", m.userName);
        info.addProperty("avatar", m.avatar);
        JsonObject data = new JsonObject();
        data.add("userData", userData);
        data.add("footData", lists);
        data.addProperty("star", star);
        data.add("userInfo", info);
        return data;
    }

    /** ?subaccountCode (logged in): SubHistoryBean {info: the sub-account, history.data: its foot records, newest first}. */
    static Object subHistory(Req r) {
        Member m = r.member();
        String code = mine(r.state, m, r.need("subaccountCode"));
        Member sub = null;
        for (Member x : r.state.subaccounts.get(m.userCode)) if (code.equals(x.subaccountCode)) sub = x;
        java.util.List<JsonObject> newestFirst = new java.util.ArrayList<>();
        for (Measurement x : records(r.state, code, "foot")) {
            JsonObject h = x.values.deepCopy();
            h.addProperty("mmCode", x.mmCode);
            h.addProperty("userCode", code);
            h.addProperty("createDate", x.createDate);
            newestFirst.add(h);
        }
        JsonArray records = new JsonArray();
        newestFirst.forEach(records::add);
        JsonObject info = StubServer.GSON.toJsonTree(sub).getAsJsonObject();
        JsonObject history = new JsonObject();
        history.add("data", records);
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("history", history);
        return ok(data);
    }

    /** ?mmCode (logged in): removes that foot record of the member or its sub-accounts. */
    static Object deleteRecord(Req r) {
        Member m = r.member();
        String mmCode = r.need("mmCode");
        java.util.Set<String> owners = new java.util.HashSet<>();
        owners.add(m.userCode);
        for (Member sub : r.state.subaccounts.getOrDefault(m.userCode, List.of())) owners.add(sub.subaccountCode);
        if (!r.state.measurements.removeIf(x -> "foot".equals(x.kind) && owners.contains(x.userCode) && mmCode.equals(x.mmCode)))
            throw new Refused(NOT_FOUND, "记录不存在");
        return ok();
    }

    /** The catalogue package of this code (catalogue "meals"), else one of "braMeals", else NOT_FOUND. */
    static JsonObject meal(State st, String mealCode) {
        for (com.google.gson.JsonElement e : st.list("meals"))
            if (e.getAsJsonObject().get("mealCode").getAsString().equals(mealCode)) return e.getAsJsonObject();
        return ChestApi.meal(st, mealCode);
    }

    /** MealBean: the package's catalogue entry with the bought package's codes; alreadyUseLimit = shoes matched under it. */
    static JsonObject mealBean(State st, State.UserMeal um) {
        JsonObject m = meal(st, um.mealCode).deepCopy();
        m.remove("products");
        m.remove("shoeCodes");
        m.addProperty("userMealCode", um.userMealCode);
        m.addProperty("teambuyTeamUserCode", um.userMealCode);
        m.addProperty("userCode", um.memberCode);
        m.addProperty("subaccountCode", um.subaccountCode);
        m.addProperty("createTime", um.createDate);
        m.addProperty("alreadyUseLimit", matched(st, um).size());
        return m;
    }

    /** The shoe match records made under the package, newest first. */
    static List<JsonObject> matched(State st, State.UserMeal um) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject x : st.matchRecords)
            if ("3".equals(x.get("kind").getAsString()) && x.has("userMealCode") && um.userMealCode.equals(x.get("userMealCode").getAsString())) list.add(0, x);
        return list;
    }

    /** MealistData: the logged-in member's packages, oldest first. */
    static Object myMeals(Req r) {
        Member m = r.member();
        JsonArray list = new JsonArray();
        for (State.UserMeal um : r.state.userMeals.values()) if (um.memberCode.equals(m.userCode)) list.add(mealBean(r.state, um));
        return ok(list);
    }

    /** ?userCode (logged in): UserListData, the member's sub-accounts. */
    static Object subaccounts(Req r) {
        Member m = r.member();
        JsonArray list = new JsonArray();
        for (Member sub : r.state.subaccounts.getOrDefault(m.userCode, List.of()))
            list.add(MeasureApi.person(r.state, sub, sub.subaccountCode, "N", "1"));
        return ok(list);
    }

    /** ?userMealCode&subaccountCode: the member's package is now for that sub-account of the member. */
    static Object bind(Req r) {
        State.UserMeal um = ChestApi.userMeal(r, r.need("userMealCode"));
        um.subaccountCode = mine(r.state, r.member(), r.need("subaccountCode"));
        return ok();
    }

    /** ?page&limit&mealCode: ShoesListData, data.records = a page of the package's shoes (ProductBean). Without mealCode
     *  (the foot report's package popup sends only subaccountCode): the newest shoe package of mine given to that sub-account. */
    static Object mealShoes(Req r) {
        Member me = r.member();
        String mealCode = r.param("mealCode");
        for (State.UserMeal um : r.state.userMeals.values())
            if (r.param("mealCode") == null && me.userCode.equals(um.memberCode) && r.need("subaccountCode").equals(um.subaccountCode)
                    && meal(r.state, um.mealCode).has("shoeCodes")) mealCode = um.mealCode;
        if (mealCode == null) throw new Refused(BAD_PARAM, "缺少参数 mealCode");
        JsonArray codes = meal(r.state, mealCode).getAsJsonArray("shoeCodes"), page = new JsonArray();
        int limit = Integer.parseInt(r.need("limit")), from = (Integer.parseInt(r.need("page")) - 1) * limit;
        for (int i = Math.max(0, from); codes != null && i < Math.min(codes.size(), from + limit); i++) {
            JsonObject p = HomeApi.product(r.state, codes.get(i).getAsString()).deepCopy();
            p.remove("sizes");
            p.remove("spec");
            p.addProperty("productImg", p.get("photos").getAsString());
            page.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("records", page);
        data.add("data", page);
        return ok(data);
    }

    /** ?userMealCode&subaccountCode: result = the package is that sub-account's and has shoes left to choose. */
    static Object shoesLeft(Req r) {
        State.UserMeal um = ChestApi.userMeal(r, r.need("userMealCode"));
        JsonElement max = meal(r.state, um.mealCode).get("maxUseLimit");
        java.util.Map<String, Object> answer = ok();
        answer.put("result", r.need("subaccountCode").equals(um.subaccountCode) && (max == null ? 0 : max.getAsInt()) > matched(r.state, um).size());
        return answer;
    }

    /** ?userCode (the package's sub-account) &userMealCode: MealHistoryBean {info, measure.data = its latest foot record,
     *  history = shoes matched under the package, notUseCount = maxUseLimit - matched}; no foot record: NOT_FOUND. */
    static Object matchHistory(Req r) {
        Member me = r.member();
        State.UserMeal um = ChestApi.userMeal(r, r.need("userMealCode"));
        String code = mine(r.state, me, r.need("userCode"));
        Member sub = null;
        for (Member x : r.state.subaccounts.get(me.userCode)) if (code.equals(x.subaccountCode)) sub = x;
        Measurement rec = latest(r.state, code);
        JsonObject last = rec.values.deepCopy();
        last.addProperty("mmCode", rec.mmCode);
        last.addProperty("userCode", code);
        last.addProperty("createDate", rec.createDate);
        JsonObject measure = new JsonObject();
        measure.add("data", last);
        JsonArray history = new JsonArray();
        List<JsonObject> shoes = matched(r.state, um);
        for (JsonObject x : shoes) {
            JsonObject h = new JsonObject();
            for (String k : new String[]{"productCode", "productName", "createDate"}) h.add(k, x.get(k));
            h.add("productImg", x.get("photos"));
            h.addProperty("userCode", code);
            history.add(h);
        }
        JsonObject data = new JsonObject();
        data.add("info", StubServer.GSON.toJsonTree(sub));
        data.add("measure", measure);
        data.add("history", history);
        JsonElement max = meal(r.state, um.mealCode).get("maxUseLimit");
        data.addProperty("notUseCount", (max == null ? 0 : max.getAsInt()) - shoes.size());
        return ok(data);
    }
}
