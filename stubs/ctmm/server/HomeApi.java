// Stand-in for the app's back end (not available): the Home tab (recommendations per category,
// search, banners, the member list) and the size-match lookups.
// Size matching, the plain rule: the member's stored measurements (State.measurements of that
// userCode, later values over earlier ones; keys as in UserBean: chest, waist, hips, shoulder,
// underBust, footLength, soleWidth) are set against each size of the product's size table
// (catalogue "fitProducts" .sizes). For each part both have, fit = max(0, 100 - 5 x |member - size|)
// (cm; mm for feet), written to AnalysisBean's <part>Fit; totalFit is the mean of the parts, rounded.
// Sizes are ranked by totalFit, best first. No measured part in common answers status 2066 with a hint.
package ctmm.server;

import static ctmm.server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import ctmm.server.State.Measurement;
import ctmm.server.State.Member;
import ctmm.server.StubServer.Refused;
import ctmm.server.StubServer.Req;

import java.util.ArrayList;
import java.util.List;

final class HomeApi {
    static final int NOT_MEASURED = 2066, NO_FOOT_DATA = 1201;

    static void routes(StubServer s) {
        s.route("GET", "rule/api/product/defualtRecommend/v2.0.4.1", r -> recommend(r, "1"));   // getRecommend (clothes)
        s.route("GET", "rule/api/bra/defualtRecommend/v2.0.4.1", r -> recommend(r, "2"));       // getRecommendByCode (bras)
        s.route("GET", "rule/api/shoes/defualtRecommend/v2.0.4.1", r -> recommend(r, "3"));     // getRecommendByType (shoes)
        s.route("GET", "rule/api/product/searchProduct", r -> recommend(r, null));             // searchRecommend
        s.route("GET", "rule/api/aiverecords/activeRecommand/v3", HomeApi::recommendList);      // getRecommendList
        s.route("GET", "rule/api/banner/list", HomeApi::banners);                               // getBannerList
        s.route("GET", "rule/api/rule/member/getDetails", HomeApi::userList);                   // getUserList
        s.route("GET", "rule/api/product/match/v2", r -> match(r, "1"));                        // HomeFragment.matchProduct
        s.route("GET", "rule/api/bra/match/v2", r -> match(r, "2"));                            // matchBra
        s.route("GET", "rule/api/shoes/match", r -> match(r, "3"));                             // matchShoes
        s.route("GET", "rule/api/rule/memberfoot/footMatchVerify", HomeApi::footVerify);        // checkFootMatch
    }

    /** A catalogue fit product by code, or null. */
    static JsonObject product(State st, String code) {
        for (JsonElement e : st.list("fitProducts"))
            if (e.getAsJsonObject().get("productCode").getAsString().equals(code)) return e.getAsJsonObject();
        return null;
    }

    /** The products of one type (null: all) whose name holds keyWord, as a page (page from 1). */
    static List<JsonObject> page(Req r, String type) {
        String key = r.param("keyWord");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : r.state.list("fitProducts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (type != null && !type.equals(p.get("productType").getAsString())) continue;
            if (key != null && !key.isEmpty() && !p.get("name").getAsString().toLowerCase().contains(key.toLowerCase())) continue;
            p.remove("sizes");
            all.add(p);
        }
        int page = Math.max(1, Integer.parseInt(r.param("page") == null ? "1" : r.param("page")));
        int limit = Math.max(1, Integer.parseInt(r.param("limit") == null ? "16" : r.param("limit")));
        int from = Math.min(all.size(), (page - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    /** RecommendData: data [ProductBean]. */
    static Object recommend(Req r, String type) {
        r.member();
        return ok(page(r, type));
    }

    /** RecommendListData: data.records [ProductBean], every type. */
    static Object recommendList(Req r) {
        r.member();
        JsonObject data = new JsonObject();
        data.add("records", StubServer.GSON.toJsonTree(page(r, null)));
        return ok(data);
    }

    /** BannerListData: data.records [BannerBean] of the catalogue's banners. */
    static Object banners(Req r) {
        JsonObject data = new JsonObject();
        data.add("records", r.state.list("banners"));
        return ok(data);
    }

    /** UserListData: the logged-in member, then their sub-accounts (memberType "1"). */
    static Object userList(Req r) {
        Member m = r.member();
        List<Member> list = new ArrayList<>();
        list.add(m);
        list.addAll(State.listOf(r.state.subaccounts, m.userCode));
        return ok(list);
    }

    /** The member's stored measurement values, later ones over earlier ones. */
    static JsonObject measured(State st, String userCode) {
        JsonObject v = new JsonObject();
        for (Measurement m : st.measurements)
            if (userCode != null && (userCode.equals(m.userCode) || userCode.equals(m.subaccountCode)))
                for (String k : m.values.keySet()) v.add(k, m.values.get(k));
        return v;
    }

    /** The size-match of the rule above: a list of MatchBean for clothes, one MatchBean for bras and shoes. */
    static Object match(Req r, String type) {
        r.member();
        JsonObject p = product(r.state, r.need("productCode"));
        if (p == null || !type.equals(p.get("productType").getAsString())) throw new Refused(StubServer.NOT_FOUND, "没有该商品");
        JsonObject body = measured(r.state, r.need("userCode"));
        List<JsonObject> fits = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("sizes")) {
            JsonObject size = e.getAsJsonObject(), fit = new JsonObject();
            fit.addProperty("size", size.get("size").getAsString());
            int sum = 0, n = 0;
            for (String part : size.keySet()) {
                if (part.equals("size") || !body.has(part)) continue;
                int f = (int) Math.max(0, Math.round(100 - 5 * Math.abs(body.get(part).getAsDouble() - size.get(part).getAsDouble())));
                fit.addProperty(part + "Fit", String.valueOf(f));
                sum += f;
                n++;
            }
            if (n == 0) throw new Refused(NOT_MEASURED, "请先测量");
            fit.addProperty("totalFit", String.valueOf(Math.round((float) sum / n)));
            fits.add(fit);
        }
        fits.sort((a, b) -> Integer.compare(b.get("totalFit").getAsInt(), a.get("totalFit").getAsInt()));
        JsonObject bean = new JsonObject();
        JsonArray sizeFit = new JsonArray();
        fits.stream().limit(3).forEach(sizeFit::add);
        bean.add("sizeFit", sizeFit);
        bean.addProperty("sizeReommend", fits.get(0).get("size").getAsString());
        bean.add("photo", p.get("photoList"));
        bean.addProperty("category", p.get("name").getAsString());
        if (!type.equals("1")) return ok(bean);
        JsonArray list = new JsonArray();
        list.add(bean);
        return ok(list);
    }

    /** Status 0 when the logged-in member has a stored foot length, else 1201. */
    static Object footVerify(Req r) {
        if (!measured(r.state, r.member().userCode).has("footLength")) throw new Refused(NO_FOOT_DATA, "请先测量脚型");
        return ok();
    }
}
