// Stand-in for the app's back end (not available): the Home tab (recommendations per category,
// search), the clothes and shoes size-match lookups and the match records of all kinds (brand
// sale), the product page (details, specs, SKUs, discount, favourites, cart) of the catalogue's
// "fitProducts", and the staff tool's size distribution: per product, how many members (by sex) fit
// each size best.
// Size matching, the plain rule: the member's stored measurements (State.measurements of that
// userCode, the caller's when blank; later values over earlier ones; keys as in UserBean: chest,
// waist, hips, shoulder, underBust, footLength, soleWidth) are set against each size of the product's size table
// (catalogue "fitProducts" .sizes). For each part both have, fit = max(0, 100 - 5 x |member - size|)
// (cm; mm for feet), written to AnalysisBean's <part>Fit; totalFit is the mean of the parts, rounded; tips name each part
// the size is more than 2 larger ("偏大") or smaller ("偏小") than the member, else "合身".
// A shoe's foot measures its size table lacks are "none". Sizes are ranked by totalFit, best first. No measured part in common answers status 2066 with a hint.
// (Banners, the member list and sub-accounts: MainApi and MeasureApi; bras match by ChestApi's rule.)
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
    static final java.util.Map<String, String> PARTS = java.util.Map.of("chest", "胸围", "waist", "腰围", "hips", "臀围",
            "shoulder", "肩宽", "underBust", "下胸围", "footLength", "脚长", "soleWidth", "脚掌宽");

    static void routes(StubServer s) {
        s.route("GET", "rule/api/product/defualtRecommend/v2.0.4.1", r -> recommend(r, "1"));   // getRecommend (clothes)
        s.route("GET", "rule/api/bra/defualtRecommend/v2.0.4.1", r -> recommend(r, "2"));       // getRecommendByCode (bras)
        s.route("GET", "rule/api/shoes/defualtRecommend/v2.0.4.1", r -> recommend(r, "3"));     // getRecommendByType (shoes)
        s.route("GET", "rule/api/product/defualtRecommend/v2.0.4.2", r -> recommend(r, "1"));   // getFilteredRecommendList (Mall clothes)
        s.route("GET", "rule/api/bra/defualtRecommend/v2.0.4.2", r -> recommend(r, "2"));       // getRecommendListByCategory (Mall bras)
        s.route("GET", "rule/api/shoes/defualtRecommend/v2.0.4.2", r -> recommend(r, "3"));     // getRecommendListByKey (Mall shoes)
        s.route("GET", "rule/api/product/searchProduct", r -> recommend(r, null));             // searchRecommend
        s.route("GET", "rule/api/aiverecords/activeRecommand/v3", HomeApi::recommendList);      // getRecommendList
        s.route("GET", "rule/api/product/match/v2", r -> match(r, "1"));                        // matchProduct, MatchActivity, Mall, BrandSale
        s.route("GET", "rule/api/shoes/match", r -> match(r, "3"));                             // matchShoes
        s.route("GET", "rule/api/rule/memberfoot/footMatchVerify", HomeApi::footVerify);        // checkFootMatch
        s.route("GET", "mall-server/api/mall/C/ShopProduct/info", HomeApi::detail);              // getProductDetail
        s.route("GET", "mall-server/api/mall/ct/product/info/{id}", HomeApi::specs);             // getSpecList
        s.route("GET", "mall-server/api/mall/ShopProductBundled/queryByProduct/{id}", HomeApi::skus); // getSkuList
        s.route("POST", "mall-server/api/mall/ShopMemberFavorites/queryByProductForApp", HomeApi::favourite); // getShopInfo
        s.route("POST", "mall-server/api/mall/ShopMemberFavorites/addOrDeleteForApp", HomeApi::setFavourite); // reportEvent
        s.route("POST", "mall-server/api/mall/ShopCart/add", HomeApi::addToCart);                // submitCart
        s.route("GET", "rule/api/productPopup/popup", r -> ok(""));                             // getPopupAd: no advert
        s.route("GET", "rule/api/productmgcstrategy/my/{id}", HomeApi::discount);                // getDiscount
        s.route("GET", "rule/api/productanalysis/list", HomeApi::analysis);                     // queryProducts
        s.route("POST", "rule/api/productanalysis/save", HomeApi::saveAnalysis);                // saveProduct
        String[][] records = {{"record", "1"}, {"brarecord", "2"}, {"shoesrecord", "3"}};           // getMatchCloths, getRecommendCloths, getSavedCloths
        for (String[] k : records) {
            s.route("POST", "rule/api/" + k[0] + "/recordByDate", r -> recordsByDate(r, k[1]));
            s.route("POST", "rule/api/" + k[0] + "/recordByUser", r -> recordsByUser(r, k[1]));
        }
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
            p.remove("spec");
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

    /** The member's stored measurement values, later ones over earlier ones. */
    static JsonObject measured(State st, String userCode) {
        JsonObject v = new JsonObject();
        for (Measurement m : st.measurements)
            if (userCode != null && (userCode.equals(m.userCode) || userCode.equals(m.subaccountCode)))
                for (String k : m.values.keySet()) v.add(k, m.values.get(k));
        return v;
    }

    /** The rule above: every size of p against the measured body, best first; null when no part is measured. */
    static List<JsonObject> fits(JsonObject p, JsonObject body) {
        List<JsonObject> fits = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("sizes")) {
            JsonObject size = e.getAsJsonObject(), fit = new JsonObject();
            fit.addProperty("size", size.get("size").getAsString());
            int sum = 0, n = 0;
            List<String> tips = new ArrayList<>();
            for (String part : size.keySet()) {
                if (part.equals("size") || !body.has(part)) continue;
                double d = size.get(part).getAsDouble() - body.get(part).getAsDouble();
                int f = (int) Math.max(0, Math.round(100 - 5 * Math.abs(d)));
                fit.addProperty(part + "Fit", String.valueOf(f));
                if (Math.abs(d) > 2) tips.add(PARTS.getOrDefault(part, part) + (d > 0 ? "偏大" : "偏小"));
                sum += f;
                n++;
            }
            if (n == 0) return null;
            fit.addProperty("totalFit", String.valueOf(Math.round((float) sum / n)));
            fit.addProperty("tips", tips.isEmpty() ? "合身" : String.join("，", tips));
            fits.add(fit);
        }
        fits.sort((a, b) -> Integer.compare(b.get("totalFit").getAsInt(), a.get("totalFit").getAsInt()));
        return fits;
    }

    /** Keeps a size match of product p (kind "1" clothes, "2" bras, "3" shoes) for the brand-sale records. */
    static void keep(Req r, JsonObject p, String kind, String customer, String size, String fit) {
        JsonObject rec = p.deepCopy();
        rec.remove("sizes");
        rec.remove("spec");
        rec.remove("discount");
        rec.addProperty("kind", kind);
        rec.addProperty("recordCode", r.state.nextCode());
        rec.addProperty("userCode", r.member().userCode);
        rec.addProperty("customerCode", customer);
        rec.addProperty("matchSize", size);
        rec.addProperty("matchFit", fit);
        rec.addProperty("createDate", State.now());
        if (r.param("userMealCode") != null) rec.addProperty("userMealCode", r.param("userMealCode"));   // a shoe matched under a package
        r.state.matchRecords.add(rec);
    }

    /** The size-match of the rule above: a list of MatchBean for clothes, one MatchBean for shoes. */
    static Object match(Req r, String type) {
        r.member();
        JsonObject p = product(r.state, r.need("productCode"));
        if (p == null || !type.equals(p.get("productType").getAsString())) throw new Refused(StubServer.NOT_FOUND, "没有该商品");
        String userCode = r.param("userCode") == null || r.param("userCode").isBlank() ? r.member().userCode : r.param("userCode");
        JsonObject bean = matchBean(r.state, p, userCode);
        if (bean == null) throw new Refused(NOT_MEASURED, "请先测量");
        JsonObject best = bean.getAsJsonArray("sizeFit").get(0).getAsJsonObject();
        keep(r, p, type, userCode, best.get("size").getAsString(), best.get("totalFit").getAsString());
        if (!type.equals("1")) return ok(bean);
        JsonArray list = new JsonArray();
        list.add(bean);
        return ok(list);
    }

    /** MatchBean of product p for userCode by the rule above: the product's traits, its three best sizes, photo, category and
     *  its page in the shop (purchaseLink); null when no part is measured. */
    static JsonObject matchBean(State st, JsonObject p, String userCode) {
        List<JsonObject> fits = fits(p, measured(st, userCode));
        if (fits == null) return null;
        if ("3".equals(p.get("productType").getAsString()))
            for (JsonObject fit : fits) for (String k : FootApi.FOOT) if (!fit.has(k + "Fit")) fit.addProperty(k + "Fit", "none");
        JsonObject bean = p.getAsJsonObject("spec").deepCopy(), link = new JsonObject();   // product traits (levels 1-4 for elastic, thickness, sizeReommend)
        JsonArray sizeFit = new JsonArray();
        fits.stream().limit(3).forEach(sizeFit::add);
        bean.add("sizeFit", sizeFit);
        bean.add("photo", p.get("photoList"));
        bean.addProperty("category", p.get("name").getAsString());
        link.addProperty("androidWechatmallLink", st.baseUrl + "shop/#/productdetails?orderId=" + p.get("productCode").getAsString());
        bean.add("purchaseLink", link);
        return bean;
    }

    /** Status 0 when the logged-in member has a stored foot length, else 1201. */
    static Object footVerify(Req r) {
        if (!measured(r.state, r.member().userCode).has("footLength")) throw new Refused(NO_FOOT_DATA, "请先测量脚型");
        return ok();
    }

    static JsonObject need(Req r, String code) {
        JsonObject p = product(r.state, code);
        if (p == null) throw new Refused(StubServer.NOT_FOUND, "没有该商品");
        return p;
    }

    /** ProdDatailsData: the product as ProdDeatailsBean (prices as numbers, images, description HTML, after-sale terms). */
    static Object detail(Req r) {
        JsonObject p = need(r, r.need("id")), d = new JsonObject();
        d.addProperty("id", p.get("productCode").getAsString());
        d.addProperty("product_code", p.get("productCode").getAsString());
        d.addProperty("name", p.get("name").getAsString());
        d.addProperty("price", p.get("salesPrice").getAsFloat());
        d.addProperty("originalprice", p.get("price").getAsFloat());
        d.add("productImgList", p.get("photoList"));
        d.addProperty("productImg", p.get("photos").getAsString());
        d.addProperty("appdetailhtml", "<p>" + StubServer.esc(p.get("name").getAsString()) + "</p><img src=\"" + p.get("photos").getAsString() + "\">");
        d.addProperty("stock", p.getAsJsonArray("sizes").size() * 10);
        for (String k : new String[]{"isdaysreturn", "isgenuine", "rapidrefund"}) d.add(k, p.get(k));
        return ok(d);
    }

    /** DiscountData: the member's level (State.levels, "1" until an upgrade card raised it) as the catalogue's levels name it;
     *  a level with a discount (per cent of the price) gives its member price (strategyType 1, node), else none (0). */
    static Object discount(Req r) {
        String mine = r.state.levels.getOrDefault(r.member().userCode, "1");
        need(r, r.pathParams.get("id"));
        JsonObject d = new JsonObject(), level = new JsonObject(), node = new JsonObject();
        for (JsonElement e : r.state.list("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (!mine.equals(l.get("level").getAsString())) continue;
            level.add("chinaLevel", l.get("levelName"));
            level.add("chineseLevel", l.get("levelName"));
            level.add("levelImg", l.get("levelImg"));
            if (l.has("discount")) node.add("discount", l.get("discount"));
        }
        d.add("level", level);
        if (node.size() > 0) d.add("node", node);
        d.addProperty("strategyType", node.size() > 0 ? 1 : 0);
        d.addProperty("isShowMemberDiscount", node.size() > 0);
        return ok(d);
    }

    /** SpecListData: the product's spec (catalogue "spec") under product, bra or shoes by its type; the others empty. */
    static Object specs(Req r) {
        JsonObject p = need(r, r.pathParams.get("id")), spec = new JsonObject(), data = p.getAsJsonObject("spec").deepCopy();
        data.addProperty("category", p.get("name").getAsString());
        String type = p.get("productType").getAsString();
        for (String[] k : new String[][]{{"1", "product"}, {"2", "bra"}, {"3", "shoes"}}) {
            JsonObject holder = new JsonObject();
            if (k[0].equals(type)) holder.add("data", data);
            spec.add(k[1], holder);
        }
        return ok(spec);
    }

    /** SkuListData: a size group (the size table) and a colour group (the spec's colour); one SKU "size,colour" per size. */
    static Object skus(Req r) {
        JsonObject p = need(r, r.pathParams.get("id")), data = new JsonObject();
        String colour = p.getAsJsonObject("spec").get("colour").getAsString();
        JsonArray colours = new JsonArray(), names = new JsonArray(), details = new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("name", colour);
        c.addProperty("status", 0);
        colours.add(c);
        for (JsonElement e : p.getAsJsonArray("sizes")) {
            String size = e.getAsJsonObject().get("size").getAsString();
            JsonObject n = new JsonObject(), d = new JsonObject();
            n.addProperty("name", size);
            n.addProperty("status", 0);
            names.add(n);
            d.addProperty("id", p.get("productCode").getAsString() + "-" + size);
            d.addProperty("sku", size + "," + colour);
            d.addProperty("goods_id", p.get("productCode").getAsString());
            d.addProperty("online_price", p.get("salesPrice").getAsFloat());
            d.addProperty("num", 10);
            details.add(d);
        }
        JsonArray groups = new JsonArray();
        for (Object[] g : new Object[][]{{"尺码", names}, {"颜色", colours}}) {
            JsonObject group = new JsonObject();
            group.addProperty("name", (String) g[0]);
            group.add("list", (JsonArray) g[1]);
            groups.add(group);
        }
        data.add("skuList", groups);
        data.add("skuDetailList", details);
        return ok(data);
    }

    /** StringData: "1" when the member keeps the product among their favourites, else "0". */
    static Object favourite(Req r) {
        return ok(State.setOf(r.state.favourites, r.member().userCode).contains(r.need("productCode")) ? "1" : "0");
    }

    /** ?collection: "0" adds the product to the member's favourites, "1" removes it. */
    static Object setFavourite(Req r) {
        java.util.Set<String> fav = State.setOf(r.state.favourites, r.member().userCode);
        String code = need(r, r.need("productCode")).get("productCode").getAsString();
        if ("0".equals(r.need("collection"))) fav.add(code); else fav.remove(code);
        return ok(fav.contains(code) ? "1" : "0");
    }

    /** CartBean: adds the chosen SKU to the member's cart (one line per SKU, counts add up). */
    static Object addToCart(Req r) {
        Member m = r.member();
        JsonObject p = need(r, r.need("productId"));
        String sku = r.need("bundledId");
        int num = Integer.parseInt(r.need("productNum"));
        List<State.CartItem> cart = State.listOf(r.state.carts, m.userCode);
        for (State.CartItem c : cart)
            if (c.productId.equals(p.get("productCode").getAsString()) && sku.equals(c.bundledId)) { c.productNum += num; return ok(); }
        State.CartItem c = new State.CartItem();
        c.id = r.state.nextCode();
        c.memberId = m.userCode;
        c.productId = p.get("productCode").getAsString();
        c.bundledId = sku;
        c.bundledSkuId = r.param("bundled_sku_id");
        c.productNum = num;
        c.productName = p.get("name").getAsString();
        c.productImg = p.get("photos").getAsString();
        c.productPrice = p.get("salesPrice").getAsFloat();
        cart.add(c);
        return ok();
    }

    /** The size matches of one kind that the member made for customerCode (themself when blank), newest first. */
    static List<JsonObject> records(Req r, String kind) {
        String viewer = r.member().userCode, customer = r.param("customerCode");
        if (customer == null || customer.isBlank()) customer = viewer;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : r.state.matchRecords)
            if (kind.equals(m.get("kind").getAsString()) && viewer.equals(m.get("userCode").getAsString())
                    && customer.equals(m.get("customerCode").getAsString())) list.add(0, m);
        int page = Integer.parseInt(r.need("page")), limit = Integer.parseInt(r.need("limit"));
        int from = Math.min(list.size(), (page - 1) * limit);
        return list.subList(from, Math.min(list.size(), from + limit));
    }

    /** MatchClothData: data {date: [MatchClothBean]}. */
    static Object recordsByDate(Req r, String kind) {
        JsonObject byDate = new JsonObject();
        for (JsonObject m : records(r, kind)) {
            String day = m.get("createDate").getAsString().substring(0, 10);
            if (!byDate.has(day)) byDate.add(day, new JsonArray());
            byDate.getAsJsonArray(day).add(m);
        }
        return ok(byDate);
    }

    /** MatchClothListData: data.records [MatchClothBean]. */
    static Object recordsByUser(Req r, String kind) {
        JsonObject data = new JsonObject();
        data.add("records", StubServer.GSON.toJsonTree(records(r, kind)));
        return ok(data);
    }

    static final String[] LABELS = {"XS", "S", "M", "L", "XL", "XXL", "XXXL", "XXXXL"};
    static final String[] FIELDS = {"xsTotal", "sTotal", "mTotal", "lTotal", "xlTotal", "xxlTotal", "xxxlTotal", "xxxxlTotal"};

    /** RecommendData: clothes whose code holds productCode, each with its size distribution over all members and any saved analysis. */
    static Object analysis(Req r) {
        r.member();
        String code = r.need("productCode").toLowerCase();
        List<Member> people = new ArrayList<>(r.state.members.values());
        r.state.subaccounts.values().forEach(people::addAll);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.state.list("fitProducts")) {
            JsonObject p = e.getAsJsonObject();
            if (!"1".equals(p.get("productType").getAsString()) || !p.get("productCode").getAsString().toLowerCase().contains(code)) continue;
            int[] bySize = new int[LABELS.length];
            int male = 0, female = 0, neutral = 0;
            for (Member m : people) {
                List<JsonObject> fits = fits(p, measured(r.state, m.subaccountCode != null ? m.subaccountCode : m.userCode));
                if (fits == null) continue;
                int i = java.util.Arrays.asList(LABELS).indexOf(fits.get(0).get("size").getAsString());
                if (i < 0) continue;
                bySize[i]++;
                if ("1".equals(m.sex)) male++; else if ("2".equals(m.sex)) female++; else neutral++;
            }
            JsonObject b = new JsonObject(), product = new JsonObject();
            b.addProperty("productCode", p.get("productCode").getAsString());
            b.addProperty("productName", p.get("name").getAsString());
            b.addProperty("photos", p.get("photos").getAsString());
            product.addProperty("productCode", p.get("productCode").getAsString());
            b.add("product", product);
            b.addProperty("memberTotal", String.valueOf(male + female + neutral));
            b.addProperty("maleTotal", String.valueOf(male));
            b.addProperty("femaleTotal", String.valueOf(female));
            b.addProperty("neutralTotal", String.valueOf(neutral));
            for (int i = 0; i < FIELDS.length; i++) b.addProperty(FIELDS[i], String.valueOf(bySize[i]));
            JsonObject saved = r.state.productAnalyses.get(p.get("productCode").getAsString());
            if (saved != null) {
                b.add("analysisCode", saved.get("analysisCode"));
                b.add("updateDate", saved.get("updateDate"));
            }
            out.add(b);
        }
        return ok(out);
    }

    /** ProductBean {product.productCode, analysisCode, totals}: keeps the analysis (a new code when blank); answers it with its date. */
    static Object saveAnalysis(Req r) {
        r.member();
        JsonObject in = r.json().getAsJsonObject();
        String code = in.getAsJsonObject("product").get("productCode").getAsString();
        need(r, code);
        JsonObject saved = in.deepCopy();
        String analysisCode = in.has("analysisCode") ? in.get("analysisCode").getAsString() : "";
        saved.addProperty("analysisCode", analysisCode.isEmpty() ? r.state.nextCode() : analysisCode);
        saved.addProperty("updateDate", State.now());
        r.state.productAnalyses.put(code, saved);
        return ok(saved);
    }
}
